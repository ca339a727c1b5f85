/*
 * Shows the gift ranking as two swipeable pages under the route /activity/live/gift/rank. initView
 * builds two GiftRankFragment instances through the router, one per period type, and stores them
 * in fragments, whose order matches titles index by index. A FragmentPagerAdapter over that list
 * feeds the ViewPager, and the TabLayout linked to it takes its labels from the adapter's page
 * titles. The activity fetches no data itself; each fragment receives its type as a routed
 * argument.
 */
package com.bribemex.yusheng.view.live.gift.rank;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.view.base.TitleActivity;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

@Route(path = "/activity/live/gift/rank")
public class GiftRankActivity extends TitleActivity {
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    GiftRankFragment fg1;
    GiftRankFragment fg2;

    /**
     * Holds the pages in tab order; getCount and getItem read this list, so it is filled before
     * the adapter is set.
     */
    List<Fragment> fragments = new ArrayList<Fragment>();
    String[] titles = {"日榜", "月榜"};

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_gift_rank);
    }

    @Override
    protected void initView() {
        super.initView();
        initTabLayout();
    }

    private void initTabLayout () {
        // Both tabs get separate instances from the same route, type 1 the day and type 2 the
        // month; the list order must match titles.
        fg1 = (GiftRankFragment) ARouter.getInstance().build("/fragment/live/gift/rank").withInt("type", 1).navigation();
        fg2 = (GiftRankFragment) ARouter.getInstance().build("/fragment/live/gift/rank").withInt("type", 2).navigation();
        fragments.add(fg1);
        fragments.add(fg2);

        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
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
        // Linking before the adapter exists works because the TabLayout follows later adapter
        // changes on the pager and builds its tabs from getPageTitle.
        tablayout.setupWithViewPager(viewpager);

        viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Indexes titles by page position, so titles needs at least as many entries as
                // fragments; a third page with only two titles would throw
                // ArrayIndexOutOfBoundsException.
                return titles[position];
            }
        });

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
}
