/*
 * Shows a fixed review-status screen after the server accepts an application; it loads no data and
 * sets no events, and its right title text closes it.
 */
package com.bribemex.yusheng.view.live.apply;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.view.View;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.view.base.TitleActivity;

@Route(path = "/activity/live/apply/auth")
public class LiveApplyAuthActivity extends TitleActivity {
    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_live_apply_auth);
    }

    @Override
    protected void obtainData() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    public String setTitleName() {
        return "审核状态";
    }

    @Override
    public String setTitleRightText() {
        return "完成";
    }

    @Override
    public void setTitleRightTextOnClick(View view) {
        // Finishing returns to the screen below, since the form already closed itself after
        // opening this one.
        finish();
    }

    @Override
    public boolean isNoTitleBack() {
        return false;
    }

    @Override
    public boolean isNoTitleName() {
        return false;
    }
}
