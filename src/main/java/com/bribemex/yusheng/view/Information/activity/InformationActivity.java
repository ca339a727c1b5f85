/*
 * Hosts the information list screen: a titled activity whose layout holds a container into which
 * an AllInformationFragment is placed when the view is set up. It loads no data and wires no
 * events of its own. The title bar keeps both its back control and its name, showing the fixed
 * title text.
 */
package com.bribemex.yusheng.view.Information.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.view.Information.fragment.AllInformationFragment;
import com.bribemex.yusheng.view.base.TitleActivity;

@Route(path = "/activity/information/home")
public class InformationActivity extends TitleActivity {
    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_information);
    }

    @Override
    protected void obtainData() {

    }

    @Override
    protected void initView() {
        super.initView();
        // The fragment is added rather than replaced, into the information_fl_fragment container.
        // commitAllowingStateLoss lets the transaction go through even after the activity state
        // has been saved, though such a commit may not survive a restore.
        getSupportFragmentManager().beginTransaction().add(R.id.information_fl_fragment,new AllInformationFragment()).commitAllowingStateLoss();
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public String setTitleName() {
        return "鱼生资讯";
    }
}
