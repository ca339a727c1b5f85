/*
 * A titled screen reached through the route "/activity/shop/manager/agent/brand". It only sets its
 * layout and the title "已选品牌", and it loads no data and registers no events.
 */
package com.bribemex.yusheng.view.shopmanager.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.view.base.TitleActivity;

@Route(path = "/activity/shop/manager/agent/brand")
public class AgentBrandActivity extends TitleActivity {

    @Override
    protected void obtainData() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_agent_brand);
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
        return "已选品牌";
    }
}
