/*
 * Static screen that shows the service-note layout under a fixed title and loads no data.
 */
package com.bribemex.yusheng.view.safeprotection;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.view.base.TitleActivity;

/**
 * This route path is the one SafeProtectionActivity navigates to when its note row is tapped.
 */
@Route(path = "/activity/safe/protection/service/note")
public class ServiceNoteActivity extends TitleActivity {

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_service_note);
    }

    @Override
    protected void obtainData() {
    }

    @Override
    protected void initEvent() {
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
        return "安心保服务说明";
    }
}
