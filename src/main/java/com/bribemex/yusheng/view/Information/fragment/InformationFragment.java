/*
 * Hosts two tabs, each an AllInformationFragment, in a ViewPager linked to a TabLayout. initView
 * builds both the fragment list and the pager adapter. The adapter serves fragments and titles by
 * the same index, so titles and fragments must stay the same length.
 */
package com.bribemex.yusheng.view.Information.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.view.base.CustomFragment;

import java.util.ArrayList;
import java.util.List;

public class InformationFragment extends CustomFragment {
    TabLayout information_tl_fg;
    ViewPager information_vp_viewPager;
    /**
     * Tab labels, read by getPageTitle at the index of the matching fragment.
     */
    String[] titles = {"全部", "头条"};
    List<Fragment> fragments = new ArrayList<>();
    AllInformationFragment fg1;
    AllInformationFragment fg2;

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_information;
    }

    @Override
    protected void initView() {
        initTabLayout();
    }

    @Override
    protected void obtainData() {

    }

    @Override
    protected void initEvent() {

    }

    private void initTabLayout() {
        fg1 = new AllInformationFragment();
        fg2 = new AllInformationFragment();
        fragments.add(fg1);
        fragments.add(fg2);
        information_tl_fg.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        information_tl_fg.setupWithViewPager(information_vp_viewPager);
        // A limit of 2 covers both pages, so neither fragment is torn down when switching tabs.
        information_vp_viewPager.setOffscreenPageLimit(2);
        // Uses the child fragment manager, because the pages are nested inside this fragment.
        information_vp_viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int i) {
                return fragments.get(i);
            }

            @Override
            public CharSequence getPageTitle(int i) {
                return titles[i];
            }
        });
    }
}
