/*
 * Shows the detail screen for one identification entry. The routed integer type picks both the
 * layout and the title: the own-records list sends 1 and the history list sends 2. The hooks for
 * events and data are empty.
 */
package com.bribemex.yusheng.view.market.activity.identify;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.view.base.TitleActivity;

@Route(path = "/activity/market/identify/identify_details")
/**
 * 鉴定详情
 */
public class IdentifyDetailActivity extends TitleActivity {

    @Autowired
    int type=1;//type:1我的鉴定 2历史鉴定
    @Override
    protected void setContentLayout() {
        // Any value other than 1 picks the other layout, whether it is 2 or an unknown number.
        if (type == 1) {
            setContentView(R.layout.activity_identify_details_me);
        } else {
            setContentView(R.layout.activity_identify_details_other);
        }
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
        // Type 1 and any unknown value get the short title; only 2 gets the longer one.
        if (type == 1) {
            return "详情";
        } else if (type == 2) {
            return "鉴定详情";
        }
        return "详情";
    }



}
