/*
 * Shows rent orders in five swipeable tabs, each a RentOrderFragment obtained from one ARouter
 * path with a different state value. initView builds the fragments, ties the TabLayout to the
 * ViewPager and then opens the tab given by selectItem. Tab indices match both the fragment list
 * and the titles array. Closing the screen, through back or through finish, also starts
 * MainActivity.
 */
package com.bribemex.yusheng.view.home.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bribemex.yusheng.MainActivity;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.net.user.UserPresenter;
import com.bribemex.yusheng.net.user.UserPresenterImpl;
import com.bribemex.yusheng.view.base.TitleActivity;
import com.bribemex.yusheng.view.home.fragment.RentOrderFragment;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

@Route(path = "/activity/rent/pay/list")
public class RentOrderListActivity extends TitleActivity {


    private static final int SELECT_ITEM_ALL = 0;

    private static final int SELECT_ITEM_WAIT_PAY = 1;
    private static final int SELECT_ITEM_WAIT_SHIP = 2;
    private static final int SELECT_ITEM_WAIT_RECEIPT = 3;
    private static final int SELECT_ITEM_WAIT_REVIEW = 4;

    // 参数，指定选中哪一项
    @Autowired(name = "selectItem")
    int selectItem;

    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Fragments in tab order; position i is shown under titles[i], so this list and titles must
     * keep the same length and order.
     */
    List<Fragment> fragments = new ArrayList<>();

    RentOrderFragment fg1, fg2, fg3, fg4, fg5;
    String[] titles = new String[]{"全部", "待付款", "待收货", "租赁中", "退租中"};

    UserPresenter userPresenter;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_rent_order_list);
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
        // Each fragment gets a state that rises by 10 per tab: 0 for the first tab, then 10, 20,
        // 30 and 40. The cast assumes the route yields a RentOrderFragment.
        fg1 = (RentOrderFragment) ARouter.getInstance().build("/fragment/rent/order/item").withInt("state",
                0).navigation();
        fg2 = (RentOrderFragment) ARouter.getInstance().build("/fragment/rent/order/item").withInt("state",
                10).navigation();
        fg3 = (RentOrderFragment) ARouter.getInstance().build("/fragment/rent/order/item").withInt("state",
                20).navigation();
        fg4 = (RentOrderFragment) ARouter.getInstance().build("/fragment/rent/order/item").withInt("state",
                30).navigation();
        fg5 = (RentOrderFragment) ARouter.getInstance().build("/fragment/rent/order/item").withInt("state",
                40).navigation();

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
        // Linking before setAdapter works because the TabLayout follows adapter changes on the
        // pager and builds its tabs from getPageTitle once the adapter is set.
        tablayout.setupWithViewPager(viewpager);
        // A limit of 5 with five pages keeps every fragment alive while switching tabs, so none is
        // torn down and rebuilt.
        viewpager.setOffscreenPageLimit(fragments.size());
        viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }


            @Override
            public Fragment getItem(int position) {
                // Returns the prebuilt fragment rather than creating one, so each position keeps
                // showing the same instance.
                return fragments.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // Runs after the adapter is set, so the pager already knows its five pages when it jumps
        // to selectItem; 0 is the first tab and 4 the last.
        viewpager.setCurrentItem(selectItem);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(this, MainActivity.class));
    }

    @Override
    public void finish() {
        super.finish();
        // finish is overridden as well as onBackPressed, so any path that closes this screen
        // through finish also starts MainActivity.
        startActivity(new Intent(this, MainActivity.class));
    }

    @Override
    protected void initEvent() {
    }

    @Override
    public String setTitleName() {
        return "租摆订单";
    }

    @Override
    public boolean isNoTitleName() {
        return false;
    }

    @Override
    public boolean isNoTitleBack() {
        return false;
    }
}
