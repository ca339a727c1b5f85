/*
 * Shows the store's orders as five tabs, each a MyOrderFragment built through ARouter with type 1
 * and its own state, paged by a ViewPager whose tab titles come from titles in the same order. The
 * first tab shown is the autowired position. After that, each StoreOrder event posted on EventBus
 * refreshes every page and jumps to the event's position. EventBus registration happens in onStart
 * and ends in onDestroy. The title bar's right icon opens the order search screen.
 */
package com.bribemex.yusheng.view.market.activity.store;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.net.bean.StoreOrder;
import com.bribemex.yusheng.view.base.TitleActivity;
import com.bribemex.yusheng.view.market.fragment.MyOrderFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/activity/market/store/store_order")
public class StoreOrderActivity extends TitleActivity {

    /**
     * Index of the page to show first; filled from the "position" extra, otherwise it stays 0.
     */
    @Autowired(name = "position")
    int position = 0;

    TabLayout tablayout;

    ViewPager viewpager;

    MyOrderFragment fg1;
    MyOrderFragment fg2;
    MyOrderFragment fg3;
    MyOrderFragment fg4;
    MyOrderFragment fg5;


    /**
     * The five pages in tab order; entry i pairs with titles[i].
     */
    List<Fragment> fragments = new ArrayList<>();

    /**
     * Tab labels indexed by page; getPageTitle reads titles[i], so there must be at least as many
     * labels as fragments.
     */
    String[] titles = {"待付款", "未处理", "运输中", "已完成", "异常订单"};

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_my_order);
    }

    @Override
    protected void initView() {
        super.initView();
        initTabLayout();

    }

    private void initTabLayout() {
        // Every page gets the same type and a state 10 higher than the previous page, so page i
        // uses state (i+1)*10, e.g. page 2 uses 30.
        fg1 = (MyOrderFragment) ARouter.getInstance().build("/fragment/market/order/my")
                .withInt("type", 1)
                .withInt("state", 10)
                .navigation();

        fg2 = (MyOrderFragment) ARouter.getInstance().build("/fragment/market/order/my")
                .withInt("type", 1)
                .withInt("state", 20)
                .navigation();
        fg3 = (MyOrderFragment) ARouter.getInstance().build("/fragment/market/order/my")
                .withInt("type", 1)
                .withInt("state", 30)
                .navigation();

        fg4 = (MyOrderFragment) ARouter.getInstance().build("/fragment/market/order/my")
                .withInt("type", 1)
                .withInt("state", 40)
                .navigation();
        fg5 = (MyOrderFragment) ARouter.getInstance().build("/fragment/market/order/my")
                .withInt("type", 1)
                .withInt("state", 50)
                .navigation();

        fragments.add(fg1);
        fragments.add(fg2);
        fragments.add(fg3);
        fragments.add(fg4);
        fragments.add(fg5);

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

        // Linking the tabs before setAdapter is fine: TabLayout rebuilds its tabs from the
        // adapter's page titles once the adapter is set.
        tablayout.setupWithViewPager(viewpager);
        // A limit equal to the page count (5) keeps every page alive offscreen, so switching tabs
        // never destroys and recreates a page.
        viewpager.setOffscreenPageLimit(fragments.size());
        viewpager.setAdapter(new FragmentPagerAdapter(this.getSupportFragmentManager()) {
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
        // This runs after setAdapter because the ViewPager has no pages to select before then.
        viewpager.setCurrentItem(position);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public String setTitleName() {
        return "我的订单";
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
    public int getTitleRightImage() {
        return R.mipmap.my_icon_seek;
    }

    @Override
    public void setTitleRightImageOnClick(View view) {
        // Opens StoreOrderSearchActivity through its route path.
        ARouter.getInstance().build("/activity/market/store/order_search")
                .navigation();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // onStart runs on every return to the foreground, so this check prevents a second
        // registration. Because unregistering happens only in onDestroy, events still arrive while
        // the activity is stopped.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread for each posted StoreOrder: it refreshes all five pages and then
     * selects the page given by the event's position.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSetPosition(StoreOrder order) {
        for (Fragment fragment : fragments) {
            MyOrderFragment fg = (MyOrderFragment) fragment;
            fg.doRefresh();
        }
        viewpager.setCurrentItem(order.getPosition());
    }
}
