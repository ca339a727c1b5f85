/*
 * Shows the user's orders in five tabs: all, to pay, to ship, to receive and completed. Each tab
 * is an order-list fragment routed with state 0, 10, 20, 30 or 40. The screen stays registered on
 * the event bus from onStart until onDestroy, so a sticky payment result posted earlier is
 * delivered on the main thread once it registers. The title bar's right text opens the after-sale
 * screen, and finishing this screen starts MainActivity when it stops.
 */
package com.bribemex.yusheng.view.market.activity.order;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bribemex.yusheng.MainActivity;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.net.bean.PayBean;
import com.bribemex.yusheng.net.user.UserPresenter;
import com.bribemex.yusheng.net.user.UserPresenterImpl;
import com.bribemex.yusheng.view.base.TitleActivity;
import com.bribemex.yusheng.view.market.fragment.MyOrderFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/activity/market/order/my_order")
/**
 * 我的订单
 */
public class MyOrderActivity extends TitleActivity {

    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    MyOrderFragment fg1;
    MyOrderFragment fg2;
    MyOrderFragment fg3;
    MyOrderFragment fg4;
    MyOrderFragment fg5;
    /**
     * Index of the first tab shown; with nothing passed it stays 0, the all-orders tab.
     */
    @Autowired
    int selectItem;

    UserPresenter userPresenter;

    List<Fragment> fragments = new ArrayList<>();
    /**
     * Page titles by tab index; fragments must be added in this same order.
     */
    String[] titles = new String[]{"全部","待付款","待发货","待收货","已完成"};
    /**
     * Tab indexes in titles order; index 4 is the completed tab, and onPay uses index 2.
     */
    private static final int SELECT_ITEM_ALL = 0, SELECT_ITEM_WAIT_PAY = 1, SELECT_ITEM_WAIT_SHIP = 2
            , SELECT_ITEM_WAIT_RECEIPT = 3, SELECT_ITEM_WAIT_REVIEW = 4;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_my_order);
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void obtainData() {
        // The presenter is created here and kept in the field.
        userPresenter = new UserPresenter(new UserPresenterImpl(getContext()) {
        });
    }

    /**
     * Can arrive as soon as register runs in onStart, so fragments and viewpager must already be
     * built by then; it reads both directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onPay(PayBean payBean) {
        // Only a true flag refreshes every tab and jumps to the awaiting-shipment tab; false is
        // ignored.
        // Taken once: a later opening is not another payment.
        EventBus.getDefault().removeStickyEvent(payBean);
        if (payBean.getB()) {
            for (Fragment fragment : fragments) {
                // a tab not built yet loads the orders as it is built
                if (fragment.getView() != null) ((MyOrderFragment) fragment).doRefresh();
            }
            // Moves to index 2, the awaiting-shipment tab, whichever tab was showing.
            viewpager.setCurrentItem(SELECT_ITEM_WAIT_SHIP);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Unregistering happens only in onDestroy, so onStart runs again after every onStop while
        // still registered. EventBus throws on a second register of the same subscriber, which
        // this check avoids.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only a stop caused by finishing opens MainActivity, for example after back or finish();
        // moving to the background does not.
        if (isFinishing()) {
            startActivity(new Intent(this, MainActivity.class));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onStart; after this no payment events reach the screen.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        super.initView();
        initTabLayout();
    }

    private void initTabLayout() {
        // Each fragment gets the state for its tab, and the add order below must match titles; for
        // example, index 2 gets state 20, titled awaiting shipment.
        fg1 = (MyOrderFragment) ARouter.getInstance().build("/fragment/market/order/my").withInt("state", 0).navigation();
        fg2 = (MyOrderFragment) ARouter.getInstance().build("/fragment/market/order/my").withInt("state", 10).navigation();
        fg3 = (MyOrderFragment) ARouter.getInstance().build("/fragment/market/order/my").withInt("state", 20).navigation();
        fg4 = (MyOrderFragment) ARouter.getInstance().build("/fragment/market/order/my").withInt("state", 30).navigation();
        fg5 = (MyOrderFragment) ARouter.getInstance().build("/fragment/market/order/my").withInt("state", 40).navigation();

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

        tablayout.setupWithViewPager(viewpager);
        // Keeps all five pages alive, so their views stay built and onPay can refresh tabs that
        // are off screen.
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
        // ViewPager clamps out-of-range values, so a selectItem of 9 lands on index 4 and a
        // negative one on index 0.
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
        return "我的订单";
    }

    @Override
    public String setTitleRightText() {
        return "退款/售后";
    }

    /**
     * Opens the after-sale screen without selectItem, so it starts on its first tab.
     */
    @Override
    public void setTitleRightTextOnClick(View view) {
        ARouter.getInstance().build("/activity/market/order/aftersale").navigation();
    }
}
