/*
 * Shows a fixed layout titled as the review result, opened by the rejected outcome's first button;
 * it loads no data and sets no listeners, so all its content comes from the layout.
 */
package com.bribemex.yusheng.view.live.apply;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.view.base.TitleActivity;

@Route(path = "/activity/live/apply/see_cause")
public class LiveApplySeeCauseActivity extends TitleActivity {
    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_live_apply_see_cause);
    }

    @Override
    protected void obtainData() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    public String setTitleName() {
        return "审核结果";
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
