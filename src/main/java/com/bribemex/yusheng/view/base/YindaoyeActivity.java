/*
 * Shows the guide pages: an activity whose ViewPager holds five YindaoFragment pages through
 * YindaoyeAdapter. setContentLayout inflates the layout and finds the pager. initView builds the
 * pages and attaches them. It has no events or data of its own.
 */
package com.bribemex.yusheng.view.base;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.view.base.yindaoye.YindaoFragment1;
import com.bribemex.yusheng.view.base.yindaoye.YindaoFragment2;
import com.bribemex.yusheng.view.base.yindaoye.YindaoFragment3;
import com.bribemex.yusheng.view.base.yindaoye.YindaoFragment4;
import com.bribemex.yusheng.view.base.yindaoye.YindaoFragment5;
import com.bribemex.yusheng.view.base.yindaoye.YindaoyeAdapter;

import java.util.ArrayList;
import java.util.List;

public class YindaoyeActivity extends CustomAdaptActivity {

    private ViewPager yindao_viewpager;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_yindaoye);

        // initView uses this field, so the pager must be found here before the pages are attached.
        yindao_viewpager = this.findViewById(R.id.yindao_viewpager);
    }

    @Override
    protected void initView() {
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new YindaoFragment1());
        fragmentList.add(new YindaoFragment2());
        fragmentList.add(new YindaoFragment3());
        fragmentList.add(new YindaoFragment4());
        fragmentList.add(new YindaoFragment5());

        // YindaoyeAdapter takes an array, so the list is copied into one sized to its five
        // entries, indexed 0 to 4.
        Fragment[] fragments = new Fragment[fragmentList.size()];
        fragmentList.toArray(fragments);
        YindaoyeAdapter adapter = new YindaoyeAdapter(getSupportFragmentManager(),fragments);

        yindao_viewpager.setAdapter(adapter);

        // Opens on the first guide page, index 0.
        yindao_viewpager.setCurrentItem(0);
    }

    @Override
    protected void initEvent() {

    }


    @Override
    protected void obtainData() {

    }
}
