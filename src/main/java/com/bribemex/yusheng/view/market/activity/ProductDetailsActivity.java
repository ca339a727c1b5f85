/*
 * Shows one product's page. The product id from the launching intent drives a product-details
 * request and a review request, plus an address-list request when a login token is stored;
 * presenter callbacks fill the views with the results. The loaded ProductBean sits in the shared
 * product field, which click handlers read after returning early while it is still null. The spec
 * dialog reports choices back through EventBus events that update selectPos and selectNum, and
 * those later feed either the cart request or the order-confirmation screen. The top pager holds
 * PreviewLayout pages whose pause, resume and destroy follow the activity lifecycle.
 */
package com.bribemex.yusheng.view.market.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gyf.barlibrary.ImmersionBar;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.popup.QMUIListPopup;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;
import com.bribemex.yusheng.App;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.common.adapter.PopItem;
import com.bribemex.yusheng.common.adapter.PopRightAdapter;
import com.bribemex.yusheng.common.event.AddCartOrBuyEvent;
import com.bribemex.yusheng.common.event.SelectProductEvent;
import com.bribemex.yusheng.hzf.net.RetrofitManager;
import com.bribemex.yusheng.hzf.util.AppUtil;
import com.bribemex.yusheng.net.CouponList;
import com.bribemex.yusheng.net.base.HttpObserver;
import com.bribemex.yusheng.net.base.SPUtil;
import com.bribemex.yusheng.net.bean.ListPicBean;
import com.bribemex.yusheng.net.bean.PageBean;
import com.bribemex.yusheng.net.bean.ProductBean;
import com.bribemex.yusheng.net.bean.ProductSpecBean;
import com.bribemex.yusheng.net.bean.ReviewBean;
import com.bribemex.yusheng.net.market.MarketPresenter;
import com.bribemex.yusheng.net.market.MarketPresenterImpl;
import com.bribemex.yusheng.net.store.StorePresenter;
import com.bribemex.yusheng.net.store.StorePresenterImpl;
import com.bribemex.yusheng.net.store.bean.CouponBean;
import com.bribemex.yusheng.net.user.UserPresenter;
import com.bribemex.yusheng.net.user.UserPresenterImpl;
import com.bribemex.yusheng.net.user.bean.AddressBean;
import com.bribemex.yusheng.net.user.bean.CartItemBean;
import com.bribemex.yusheng.net.user.bean.ProductDetailsReview;
import com.bribemex.yusheng.util.GaoDeUtils;
import com.bribemex.yusheng.util.MyUtils;
import com.bribemex.yusheng.view.base.CustomAdaptActivity;
import com.bribemex.yusheng.view.base.adapter.BaseRecyclerAdapter;
import com.bribemex.yusheng.view.base.adapter.RecyclerViewHolder;
import com.bribemex.yusheng.view.market.adapter.CoupouAdapter;
import com.bribemex.yusheng.view.market.adapter.ProductReview1Adapter;
import com.bribemex.yusheng.view.market.widget.SelectProductBottomDialog;
import com.bribemex.yusheng.view.widget.layout.PreviewLayout;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import butterknife.BindView;
import butterknife.OnClick;

@Route(path = "/activity/market/product_details")
public class ProductDetailsActivity extends CustomAdaptActivity {
    private static final String TAG = ProductDetailsActivity.class.getSimpleName();

    /**
     * Filled from the "productId" intent extra by the companion injector class; every request on
     * this screen keys off this value.
     */
    @Autowired
    String productId;

    @BindView(R.id.tv_product_name)
    TextView tv_product_name;
    @BindView(R.id.vip_yuanjia)
    TextView vip_yuanjia;
    @BindView(R.id.ifVipPrice)
    ImageView ifVipPrice;
    @BindView(R.id.tv_freight)
    TextView tv_freight;
    @BindView(R.id.tv_coupon_1)
    TextView tv_coupon_1;
    @BindView(R.id.tv_coupon_2)
    TextView tv_coupon_2;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tv_curr_page)
    TextView tv_curr_page;
    @BindView(R.id.recycler_details)
    RecyclerView recycler_details;
    @BindView(R.id.recycler_label)
    RecyclerView recycler_label;
    @BindView(R.id.recycler_review)
    RecyclerView recycler_review;
    @BindView(R.id.ll_no_reviewww)
    LinearLayout ll_no_revieww;
    @BindView(R.id.iv_collect)
    ImageView iv_collect;
    @BindView(R.id.tv_review_count)
    TextView tv_review_count;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_spec)
    TextView tv_spec;
    @BindView(R.id.salesTv)
    TextView salesTv;
    @BindView(R.id.tv_review_good)
    TextView tv_review_good;


    /**
     * The three presenters are created in obtainData, each wrapping an anonymous implementation
     * whose overridden callbacks update this activity's views.
     */
    private UserPresenter userPresenter;
    private StorePresenter storePresenter;
    private MarketPresenter marketPresenter;
    /**
     * Pager pages in display order, rebuilt by setViewPager. The lifecycle overrides below walk
     * this list, so it must hold every live PreviewLayout.
     */
    private List<PreviewLayout> pls = new ArrayList<>();
    /**
     * Chosen quantity and index into product.getList1(). They start at one item and the first
     * spec, are set from the default spec in setView, and are overwritten by SelectProductEvent.
     */
    private int selectNum = 1;
    private int selectPos = 0;
    /**
     * Null until onProductDetailsSuccess runs; set before setView so that setView and the click
     * handlers see the loaded data.
     */
    ProductBean product;
    private ProductReview1Adapter commentAdapter;
    /**
     * Backing list for the overflow popup; it is filled only when the popup is first built, so the
     * items are not added twice.
     */
    List<PopItem> popList = new ArrayList<>();


    /**
     * Lists detail images as full-width bitmaps whose height keeps the image's aspect ratio.
     */
    public class Adapter extends BaseRecyclerAdapter<String> {

        public Adapter(Context context, List<String> data) {
            super(context, data);
        }

        @Override
        public void bindData(RecyclerViewHolder holder, int position, String model) {
            Logger.e("details : " + model);
            ImageView img = holder.getImageView(R.id.item_iv_details);
            // Loads the image as a Bitmap rather than straight into the view, so its pixel size is
            // known before the layout height is set.
            Glide.with(getContext()).asBitmap().load(model).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    LinearLayout.LayoutParams params =
                            new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT);
                    // Scale factor from image width to screen width. Example: a 1080 px display
                    // and a 540×800 bitmap give rate 2.0 and height 1600.
                    float rate = (float) MyUtils.getInstance(getContext()).getDisplayWidth() / resource.getWidth();
                    params.height = (int) (resource.getHeight() * rate);
                    img.setLayoutParams(params);
                    img.setImageBitmap(resource);
                }
            });
        }

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.recycler_item_product_details;
        }
    }

    private Adapter adapter;


    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_product_details_1);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered in onStart and unregistered in onStop, so the spec dialog's events reach this
        // screen only while it is visible. EventBus rejects a second register of the same
        // subscriber, which is why the two calls are kept as a pair.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .autoDarkModeEnable(true)
                .transparentStatusBar()
                .init();
        // Sizes the status-bar placeholder view to the system status bar height, because the
        // transparent status bar lets content draw beneath it.
        View view = findViewById(R.id.v_status);
        if (view != null) {
            // getIdentifier returns 0 when the platform has no such dimension, so the view keeps
            // its layout height in that case.
            int i = getResources().getIdentifier("status_bar_height", "dimen",
                    "android");
            if (i > 0) {
                int statusBarHeight = getResources().getDimensionPixelSize(i);
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                if (lp == null) {
                    // This fallback happens before the view is laid out, when getWidth may still
                    // be 0; only the height matters here.
                    lp = new ViewGroup.LayoutParams(view.getWidth(), statusBarHeight);
                }
                lp.height = statusBarHeight;
                view.setLayoutParams(lp);
            }
        }
        getLocation();
    }

    /**
     * Coupons from the product details, shared with the coupon dialog's adapter. They are filled
     * in place, so an adapter already built sees the new items.
     */
    private List<CouponList> coupouLists = new ArrayList<CouponList>();

    @Override
    protected void obtainData() {
        Logger.e("productId : " + productId);
        storePresenter = new StorePresenter(new StorePresenterImpl(getContext()) {
            @Override
            public void onProductDetailsSuccess(ProductBean result) {
                ProductDetailsActivity.this.product = result;
                // The store-coupon request needs the shop id, so it can only be sent once the
                // details have arrived.
                storePresenter.getStoreCoupon(result.getShopId());
                if(result.getCouponList() != null && result.getCouponList().size() > 0){
                    coupouLists.addAll(result.getCouponList());
                    // The coupon dialog and its adapter are created lazily on the first tap, so
                    // the list may fill before any adapter exists.
                    if(coupouAdapter != null){
                        coupouAdapter.notifyDataSetChanged();
                    }
                }
                setView();
            }

            @Override
            public void onProductDetailsFail(int code, String msg) {
                Logger.e(msg);
            }

            // Fills the two coupon badges from the first two entries; entries past the second are
            // not shown here. Coupon type 1 is rendered as a spend-and-reduce text, any other type
            // as a discount text.
            @Override
            public void onCouponListSuccess(List<CouponBean> result) {
                // Example: one coupon shows tv_coupon_1 and hides tv_coupon_2; an empty list hides
                // both.
                if (result.size() == 0) {
                    tv_coupon_1.setVisibility(View.GONE);
                    tv_coupon_2.setVisibility(View.GONE);
                } else if (result.size() == 1) {
                    tv_coupon_1.setVisibility(View.VISIBLE);
                    if (result.get(0).getCouponType() == 1) {
                        tv_coupon_1.setText(MyUtils.getFullCoupon(result.get(0).getFullPrice(), result.get(0).getReducePrice()));
                    } else {
                        tv_coupon_1.setText(MyUtils.getDisCouponCoupon(result.get(0).getDiscount()));
                    }
                    tv_coupon_2.setVisibility(View.GONE);
                } else if (result.size() >= 2) {
                    tv_coupon_1.setVisibility(View.VISIBLE);
                    tv_coupon_2.setVisibility(View.VISIBLE);
                    if (result.get(0).getCouponType() == 1) {
                        tv_coupon_1.setText(MyUtils.getFullCoupon(result.get(0).getFullPrice(), result.get(0).getReducePrice()));
                    } else {
                        tv_coupon_1.setText(MyUtils.getDisCouponCoupon(result.get(0).getDiscount()));
                    }
                    if (result.get(1).getCouponType() == 1) {
                        tv_coupon_2.setText(MyUtils.getFullCoupon(result.get(1).getFullPrice(), result.get(1).getReducePrice()));
                    } else {
                        tv_coupon_2.setText(MyUtils.getDisCouponCoupon(result.get(1).getDiscount()));
                    }
                }
            }

            @Override
            public void onCouponListFail(int code, String msg) {

            }

            @Override
            public void onProductReviewSuccess(PageBean<List<ReviewBean>> result) {
                Logger.e(result.toString());
            }

            @Override
            public void onProductReviewFail(int code, String msg) {

            }
        });
        // Only one request is sent at creation time; the coupon request and setView follow from
        // its success callback.
        storePresenter.getProductDetails(productId);

        userPresenter = new UserPresenter(new UserPresenterImpl(getContext()) {
            @Override
            public void onAddCartSuccess(String result) {
                showTipDialog(TIP_SUCCESS, "添加成功");
            }

            @Override
            public void onAddCartFail(int code, String msg) {
                showTipDialog(TIP_FAIL, "添加失败");
            }

            @Override
            public void onCollectionSuccess(String result) {
                showTipDialog(TIP_SUCCESS, "收藏成功");
                // The collect and cancel handlers are reached only through the collect click,
                // which returns while product is null, so product is set here.
                product.setCommFollow(true);
                iv_collect.setImageResource(R.drawable.ic_collect_yellow);
            }

            @Override
            public void onCollectionFail(int code, String msg) {
                showTipDialog(TIP_FAIL, "收藏失败");
            }

            @Override
            public void onCancelCollectionSuccess(String result) {
                showTipDialog(TIP_SUCCESS, "取消成功");
                product.setCommFollow(false);
                iv_collect.setImageResource(R.drawable.ic_collection_gray);
            }

            @Override
            public void onCancelCollectionFail(int code, String msg) {
                showTipDialog(TIP_FAIL, "取消失败");
            }

            @Override
            public void onGetAddressListSuccess(List<AddressBean> result) {
                // Picks an address in priority order: an entry with nowAddress == 1, then one
                // flagged default, then the first. Each loop keeps its last match. Example: [A
                // default, B nowAddress 1] picks B.
                if (result == null || result.size() == 0) {
                    return;
                }

                AddressBean tempBean = null;
                for (int i = 0; i < result.size(); i++) {
                    if (result.get(i).getNowAddress() == 1) {
                        tempBean = result.get(i);
                    }
                }
                if (tempBean == null) {
                    for (int i = 0; i < result.size(); i++) {
                        if (result.get(i).getTdefault()) {
                            tempBean = result.get(i);
                        }
                    }
                }
                if (tempBean != null) {
                    currentAddressBean = tempBean;
                } else {
                    currentAddressBean = result.get(0);
                }

                tv_address.setText(currentAddressBean.getAddressDetails());
                // addressId is passed as "selectId" to the address picker, so the picker can mark
                // the current choice.
                addressId = currentAddressBean.getId();
            }

            @Override
            public void onGetAddressListFail(int code, String msg) {

            }
        });

        marketPresenter = new MarketPresenter(new MarketPresenterImpl(getContext()) {

            @Override
            public void onProductDetailsReviewSuccess(List<ProductDetailsReview> result) {
                if (result == null || result.size() == 0) {
                    ll_no_revieww.setVisibility(View.VISIBLE);
                    recycler_review.setVisibility(View.GONE);
                    tv_review_good.setVisibility(View.GONE);
                } else {

                    ll_no_revieww.setVisibility(View.GONE);
                    recycler_review.setVisibility(View.VISIBLE);
                    tv_review_good.setVisibility(View.VISIBLE);
                    // The counts come back as strings on the first element. Example: maxCount "20"
                    // and goodCount "19" give the header count 20 and a ratio of 95, which
                    // MyUtils.getDouble formats with 2 as its precision argument.
                    double max = Double.parseDouble(result.get(0).getMaxCount());
                    double good = Double.parseDouble(result.get(0).getGoodCount());
                    tv_review_count.setText("商品评价(" + (int) max + ")");
                    tv_review_good.setText("好评率" + MyUtils.getDouble(good / max * 100, 2) + "%");

                    // The list goes to the horizontal review strip as is, including the element
                    // that carried the counts.
                    setReviewList(result);
                }
            }

            @Override
            public void onProductDetailsReviewFail(int code, String msg) {
                tv_review_good.setVisibility(View.GONE);
            }
        });
        marketPresenter.getProductDetailsReview(productId);


        // The address list requires a logged-in user, so it is fetched only when a non-empty token
        // is stored.
        if (SPUtil.getToken() != null && !SPUtil.getToken().isEmpty()) {
            userPresenter.getAddressList();
        }
    }

    /**
     * Fills every product field once details arrive; the detail-image loop is skipped when
     * getListCommPic() is null.
     */
    private void setView() {
        // setView runs from the details callback, so product is normally set by now; the guard
        // covers a call made before that.
        if (product != null) {
            Logger.e(product.toString());

            if (product.isCommFollow()) {
                iv_collect.setImageResource(R.drawable.ic_collect_yellow);
            } else {
                iv_collect.setImageResource(R.drawable.ic_collection_gray);
            }
            tv_product_name.setText(product.getCommodityTitle());
            // A freight of 0 shows the free label; any other value is shown as its number.
            tv_freight.setText(product.getFreight() == 0 ? "免" : "" + product.getFreight());
            //下面详情 (pic type 30)
            List<String> detailsUrls = new ArrayList<>();
            // The null check sits in the loop condition, so a missing picture list gives an empty
            // details adapter instead of an exception.
            for (int i = 0; product.getListCommPic() != null && i < product.getListCommPic().size(); i++) {
                if (product.getListCommPic().get(i).getPicType() == 30) {
                    detailsUrls.add(product.getListCommPic().get(i).getUrl());
                }
            }
            salesTv.setText("销量" + product.getSales() + "笔");
            adapter = new Adapter(getContext(), detailsUrls);
            recycler_details.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            recycler_details.setAdapter(adapter);
            // Nested scrolling is turned off so that this list scrolls together with the outer
            // page rather than on its own.
            recycler_details.setNestedScrollingEnabled(false);

            //品牌服务
            List<String> labelList = new ArrayList<>();
            // The labels arrive as one comma-separated string. Example: "A,B" gives two label
            // items. When MyUtils.isEmpty reports it empty, recycler_label gets no adapter.
            if (!MyUtils.isEmpty(product.getLabelName())) {
                String[] labels = product.getLabelName().split(",");
                for (int i = 0; i < labels.length; i++) {
                    labelList.add(labels[i]);
                }
                recycler_label.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                recycler_label.setAdapter(new BaseRecyclerAdapter<String>(getContext(), labelList) {
                    @Override
                    public void bindData(RecyclerViewHolder holder, int position, String model) {
                        holder.getTextView(R.id.item_tv_label).setText(model);
                    }

                    @Override
                    public int getItemLayoutId(int viewType) {
                        return R.layout.recycler_item_product_label;
                    }
                });
            }

            //规格价格
            if (product.getList1() != null) {
                // Only specs flagged default update the views. If several are flagged, the last
                // one's index and price win; if none is, selectPos stays 0 and the spec and price
                // texts are left unchanged.
                for (int i = 0; i < product.getList1().size(); i++) {
                    ProductSpecBean temp = product.getList1().get(i);
                    if (product.getList1().get(i).getIsDefault()) {
                        selectPos = i;
                        tv_spec.setText(temp.getCommodityDescribe() + " , " + "一件" + " , " + "可选服务");
                        tv_price.setText("¥ " + temp.getCommodityPrice());

                        // A non-empty assist price is shown struck through, with the VIP marker
                        // visible; otherwise both the marker and the struck-out price are hidden.
                        if (temp.getAssistPrice() != null && !temp.getAssistPrice().isEmpty()) {
                            ifVipPrice.setVisibility(View.VISIBLE);
                            vip_yuanjia.setText(temp.getAssistPrice());
                            vip_yuanjia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        } else {
                            ifVipPrice.setVisibility(View.GONE);
                            vip_yuanjia.setVisibility(View.GONE);
                        }
                    }
                }
            }

            // setViewPager iterates the picture list without a null check, so this guard is its
            // precondition.
            if (product.getListCommPic() != null) {
                setViewPager();
            }
        }
    }

    /**
     * Replaces the review adapter each time it is called; the horizontal layout shows reviews side
     * by side.
     */
    private void setReviewList(List<ProductDetailsReview> list) {
        commentAdapter = new ProductReview1Adapter(getContext(), list);
        //设置适配器
        recycler_review.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recycler_review.setAdapter(commentAdapter);
    }


    private void setViewPager() {
        // Cleared first so that a second call rebuilds the pages rather than appending duplicates.
        pls.clear();
        for (int i = 0; i < product.getListCommPic().size(); i++) {
            ListPicBean temp = product.getListCommPic().get(i);
            // pic type 20: pager items; videos go first
            if (temp.getPicType() == 20) {
                PreviewLayout temp2 = (PreviewLayout) LayoutInflater.from(getContext()).inflate(R.layout.view_preview_layout, null);
                // Type 0 entries become image pages and type 1 entries video pages with a cover.
                // Other types still get a page, but with no URL set.
                if (temp.getType() == 0)
                    temp2.setImgUrl(temp.getUrl());
                else if (temp.getType() == 1) {
                    temp2.setVideoUrl(temp.getUrl());
                    temp2.setVideoCoverUrl(temp.getUrlCover());
                    // Videos are inserted at the front, so they show before images. Example:
                    // [image A, video V1, image B, video V2] becomes [V2, V1, A, B], with the
                    // later video first.
                    pls.add(0, temp2);
                    continue;
                }
                pls.add(temp2);
            }
        }

        // The counter starts at page 1 because the pager opens on position 0.
        tv_curr_page.setText("1/" + pls.size());

        viewpager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pls.size();
            }

            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Pages are pre-built views kept in pls; the adapter only attaches and detaches
                // them, so each position returns the same view.
                PreviewLayout pl = pls.get(position);
                container.addView(pl);
                return pl;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }
        });
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tv_curr_page.setText((position + 1) + "/" + pls.size());
                // Starts playback on the page that was just selected. Every page was stopped when
                // the drag began, so only the current one plays.
                pls.get(position).start();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    for (int i = 0; i < pls.size(); i++) {
                        pls.get(i).stop();
                    }
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The lifecycle callbacks below are forwarded to each pager page so that video pages can
        // pause, resume and release with the activity.
        for (int i = 0; i < pls.size(); i++) {
            pls.get(i).onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        for (int i = 0; i < pls.size(); i++) {
            pls.get(i).onResume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with the register in onStart; events posted while the screen is stopped are not
        // delivered to it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        for (int i = 0; i < pls.size(); i++) {
            pls.get(i).onDestroy();
        }
    }

    @OnClick({R.id.v_status, R.id.rl_shopping_cart, R.id.tv_add_car, R.id.tv_buy, R.id.ll_store, R.id.ll_select, R.id.ll_product_review, R.id.ll_c2c,
            R.id.ll_collect, R.id.ll_address, R.id.ll_coupon, R.id.goods_more, R.id.iv_back})
    public void onViewClicked(View view) {
        // The spec dialog is opened with a state value telling it which button opened it: 0 for
        // the spec row, 1 for add-to-cart, 2 for buy.
        switch (view.getId()) {
            case R.id.tv_buy:
                showSelectProduct(2);
                break;
            case R.id.tv_add_car:
                showSelectProduct(1);
                break;
            case R.id.rl_shopping_cart:
                goShoppingCart();
                break;
            case R.id.ll_coupon:
                gotoCoupanDialog();
                break;
            case R.id.ll_store:
                goStoreHome();
                break;
            case R.id.ll_select:
                showSelectProduct(0);
                break;
            case R.id.ll_product_review:
                goProductReview();
                break;
            case R.id.ll_c2c:
                if (product == null) {
                    return;
                }
                // Compares the logged-in user id with the shop owner's id parsed from a string;
                // contacting one's own shop shows a toast instead of opening the chat.
                if (SPUtil.getUserId() == Long.parseLong(product.getShopUserID())) {
                    Toast.makeText(App.getInstance().getApplicationContext(), "不能跟自己联系", Toast.LENGTH_SHORT).show();
                } else {
                    ARouter.getInstance().build("/activity/chat/tuikit")
                            .withString("id", product.getShopUserID())
                            .withString("chatName", product.getShopNickName())
                            .withBoolean("isGroup", false).navigation();
                }
                break;
            case R.id.ll_collect:
                if (product == null) {
                    return;
                }
                // Collecting needs a login. Without a token the login screen opens, and nothing is
                // toggled.
                if (SPUtil.getToken() == null || SPUtil.getToken().isEmpty()) {
                    ARouter.getInstance().build("/activity/login").navigation();
                    return;
                }
                // product.isCommFollow decides between cancel and collect; the success callbacks
                // flip that flag and the icon.
                if (product.isCommFollow()) {
                    cancelProductCollect();
                } else {
                    productCollect();
                }
                break;
            case R.id.ll_address:
                goAddress();
                break;
            case R.id.v_status:

                break;
            case R.id.goods_more:
                // The popup is built lazily on the first tap and reused afterwards.
                initListPopupIfNeed();
                mListPopup.setAnimStyle(2);
                mListPopup.setPreferredDirection(QMUIPopup.DIRECTION_NONE);
                mListPopup.show(view);
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }


    private QMUIListPopup mListPopup;

    /**
     * Builds the overflow popup once, 90×140 dp, with share at position 0 and report at position
     * 1.
     */
    private void initListPopupIfNeed() {
        if (mListPopup == null) {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

            popList.add(new PopItem(R.mipmap.my_icon_share, "分\t享"));
            popList.add(new PopItem(R.mipmap.my_icon_report, "举\t报"));

            PopRightAdapter adapter = new PopRightAdapter(this, popList, R.layout.pop_list2);
            mListPopup = new QMUIListPopup(getContext(), QMUIPopup.DIRECTION_NONE, adapter);
            mListPopup.create(QMUIDisplayHelper.dp2px(this, 90), QMUIDisplayHelper.dp2px(this, 140), new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    if (position == 0) {
                        // Sharing needs the title and shop name, so a product that is not loaded
                        // or is incomplete stops here with a toast.
                        if (product == null || product.getCommodityTitle() == null || product.getShopNickName() == null) {
                            Toast.makeText(ProductDetailsActivity.this, "数据异常, 请联系管理员", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        String url = "https://share.example/shopDetail/index.html?id=" + productId + "#/";
                        UMWeb umWeb = new UMWeb(url);
                        umWeb.setTitle(product.getShopNickName());
                        // The thumbnail (the cover URL, or the launcher logo when the cover is
                        // empty) is built on a worker thread. The share dialog is shown back on
                        // the UI thread through runOnUiThread, since it touches views.
                        Thread th = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                if (product.getUrlCover() != null && !product.getUrlCover().isEmpty()) {
                                    umWeb.setThumb(new UMImage(ProductDetailsActivity.this, product.getUrlCover()));
                                } else {
                                    umWeb.setThumb(new UMImage(ProductDetailsActivity.this, BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher_logo)));
                                }
                                umWeb.setDescription(product.getCommodityTitle());
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        AppUtil.INSTANCE.showShareDialog(ProductDetailsActivity.this, "商城商品", umWeb);

                                    }
                                });
                            }
                        });

                        th.start();
                    }

                    if (position == 1) {
                        // Reporting also requires a login. The request passes 2 and the product id
                        // to RetrofitManager's jubao; success and error each show a toast.
                        if (SPUtil.getToken() == null || SPUtil.getToken().isEmpty()) {
                            ARouter.getInstance().build("/activity/login").navigation();
                            return;
                        }
                        RetrofitManager.getInstance().jubao(2, "" + productId).subscribe(new HttpObserver<String>() {
                            @Override
                            public void onNext(@android.support.annotation.Nullable String data, @NotNull String msg) {
                                Toast.makeText(ProductDetailsActivity.this, "举报成功", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onError(int code, @NotNull String msg) {
                                Toast.makeText(ProductDetailsActivity.this, "" + msg, Toast.LENGTH_SHORT).show();

                            }
                        });
                    }


                    // Runs for either item. The early returns above skip it, so in those cases the
                    // popup stays open.
                    mListPopup.dismiss();
                }
            });
            mListPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                }
            });
        }
    }

    private CoupouAdapter coupouAdapter;
    private AlertDialog coupanDialog;

    /**
     * Creates the coupon dialog on first use and reshows the same instance afterwards. A tap while
     * it is already showing does nothing.
     */
    private void gotoCoupanDialog() {
        if (coupanDialog != null) {
            if (coupanDialog.isShowing()) {
                return;
            }
            coupanDialog.show();
            return;
        }

        View view = View.inflate(this, R.layout.dialog_coupon_list, null);
        TextView tvOk = view.findViewById(R.id.tv_ok);

        RecyclerView couponList = view.findViewById(R.id.coupou_list);

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                coupanDialog.dismiss();
            }
        });

        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(ProductDetailsActivity.this);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        couponList.setLayoutManager(gridLayoutManager);
        // Wraps the shared coupouLists, so coupons loaded earlier or later appear through the same
        // list instance.
        coupouAdapter = new CoupouAdapter(this, coupouLists);
        couponList.setAdapter(coupouAdapter);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Not cancelable, so back presses and outside taps leave it open; only tv_ok closes it.
        builder.setCancelable(false);
        coupanDialog = builder.create();
        coupanDialog.setView(view);
        coupanDialog.show();
    }

    private void goAddress() {
        // Request code 1 must match the check in onActivityResult, which reads the chosen address
        // from the result.
        ARouter.getInstance().build("/activity/market/address/select_address")
                .withString("selectId", addressId).navigation(this, 1);
    }

    private void productCollect() {
        userPresenter.collection(productId);
    }

    private void cancelProductCollect() {
        userPresenter.cancelCollection(productId);
    }

    private void goProductReview() {
        ARouter.getInstance().build("/activity/market/review/product_review").withString("productId", productId).navigation();
    }

    private void goShoppingCart() {
        ARouter.getInstance().build("/activity/market/shopping_cart").navigation();
    }

    /**
     * Needs the shop id from the loaded product, so the tap does nothing until the details arrive.
     */
    private void goStoreHome() {
        if (product == null) {
            return;
        }
        ARouter.getInstance().build("/activity/market/store/home")
                .withString("storeId", product.getShopId()).navigation();
    }

    /**
     * The most recent spec dialog. The cart handlers below read its insurance selection and its
     * haveAxb flag.
     */
    SelectProductBottomDialog dialog;
    private String addressId;
    private AddressBean currentAddressBean;

    private void showSelectProduct(int state) {
        if (product == null) {
            return;
        }
        // A fresh dialog each time, seeded with the current spec index and quantity so that it
        // reopens on the last choice.
        dialog = new SelectProductBottomDialog();
        dialog.setState(state);
        dialog.setData(product);
        dialog.setSelectItem(selectPos, selectNum);
        dialog.show(getSupportFragmentManager());
    }

    private void getLocation() {
        // Shows the city from the one-shot location callback in tv_location; the shipping address
        // is held separately in currentAddressBean.
        GaoDeUtils.getAddressByOne(getContext(), new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                tv_location.setText(aMapLocation.getCity());
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SelectProductEvent event) {
        // The dialog's choice replaces the spec index and quantity. Example: content "Red" and num
        // 2 show "Red , 2件 , 可选服务".
        selectPos = event.getPos();
        selectNum = event.getNum();
        tv_spec.setText(event.getContent() + " , " + event.getNum() + "件" + " , " + "可选服务");
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent2(AddCartOrBuyEvent event) {
        // Type 1 opens order confirmation through addCart(); type 0 sends the add-to-cart request
        // to the server.
        if (event.getType() == 1) {
            addCart();
        } else if (event.getType() == 0) {
            int giftId = 0;
            // giftId is 1 when an insurance option is selected in the dialog, and 0 otherwise.
            if (dialog.getProductInsuranceAdapter() != null && dialog.getProductInsuranceAdapter().getSelectBean() != null) {
                giftId = 1;
            }
            // The server cart call needs an address id, so without a chosen address it shows a tip
            // and sends nothing.
            if(currentAddressBean == null){
                showTipDialog(TIP_FAIL, "请添加地址");
                return;
            }
            userPresenter.addCart(product.getList1().get(selectPos).getId(), selectNum,  giftId, currentAddressBean.getId());
        }
    }

    /**
     * Builds a single-product cart for order confirmation: a shop row (constructed with true), the
     * chosen item row and a footer row holding freight and count.
     */
    private void addCart() {
        List<CartItemBean> list = new ArrayList<>();
        CartItemBean shop = new CartItemBean(true, "");
        CartItemBean foot = new CartItemBean(false, "");
        shop.setStopName(product.getShopNickName());
        shop.setStopId(product.getShopId());

        CartItemBean item = new CartItemBean(false, "");
        ProductSpecBean selectSpec = product.getList1().get(selectPos);
        item.setCommodityCount(selectNum);
        item.setCommSpecificationId(selectSpec.getId());
        item.setCommodityTitle(product.getCommodityTitle());

        // When the dialog's haveAxb is set, the product's axb price is added per unit and stored
        // on the footer.
        double axbDouble = 0;
        if (dialog.haveAxb) {
            String axb = product.getAxbPrice();
            axbDouble = Double.parseDouble(axb);
            foot.setAxbPrice((float) axbDouble);
        }

        // Example: unit price "10.5", axb 2, quantity 3 and freight 5 give (10.5 + 2) × 3 + 5 =
        // 42.5.
        double currentTotalPrice = (Double.parseDouble(selectSpec.getCommodityPrice()) + axbDouble) * selectNum + product.getFreight();

        item.setCommodityPrice(Double.parseDouble(selectSpec.getCommodityPrice()));
        item.setCommSpecification(selectSpec.getCommodityDescribe());
        // pic type 10 is used as the cart item picture
        for (int i = 0; product.getListCommPic() != null && i < product.getListCommPic().size(); i++) {
            // No break, so the last picture of type 10 becomes the item picture; with none, the
            // picture URL stays unset.
            if (product.getListCommPic().get(i).getPicType() == 10) {
                item.setCommodityPicURL(product.getListCommPic().get(i).getUrl());
            }
        }
        item.setStopId(product.getShopId());
        item.setSelect(true);
        item.setCommId(productId);


        foot.setFreight(product.getFreight());
        foot.setCommodityCount(selectNum);
        foot.setSelect(false);
        foot.setStopId(product.getShopId());

        list.add(shop);
        list.add(item);
        list.add(foot);

        // currentAddressBean is passed as is, so it may be null when no address was loaded or
        // picked.
        ARouter.getInstance().build("/activity/market/order/product_confirm_order")
                .withSerializable("cartList", (Serializable) list)
                .withSerializable("address", currentAddressBean)
                .withDouble("price",currentTotalPrice).navigation();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the address picker started with request code 1. A result without an
        // "address" extra keeps the current address.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            AddressBean addressBean = (AddressBean) data.getSerializableExtra("address");
            if (addressBean != null) {
                currentAddressBean = addressBean;
                tv_address.setText(currentAddressBean.getAddressDetails());
                addressId = currentAddressBean.getId();
            }
        }
    }
}
