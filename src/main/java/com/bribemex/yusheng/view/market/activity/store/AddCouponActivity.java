/*
 * Lets a store add a coupon of one of two kinds, full-reduction or discount, each edited in its
 * own tab fragment created with the store id. The submit button reads the form of the visible tab
 * and sends it through the store presenter built in obtainData. Success closes the screen, and
 * failure shows the server message.
 */
package com.bribemex.yusheng.view.market.activity.store;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.net.store.StorePresenter;
import com.bribemex.yusheng.net.store.StorePresenterImpl;
import com.bribemex.yusheng.view.base.TitleActivity;
import com.bribemex.yusheng.view.market.fragment.store.DisCountCouponFragment;
import com.bribemex.yusheng.view.market.fragment.store.FullCouponFragment;

/**
 * 添加优惠券 (extra storeId): a full-reduction and a discount coupon form in two tabs; 确认发布
 * sends the form of the tab shown.
 */
@Route(path = "/activity/market/store/add_coupon")
public class AddCouponActivity extends TitleActivity {

    FullCouponFragment full;
    DisCountCouponFragment discount;
    ViewPager viewpager;
    StorePresenter storePresenter;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_add_coupon);
    }

    @Override
    protected void initView() {
        super.initView();
        String storeId = getIntent().getStringExtra("storeId");
        // Both fragments are created once and kept in fields, so the pager and the submit button
        // use the same instances the user is typing into.
        full = (FullCouponFragment) ARouter.getInstance().build("/fragment/market/coupon/full").withString("storeId", storeId).navigation();
        discount = (DisCountCouponFragment) ARouter.getInstance().build("/fragment/market/coupon/discount").withString("storeId", storeId).navigation();
        viewpager = findViewById(R.id.viewpager);
        viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                // Index 0 is the full-reduction form and every other index the discount form;
                // getPageTitle and the submit button follow the same mapping.
                return i == 0 ? full : discount;
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int i) {
                return i == 0 ? "满减券" : "折扣券";
            }
        });
        ((TabLayout) findViewById(R.id.tablayout)).setupWithViewPager(viewpager);
    }

    @Override
    protected void initEvent() {
        findViewById(R.id.bt_submit).setOnClickListener(v -> {
            // The current tab decides which form is sent: tab 0 sends a full-reduction coupon, any
            // other tab a discount coupon. The presenter is read only at click time, so obtainData
            // must have run before the first tap.
            if (viewpager.getCurrentItem() == 0) storePresenter.addFullCoupon(full.getFullCoupon());
            else storePresenter.addDiscountCoupon(discount.getDiscountCoupon());
        });
    }

    @Override
    protected void obtainData() {
        storePresenter = new StorePresenter(new StorePresenterImpl(getContext()) {
            @Override
            public void onAddCouponSuccess(String msg) {
                finish();
            }

            @Override
            public void onAddCouponFail(int code, String msg) {
                showTipDialog(TIP_FAIL, msg);
            }
        });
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
        return "添加优惠券";
    }
}
