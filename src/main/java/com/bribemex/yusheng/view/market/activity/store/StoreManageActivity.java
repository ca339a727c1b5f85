/*
 * Drives a store-management screen. It loads the store's info and coupons through a
 * StorePresenter, then fetches the store's products once the info arrives. Coupons appear in a
 * horizontal list and products in a two-column grid. Every result comes back through callbacks
 * overridden on an anonymous StorePresenterImpl, which update the adapters and stop the
 * pull-to-refresh spinner. Fields such as product_state, deleteCouponPos and upOrDownPosition
 * carry a user's choice from a click handler to the later callback that needs it.
 */
package com.bribemex.yusheng.view.market.activity.store;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.popup.QMUIListPopup;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.net.base.SPUtil;
import com.bribemex.yusheng.net.bean.ProductBean;
import com.bribemex.yusheng.net.bean.StoreInfoBean;
import com.bribemex.yusheng.net.store.StorePresenter;
import com.bribemex.yusheng.net.store.StorePresenterImpl;
import com.bribemex.yusheng.net.store.bean.CouponBean;
import com.bribemex.yusheng.view.base.TitleActivity;
import com.bribemex.yusheng.view.base.adapter.BaseRecyclerAdapter;
import com.bribemex.yusheng.view.base.base.BaseActivity;
import com.bribemex.yusheng.view.market.adapter.CouponAdapter;
import com.bribemex.yusheng.view.market.adapter.StoreProductAdapter;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered with ARouter under this path, so other screens open it by path string rather than by
 * class.
 */
@Route(path = "/activity/market/store/manage")
public class StoreManageActivity extends TitleActivity {

    /**
     * Products shown in the grid. onProductListSuccess clears and refills this list and then
     * notifies productAdapter, and item clicks and productUpOrDown index into it by position.
     */
    List<ProductBean> productList = new ArrayList<>();
    /**
     * Initial list given to couponAdapter; later updates go through couponAdapter.setData and
     * getData rather than through this field.
     */
    List<CouponBean> couponList = new ArrayList<>();
    RecyclerView recyclerCoupon;
    CouponAdapter couponAdapter;
    StoreProductAdapter productAdapter;
    RecyclerView recycler_product;
    TextView tv_store_name;    //店铺名称
    TextView tv_store_fans;    //店铺粉丝
    QMUIRadiusImageView iv_store_logo;
    View look_all;    //全部订单
    SwipeRefreshLayout refresh;
    TextView text_all;
    List<String> popList;

    /**
     * Null until onStoreInfoSuccess runs. onViewClicked and the filter popup read its id, so they
     * depend on it being set.
     */
    StoreInfoBean storeInfo;
    StorePresenter storePresenter;

    private QMUIListPopup mListPopup;

    /**
     * Index of the coupon the user chose to delete, held from the click until
     * onDeleteCouponSuccess removes that row; -1 means no deletion is pending.
     */
    int deleteCouponPos = -1;
    /**
     * Compared against ProductBean.getCommState by the product-list filter and set from the filter
     * popup choice.
     */
    int product_state = -1;    //-1 全部, 10 已上架, 0 已下架
    /**
     * Grid position passed to productUpOrDown, read again in onProductUpOrDownSuccess to update
     * that item's state.
     */
    int upOrDownPosition = -1;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_store_manage);
    }

    @Override
    protected void obtainData() {
        // The presenter wraps an anonymous StorePresenterImpl whose overridden callbacks receive
        // the results of every request made below.
        storePresenter = new StorePresenter(new StorePresenterImpl(getContext()) {
            @Override
            public void onStoreInfoSuccess(StoreInfoBean bean) {
                if (bean == null) return;
                tv_store_name.setText(bean.getShopName());
                tv_store_fans.setText("粉丝 " + bean.getFansCount());
                // Falls back to the user's cover image stored under "userCover" when the store has
                // no logo.
                if (bean.getShopLogo() != null)
                    Glide.with(StoreManageActivity.this).load(bean.getShopLogo()).into(iv_store_logo);
                else
                    Glide.with(StoreManageActivity.this).load(SPUtil.getString("userCover")).into(iv_store_logo);
                storeInfo = bean;

                // Products are requested only here, once the store id is known, so each info load
                // (the first one and every pull-to-refresh) also reloads products.
                storePresenter.getProductList(bean.getId());
                // The info and coupon callbacks each stop the spinner, so it stops as soon as
                // either request reports back.
                if (refresh != null && refresh.isRefreshing()) {
                    refresh.setRefreshing(false);
                }
            }

            @Override
            public void onStoreInfoFail(int code, String msg) {
                if (refresh != null && refresh.isRefreshing()) {
                    refresh.setRefreshing(false);
                }
            }

            @Override
            public void onCouponListSuccess(List<CouponBean> couponlist) {
                if (refresh != null && refresh.isRefreshing()) {
                    refresh.setRefreshing(false);
                }
                couponAdapter.setData(couponlist);
            }

            @Override
            public void onCouponListFail(int code, String msg) {
                if (refresh != null && refresh.isRefreshing()) {
                    refresh.setRefreshing(false);
                }
            }

            @Override
            public void onProductListSuccess(List<ProductBean> list) {
                productList.clear();
                // Filters synchronously: with product_state -1 every product passes, otherwise
                // only matching ones. For example, state 10 keeps products with commState 10 and
                // drops those with 0.
                Observable.fromIterable(list)
                        .filter(productBean -> {
                            if (product_state == -1) {
                                return true;
                            } else {
                                return productBean.getCommState() == product_state;
                            }
                        })
                        .subscribe(productBean -> productList.add(productBean));
                productAdapter.notifyDataSetChanged();
            }

            @Override
            public void onProductUpOrDownSuccess(int type) {
                // Type 0 sets the item to commState 10 and type 1 sets it to 0, the same codes
                // product_state uses for on-shelf and off-shelf.
                if (type == 0) {
                    productAdapter.getData().get(upOrDownPosition).setCommState(10);
                    productAdapter.notifyDataSetChanged();
                } else if (type == 1) {
                    productAdapter.getData().get(upOrDownPosition).setCommState(0);
                    productAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onProductUpOrDownFail(int code, String msg) {
                Toast.makeText(StoreManageActivity.this, "" + msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onDeleteCouponSuccess(String msg) {
                // Removes the row locally instead of reloading the coupon list, then resets the
                // pending index to -1.
                if (deleteCouponPos != -1) {
                    couponAdapter.delete(deleteCouponPos);
                }
                deleteCouponPos = -1;
                showTipDialog(BaseActivity.TIP_SUCCESS, "删除成功");
            }

            @Override
            public void onDeleteCouponFail(int code, String msg) {
                showTipDialog(BaseActivity.TIP_FAIL, msg);
            }

            @Override
            public void onProductListFail(int code, String msg) {
            }
        });
        // Both requests start here; products are requested later, from onStoreInfoSuccess.
        storePresenter.getStoreInfo();
        storePresenter.getStoreCoupon();
    }

    @Override
    protected void initEvent() {
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                storePresenter.getStoreInfo();
                // Empties the visible coupons before reloading, so the list stays empty until
                // onCouponListSuccess supplies new data.
                couponAdapter.getData().clear();
                couponAdapter.notifyDataSetChanged();
                storePresenter.getStoreCoupon();
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        couponAdapter = new CouponAdapter(getContext(), couponList, true);
        recyclerCoupon.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerCoupon.setAdapter(couponAdapter);
        couponAdapter.setListener(new CouponAdapter.CouponClickListener() {
            @Override
            public void onClick(int pos, View view) {
                // Records the position before the dialog opens; onBtn2 and onDeleteCouponSuccess
                // both read it back from the field.
                deleteCouponPos = pos;
                showQMUIDialog("删除购物券", "是否删除购物券,请选择", new BaseActivity.QMUIActionListener() {
                    @Override
                    public void onBtn2(QMUIDialog dialog, int index) {
                        // Confirming sends the coupon's id together with its availableShopId;
                        // onBtn1 sends no request.
                        storePresenter.deleteCoupon(couponAdapter.getData().get(deleteCouponPos).getId(), couponAdapter.getData().get(deleteCouponPos).getAvailableShopId());
                    }

                    @Override
                    public void onBtn1(QMUIDialog dialog, int index) {

                    }
                });
            }
        });

        productAdapter = new StoreProductAdapter(getContext(), productList);
        recycler_product.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recycler_product.setAdapter(productAdapter);
        productAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Passes the tapped product's id under "productId" to the details screen.
                ARouter.getInstance().build("/activity/market/product_details").withString("productId", productList.get(position).getId()).navigation();
            }
        });
    }


    /**
     * Shared click handler for the header buttons. Until storeInfo is loaded, any click only shows
     * the loading dialog and does nothing else.
     */
    public void onViewClicked(View view) {
        if (storeInfo == null) {
            showLoadingDialog();
            return;
        }
        switch (view.getId()) {
            case R.id.look_all:    //全部订单
                ARouter.getInstance().build("/activity/market/store/store_order").withInt("position", 0).navigation();
                break;
            case R.id.text_all:    //商品筛选
                showPop(view);
                break;
            case R.id.ll_add_coupon:    //添加优惠券
                ARouter.getInstance().build("/activity/market/store/add_coupon").withString("storeId", storeInfo.getId()).navigation();
                break;
            case R.id.qrbt_edit_info:    //编辑店铺信息
                // Opened for a result with request code 20; onActivityResult closes this screen
                // when that edit returns RESULT_OK.
                ARouter.getInstance().build("/activity/market/store/info_modify").withString("storeId", storeInfo.getId()).withString("title", storeInfo.getShopName()).navigation(this, 20);
                break;
            case R.id.rl_add_product:    //添加商品
                ARouter.getInstance().build("/activity/market/store/add_product").withString("storeId", storeInfo.getId()).navigation();

                break;
            // ll_1 to ll_5 open the store order screen on tabs 0 to 4; look_all opens tab 0, like
            // ll_1.
            case R.id.ll_1:
                ARouter.getInstance().build("/activity/market/store/store_order").withInt("position", 0).navigation();
                break;
            case R.id.ll_2:
                ARouter.getInstance().build("/activity/market/store/store_order").withInt("position", 1).navigation();

                break;
            case R.id.ll_3:
                ARouter.getInstance().build("/activity/market/store/store_order").withInt("position", 2).navigation();

                break;
            case R.id.ll_4:
                ARouter.getInstance().build("/activity/market/store/store_order").withInt("position", 3).navigation();

                break;
            case R.id.ll_5:
                ARouter.getInstance().build("/activity/market/store/store_order").withInt("position", 4).navigation();
                break;
        }
    }

    /**
     * Builds the filter popup on the first call and reuses it; later calls only set its animation
     * and direction and show it.
     */
    private void showPop(View view) {
        if (mListPopup == null) {
            popList = new ArrayList<>();
            popList.add("全  部");
            popList.add("已上架");
            popList.add("已下架");

            ArrayAdapter adapter = new ArrayAdapter<>(getContext(),
                    R.layout.pop_simple_list_item, popList);
            mListPopup = new QMUIListPopup(getContext(), 2, adapter);
            // 列表项点击
            mListPopup.create(QMUIDisplayHelper.dp2px(getContext(), 70), QMUIDisplayHelper.dp2px(getContext(), 180), new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Maps popup rows to product_state: row 0 to -1 (all), row 1 to 10 and row 2
                    // to 0. The product list is then refetched and filtered with the new state.
                    if (position == 0) {
                        product_state = -1;
                    } else if (position == 1) {
                        product_state = 10;
                    } else if (position == 2) {
                        product_state = 0;
                    }
                    text_all.setText(popList.get(position));
                    storePresenter.getProductList(storeInfo.getId());
                    mListPopup.dismiss();
                }
            });
            mListPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {

                }
            });
        }
        mListPopup.setAnimStyle(3);
        mListPopup.setPreferredDirection(2);
        mListPopup.show(view);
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
        return "店铺管理";
    }

    @Override
    public int getTitleRightImage() {
        return R.drawable.ic_more_white;
    }

    @Override
    public void setTitleRightImageOnClick(View view) {
        ARouter.getInstance().build("/activity/rent/manager").navigation();
    }

    /**
     * Saves the position for onProductUpOrDownSuccess, then sends the product id and type. On
     * success, type 0 leaves the item at commState 10 and type 1 leaves it at 0.
     */
    public void productUpOrDown(int position, int type) {
        upOrDownPosition = position;
        storePresenter.productUpOrDown(productList.get(position).getId(), type);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the store-info edit started with code 20 closes this
        // screen.
        if (resultCode == Activity.RESULT_OK && requestCode == 20) {
            finish();
        }
    }
}
