/*
 * Hosts a TribeHelpPostFragment for the tribe passed in the Intent, under a title bar whose right
 * side shows a share icon.
 */
package com.bribemex.yusheng.view.find.tribe.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.net.bean.TribeBean;
import com.bribemex.yusheng.view.base.TitleActivity;
import com.bribemex.yusheng.view.find.tribe.fragment.TribeHelpPostFragment;

@Route(path = "/activity/find/tribe/help")
public class TribeHelpActivity extends TitleActivity {

    /**
     * Must be injected before initView runs, because that is where it is handed to the fragment;
     * it is null if the extra was missing.
     */
    TribeBean.Records tribe;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_tribe_help);
    }

    @Override
    protected void initView() {
        super.initView();
        TribeHelpPostFragment helpPostFragment = new TribeHelpPostFragment();
        helpPostFragment.inittribe(tribe);
        // commitAllowingStateLoss lets the add go through even after state is saved, but the
        // fragment may then be lost if the activity is restored from that state.
        getSupportFragmentManager().beginTransaction().add(R.id.tribe_fl_list, helpPostFragment).commitAllowingStateLoss();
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
        return true;
    }

    @Override
    public int getTitleRightImage(){
        return R.drawable.ic_share_white_2;
    }
}
