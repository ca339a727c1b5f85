/*
 * Screen with the activity_test layout and a title bar configured through TitleActivity: back
 * button shown, title name hidden, a right image and search type 1; it sets up no events and loads
 * no data.
 */
package com.bribemex.yusheng.view.market.activity;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.view.base.TitleActivity;

public class TestActivity extends TitleActivity {

    @Override
    public int getTitleRightImage() {
        return R.drawable.ic_more_white;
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
    public String setTitleName() {
        return "";
    }

    @Override
    public int setSearchByType() {
        return 1;
    }

    @Override
    protected void setContentLayout() {
        this.setContentView(R.layout.activity_test);

    }



    @Override
    protected void initEvent() {

    }

    @Override
    protected void obtainData() {

    }


}
