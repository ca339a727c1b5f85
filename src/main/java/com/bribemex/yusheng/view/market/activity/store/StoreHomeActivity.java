/*
 * Shows one store's page: its logo, name, follower count, follow button, coupon strip and three
 * product tabs. initView reads storeId, then builds the tab fragments and the coupon list.
 * obtainData creates two presenters whose callbacks update the views and the shared storeInfo,
 * then asks for coupons and store info. Clicks wired in StoreHomeActivity_ViewBinding reach
 * onViewClicked. The category filter dialog, filled by getStoreMenuData, pushes each chosen
 * category to every fragment.
 */
package com.bribemex.yusheng.view.market.activity.store;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.common.config.AppConfig;
import com.bribemex.yusheng.hzf.net.RetrofitManager;
import com.bribemex.yusheng.net.base.HttpObserver;
import com.bribemex.yusheng.net.bean.ProductCategoryBean;
import com.bribemex.yusheng.net.bean.StoreInfoBean;
import com.bribemex.yusheng.net.store.StorePresenter;
import com.bribemex.yusheng.net.store.StorePresenterImpl;
import com.bribemex.yusheng.net.store.bean.CouponBean;
import com.bribemex.yusheng.net.user.UserPresenter;
import com.bribemex.yusheng.net.user.UserPresenterImpl;
import com.bribemex.yusheng.util.MyUtils;
import com.bribemex.yusheng.util.PhotoUtils;
import com.bribemex.yusheng.view.base.TitleActivity;
import com.bribemex.yusheng.view.base.base.BaseActivity;
import com.bribemex.yusheng.view.market.adapter.CouponAdapter;
import com.bribemex.yusheng.view.market.fragment.store.ProductFragment;
import com.bribemex.yusheng.view.widget.dialog.ShaixuanDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * ARouter opens this screen at this path, and StoreHomeActivity$$ARouter$$Autowired copies the
 * "storeId" extra into storeId.
 */
@Route(path = "/activity/market/store/home")
public class StoreHomeActivity extends TitleActivity {
    private static final String TAG = StoreHomeActivity.class.getSimpleName();
    TabLayout tablayout;
    ViewPager viewpager;
    RecyclerView recyclerCoupon;
    QMUIRadiusImageView ivHead;
    TextView tvName;
    TextView tvFans;
    QMUIRoundButton btAttention;
    ImageView ivCover;
    /**
     * initView sets this again from the intent before the tabs and requests use it.
     */
    String storeId = "12";
    StorePresenter storePresenter;
    UserPresenter userPresenter;
    String toUserID;
    /**
     * Stays null until onGetStoreInfoSuccess sets it; its follow flag decides both the button
     * label and whether a click follows or unfollows.
     */
    StoreInfoBean storeInfo;

    CouponAdapter couponAdapter;
    private ShaixuanDialog shaixuanDialog;

    /**
     * Index i holds the fragment created with type i, and it is shown under titles[i].
     */
    List<ProductFragment> fragments = new ArrayList<>();
    /**
     * The tab titles, in the same order as the fragment types 0, 1 and 2.
     */
    String[] titles = {"综合", "销量", "价格"};
    List<CouponBean> couponList = new ArrayList<>();

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_store_home);
        // The dialog's category list arrives later from getStoreMenuData; the listener set here
        // only handles a category the user picks.
        shaixuanDialog = ShaixuanDialog.getInstance();
        shaixuanDialog.setListener(new ShaixuanDialog.ShaixuanListener() {
            @Override
            public void onCategoryChange(String categoryId, String categoryName) {
                // A chosen category is sent to all three fragments, so every tab reloads with the
                // same filter.
                for (ProductFragment item : fragments) {
                    item.getNewData(categoryId);
                }
            }
        });


    }

    /**
     * Coming back to this screen asks for coupons and store info again, so the coupon list and the
     * follow state are up to date.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        storePresenter.getStoreCoupon(storeId);
        userPresenter.getStoreInfo(storeId);
    }

    @Override
    protected void obtainData() {
        getStoreMenuData();
        userPresenter = new UserPresenter(new UserPresenterImpl(getContext()) {
            @Override
            public void onGetCouponSuccess(String msg) {
                showTipDialog(BaseActivity.TIP_SUCCESS, "领取成功");
            }

            @Override
            public void onGetCouponFail(int code, String msg) {
                showTipDialog(BaseActivity.TIP_FAIL, "领取失败,请重试");
            }

            @Override
            public void onGetStoreInfoSuccess(StoreInfoBean bean) {
                Glide.with(getContext()).load(bean.getShopLogo()).into(ivHead);
                toUserID = bean.getUserId();
                tvName.setText(bean.getShopName());
                tvFans.setText(MyUtils.getPeopleNum(bean.getFansCount()));
                storeInfo = bean;
                btAttention.setText(storeInfo.isIsFollow() ? "已关注" : "关注");
            }

            @Override
            public void onGetStoreInfoFail(int code, String msg) {

            }

            @Override
            public void onSuccess(String msg) {
                // onSuccess serves both follow and unfollow, so the message is chosen from the
                // state before it changes; for example, if isIsFollow is true it shows the
                // unfollow message, then flips the flag to false and the label to "关注".
                if (storeInfo.isIsFollow()) {
                    showTipDialog(BaseActivity.TIP_SUCCESS, "取消关注成功");
                } else {
                    showTipDialog(BaseActivity.TIP_SUCCESS, "关注成功");
                }
                // The local flag is toggled rather than fetched again, so the label matches the
                // request that just succeeded.
                storeInfo.setIsFollow(!storeInfo.isIsFollow());
                btAttention.setText(storeInfo.isIsFollow() ? "已关注" : "关注");
            }

            @Override
            public void onFail(int code, String msg) {
                showTipDialog(BaseActivity.TIP_FAIL, msg);
            }
        });

        storePresenter = new StorePresenter(new StorePresenterImpl(getContext()) {
            @Override
            public void onCouponListSuccess(List<CouponBean> data) {
                // A null list clears the strip like an empty one; either way couponAdapter must
                // already exist, which setCouponList ensures.
                if (data != null) {
                    couponAdapter.clear();
                    couponAdapter.setData(data);
                } else {
                    couponAdapter.clear();
                }
            }

            @Override
            public void onCouponListFail(int code, String msg) {
                couponAdapter.clear();
            }
        });
        // These are the first coupon and store-info requests; onRestart repeats them later.
        storePresenter.getStoreCoupon(storeId);
        userPresenter.getStoreInfo(storeId);
        // The cover image comes from a fixed AppConfig URL, not from the store's data.
        PhotoUtils.loadImage(AppConfig.getYUUrl(), ivCover);
    }

    private void getStoreMenuData() {
        // Gets the secondary product categories for the filter dialog; a null result is ignored
        // and leaves the dialog as it was.
        RetrofitManager.getInstance().productCategorySecondary()
                .subscribe(new HttpObserver<List<ProductCategoryBean>>() {
                    @Override
                    public void onNext(String message, List<ProductCategoryBean> productCategoryBeans) {
                        if (productCategoryBeans == null) {
                            return;
                        }
                        shaixuanDialog.setproductCategorySecondary(productCategoryBeans);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        Toast.makeText(StoreHomeActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Creates the three product fragments through the same ARouter route, each given storeId and a
     * type of 0, 1 or 2, so storeId has to be set before this runs.
     */
    private void initTabLayout() {
        ProductFragment orderFragment = (ProductFragment) ARouter.getInstance().build("/fragment/market/store/home_product")
                .withString("storeId", storeId)
                .withInt("type", 0)
                .navigation();
        ProductFragment orderFragment1 = (ProductFragment) ARouter.getInstance().build("/fragment/market/store/home_product")
                .withString("storeId", storeId)
                .withInt("type", 1)
                .navigation();
        ProductFragment orderFragment2 = (ProductFragment) ARouter.getInstance().build("/fragment/market/store/home_product")
                .withString("storeId", storeId)
                .withInt("type", 2)
                .navigation();

        fragments.add(orderFragment);
        fragments.add(orderFragment1);
        fragments.add(orderFragment2);


        tablayout.setupWithViewPager(viewpager);
        // With only three pages, a limit of 3 keeps every page's fragment alive while the user
        // switches tabs.
        viewpager.setOffscreenPageLimit(3);
        // The adapter serves the fragments list by position and gets page titles from titles, so
        // the two arrays must keep the same length and order.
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
    protected void initView() {
        super.initView();
        try {
            // storeId is read before initTabLayout because each fragment gets it when it is
            // created.
            storeId = getIntent().getStringExtra("storeId");
        } catch (Exception e) {

        }
        initTabLayout();
        setCouponList();
    }

    private void setCouponList() {
        couponAdapter = new CouponAdapter(getContext(), couponList, false);
        recyclerCoupon.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerCoupon.setNestedScrollingEnabled(false);
        recyclerCoupon.setAdapter(couponAdapter);

        couponAdapter.setListener(new CouponAdapter.CouponClickListener() {
            @Override
            public void onClick(int data, View view) {
                // data is the clicked position; the coupon id at that position is sent, and
                // onGetCouponSuccess or onGetCouponFail shows the result.
                userPresenter.getCoupon(couponAdapter.getData().get(data).getId());
            }
        });
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public String setTitleName() {
        return "店铺";
    }

    @Override
    public int getTitleRightImage() {
        return R.drawable.ic_more_white;
    }

    @Override
    public boolean isNoTitleBack() {
        return false ;
    }

    @Override
    public boolean isNoTitleName() {
        return false ;
    }

    /**
     * Handles the three clickable views bound in StoreHomeActivity_ViewBinding and picks the
     * action by view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_attention:
                // A click on the follow button before the store info loads is ignored, because the
                // follow state is not known yet.
                if (storeInfo == null) {
                    break;
                }
                if (storeInfo.isIsFollow()) {
                    userPresenter.cancelAttentionStore(storeId);
                } else {
                    userPresenter.attentionStore(storeId);
                }
                break;
            case R.id.ll_store_name:
                goSearchInfoPage();

                break;
            // The title bar's right icon opens the category filter dialog.
            case R.id.tv_title_right:
                shaixuanDialog.show(this.getSupportFragmentManager(), "store_menu");
                break;
            default:
                break;
        }
    }

    /**
     * Opens the store info route for the same storeId.
     */
    private void goSearchInfoPage() {
        ARouter.getInstance().build("/activity/market/store/info")
                .withString("storeId", storeId)
                .navigation();
    }
}
