/*
 * Hosts a single WelfareFragment in the fl_welfare container, created by route with an int type
 * taken from welfareType. Subclasses change the list and the title together by overriding
 * welfareType.
 */
package com.bribemex.yusheng.view.market.activity.welfare;

import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.view.base.TitleActivity;

/**
 * 粉丝福利: the products with a fans price, one WelfareFragment of type 0 (the market tab's left
 * welfare entry).
 */
@Route(path = "/activity/market/welfare/welfare")
public class WelfareActivity extends TitleActivity {

    /** The WelfareFragment type: 0 fans prices, 1 free trials. */
    protected int welfareType() {
        return 0;
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_welfare);
    }

    @Override
    protected void initView() {
        super.initView();
        // The type passed here and the title choice below both come from welfareType, so an
        // override keeps them in step.
        Fragment fragment = (Fragment) ARouter.getInstance().build("/fragment/market/welfare/welfare").withInt("type", welfareType()).navigation();
        getSupportFragmentManager().beginTransaction().add(R.id.fl_welfare, fragment).commit();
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
        // Any type other than 0 gets the free-trial title.
        return welfareType() == 0 ? "粉丝福利" : "免费试用";
    }
}
