/*
 * Shows two freight-region screens, same-city and cross-province, as tabs in a pager. Both
 * fragments are created by route in initView and kept in an array whose order matches the tab
 * titles.
 */
package com.bribemex.yusheng.view.market.activity.transport;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.view.base.TitleActivity;

/**
 * 运输: the freight regions, same-city (CityTransportFragment) and across provinces
 * (ProvinceTransportFragment), one tab each.
 */
@Route(path = "/activity/market/transport/transport")
public class TransportActivity extends TitleActivity {

    /**
     * Titles pair with fragments by index, so both arrays must keep the same length and order;
     * getCount follows the fragment array.
     */
    String[] titles = {"同城运输", "跨省运输"};
    Fragment[] fragments = new Fragment[2];

    @Override
    protected void setContentLayout() {
        // Reuses the order list layout, which must provide the viewpager and tablayout ids looked
        // up in initView.
        setContentView(R.layout.activity_my_order);
    }

    @Override
    protected void initView() {
        super.initView();
        // Each route's navigation result is cast to Fragment, so the cast fails if either route is
        // bound to a target of another kind.
        fragments[0] = (Fragment) ARouter.getInstance().build("/fragment/market/transport/city_transport").navigation();
        fragments[1] = (Fragment) ARouter.getInstance().build("/fragment/market/transport/province_transport").navigation();
        ViewPager viewpager = findViewById(R.id.viewpager);
        viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return fragments[i];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public CharSequence getPageTitle(int i) {
                return titles[i];
            }
        });
        ((TabLayout) findViewById(R.id.tablayout)).setupWithViewPager(viewpager);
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
        return "运输";
    }
}
