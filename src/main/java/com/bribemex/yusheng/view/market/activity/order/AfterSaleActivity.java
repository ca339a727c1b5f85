/*
 * Shows after-sale orders in two swipeable tabs, in progress and completed, each an order-list
 * fragment obtained through the router with state 6 or 7. initView builds both fragments, links
 * the tab bar to the pager, sets a pager adapter that serves the fragments and titles by index,
 * and then moves to the routed selectItem tab. obtainData creates a user presenter and keeps it in
 * a field.
 */
package com.bribemex.yusheng.view.market.activity.order;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.net.user.UserPresenter;
import com.bribemex.yusheng.net.user.UserPresenterImpl;
import com.bribemex.yusheng.view.base.TitleActivity;
import com.bribemex.yusheng.view.market.fragment.MyOrderFragment;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/activity/market/order/aftersale")
/**
 * 退款售后
 */
public class AfterSaleActivity extends TitleActivity {

    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Both tabs are instances of the same list fragment, told apart only by the state each is
     * given.
     */
    MyOrderFragment fg1;
    MyOrderFragment fg2;
    /**
     * Index of the tab shown first; with nothing passed it stays 0, the in-progress tab.
     */
    @Autowired
    int selectItem;

    UserPresenter userPresenter;

    List<Fragment> fragments = new ArrayList<>();
    /**
     * Titles match fragments by index, so both lists need the same length and order; getPageTitle
     * reads this array by position.
     */
    String[] titles = new String[]{"售后中","已完成"};

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_my_order);
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void obtainData() {
        userPresenter = new UserPresenter(new UserPresenterImpl(getContext()) {
        });
    }

    @Override
    protected void initView() {
        super.initView();
        initTabLayout();
    }

    private void initTabLayout() {
        // For a fragment route, navigation returns a new fragment carrying the state argument; the
        // cast holds only if the route resolves to MyOrderFragment.
        fg1 = (MyOrderFragment) ARouter.getInstance().build("/fragment/market/order/my").withInt("state", 6).navigation();
        fg2 = (MyOrderFragment) ARouter.getInstance().build("/fragment/market/order/my").withInt("state", 7).navigation();

        fragments.add(fg1);
        fragments.add(fg2);

        // All three callbacks are empty; switching pages on a tab tap comes from
        // setupWithViewPager below.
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

        // Linked before the adapter exists; the tab bar fills its tabs from the adapter's page
        // titles once setAdapter runs.
        tablayout.setupWithViewPager(viewpager);
        // A limit equal to the page count, here 2, keeps both fragments and their views alive when
        // switching tabs.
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
        // ViewPager clamps the index into range: a selectItem of 5 lands on the last tab, index 1,
        // and a negative one on index 0.
        viewpager.setCurrentItem(selectItem);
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
        return "退款/售后";
    }
}
