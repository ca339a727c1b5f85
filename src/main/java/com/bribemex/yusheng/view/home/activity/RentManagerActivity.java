/*
 * Shows rental orders as four tabs over a ViewPager, with each page a RentManagerFragment built
 * through ARouter with its own state code (0, 20, 30, 40). Tab labels come from titles by page
 * index, so titles and fragments must keep the same length and order. selectItem, injected from
 * the launch Intent, picks the starting page after the adapter is set.
 */
package com.bribemex.yusheng.view.home.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.view.base.TitleActivity;
import com.bribemex.yusheng.view.home.fragment.RentManagerFragment;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

/**
 * 租赁管理
 */
@Route(path = "/activity/rent/manager")
public class RentManagerActivity extends TitleActivity {

    private static final int SELECT_ITEM_ALL = 0;
    private static final int SELECT_ITEM_WAIT_PAY = 1;
    private static final int SELECT_ITEM_WAIT_SHIP = 2;
    private static final int SELECT_ITEM_WAIT_RECEIPT = 3;
    private static final int SELECT_ITEM_WAIT_REVIEW = 4;

    /**
     * Page index to open first, filled from the Intent by ARouter injection; it is expected to be
     * in the range 0 to 3 for the four pages.
     */
    @Autowired
    int selectItem;
    /**
     * Filled by RentManagerActivity_ViewBinding along with viewpager.
     */
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    List<Fragment> fragments = new ArrayList<>();

    RentManagerFragment fg1;
    RentManagerFragment fg2;
    RentManagerFragment fg3;
    RentManagerFragment fg4;


    /**
     * Index i labels fragments.get(i), so these four entries follow the order in which
     * initTabLayout adds the fragments.
     */
    String[] titles = new String[]{"全部", "待送货", "租赁中", "退租中"};

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_rent_manager);
    }

    @Override
    protected void initView() {
        super.initView();
        initTabLayout();
    }

    private void initTabLayout() {

        // ARouter builds each fragment from the same path with a different "state" int, and the
        // order of these calls sets the tab order.
        fg1 = (RentManagerFragment) ARouter.getInstance().build("/fragment/rent/manager/order/item").withInt("state", 0).navigation();
        fg2 = (RentManagerFragment) ARouter.getInstance().build("/fragment/rent/manager/order/item").withInt("state", 20).navigation();
        fg3 = (RentManagerFragment) ARouter.getInstance().build("/fragment/rent/manager/order/item").withInt("state", 30).navigation();
        fg4 = (RentManagerFragment) ARouter.getInstance().build("/fragment/rent/manager/order/item").withInt("state", 40).navigation();

        fragments.add(fg1);
        fragments.add(fg2);
        fragments.add(fg3);
        fragments.add(fg4);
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
        // The TabLayout takes its tab labels from the adapter's getPageTitle once the adapter
        // below is set.
        tablayout.setupWithViewPager(viewpager);
        // A limit equal to the page count keeps all four fragments alive, so swiping never
        // recreates one.
        viewpager.setOffscreenPageLimit(fragments.size());
        viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int i) {
                return fragments.get(i);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // This runs after the adapter is set, so the requested page exists when it is selected.
        viewpager.setCurrentItem(selectItem);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void obtainData() {

    }

    @Override
    public String setTitleName() {
        return "摆租管理";
    }

    @Override
    public boolean isNoTitleBack() {
        return false;
    }

    @Override
    public boolean isNoTitleName() {
        return false;
    }


}
