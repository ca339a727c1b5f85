/*
 * Shows the screen for sending an item for identification, using the activity_send_identify layout
 * and a fixed title; it attaches no events and loads no data.
 */
package com.bribemex.yusheng.view.market.activity.identify;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.view.base.TitleActivity;

@Route(path = "/activity/market/identify/send_identify")
/**
 * 发鉴定
 */
public class SendIdentifyActivity extends TitleActivity {


    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_send_identify);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void obtainData() {

    }

    @Override
    public boolean isNoTitleBack() {
        return false;
    }

    @Override
    public boolean isNoTitleName() {
        return false;
    }

    @Override
    public String setTitleName() {
        return "发鉴定";
    }


}
