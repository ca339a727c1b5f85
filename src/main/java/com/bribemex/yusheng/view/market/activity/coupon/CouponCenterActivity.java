/*
 * Shows two pages of coupons in a ViewPager with tabs. initView creates two coupon fragments
 * through ARouter that differ only in the int argument type. A FragmentPagerAdapter serves them,
 * taking each tab's title from titles by position. initEvent and obtainData do nothing, so loading
 * is left to the fragments.
 */
package com.bribemex.yusheng.view.market.activity.coupon;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.view.base.TitleActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券中心: the coupons to claim (type 1) and the user's own (type 2), each a CouponListFragment.
 */
@Route(path = "/activity/market/coupon/coupon_center")
public class CouponCenterActivity extends TitleActivity {

    TabLayout tablayout;
    ViewPager viewpager;

    /**
     * Position i in fragments goes with titles[i], so both must keep the same length and order.
     */
    List<Fragment> fragments = new ArrayList<>();
    String[] titles = new String[]{"领券中心", "我的优惠券"};

    @Override
    protected void setContentLayout() {
        // The order list layout is reused, so it must keep the ids tablayout and viewpager.
        setContentView(R.layout.activity_my_order);
    }

    @Override
    protected void initView() {
        super.initView();
        tablayout = findViewById(R.id.tablayout);
        viewpager = findViewById(R.id.viewpager);
        fragments.add((Fragment) ARouter.getInstance().build("/fragment/market/coupon/coupon").withInt("type", 1).navigation());
        fragments.add((Fragment) ARouter.getInstance().build("/fragment/market/coupon/coupon").withInt("type", 2).navigation());

        // The tabs are linked before the adapter is set; TabLayout watches for the adapter and
        // builds its tabs from getPageTitle once it arrives.
        tablayout.setupWithViewPager(viewpager);
        // With a limit of 2, both pages stay alive when the user switches tabs, so neither
        // fragment reloads.
        viewpager.setOffscreenPageLimit(fragments.size());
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
                return titles[position];
            }
        });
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
        return "优惠券";
    }
}
