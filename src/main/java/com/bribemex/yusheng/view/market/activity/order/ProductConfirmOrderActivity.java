/*
 * Confirm-order screen. It shows the delivery address and the cart rows grouped per store, lets
 * the user change the address, invoice and per-store coupon, and then submits an AddOrderBean.
 * obtainData first renders the address and the cart, then creates the presenter whose callbacks
 * drive everything else. It fetches the address list only when no address was passed in. The
 * address picker answers on request 1 and the invoice screen on request 2, both through
 * onActivityResult. A chosen coupon is written onto its store's end row in the adapter data, and
 * goSettlement reads it back from there when it builds the shops list.
 */
package com.bribemex.yusheng.view.market.activity.order;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.bribemex.yusheng.App;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.TongjiUtils;
import com.bribemex.yusheng.net.bean.ReceiptBean;
import com.bribemex.yusheng.net.store.bean.CouponBean;
import com.bribemex.yusheng.net.user.UserPresenter;
import com.bribemex.yusheng.net.user.UserPresenterImpl;
import com.bribemex.yusheng.net.user.bean.AddOrderBean;
import com.bribemex.yusheng.net.user.bean.AddressBean;
import com.bribemex.yusheng.net.user.bean.CartItemBean;
import com.bribemex.yusheng.util.MyUtils;
import com.bribemex.yusheng.view.base.TitleActivity;
import com.bribemex.yusheng.view.market.adapter.ProductConfirmOrderAdapter;
import com.bribemex.yusheng.view.widget.customview.BottomListDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 确认订单
 */
@Route(path = "/activity/market/order/product_confirm_order")
public class ProductConfirmOrderActivity extends TitleActivity {
    /**
     * These view fields are filled by the generated view binding and set back to null by its
     * unbind.
     */
    RecyclerView recycler_order;
    NestedScrollView mScrollView;
    TextView tvAddressName;
    TextView tvAddressPhone;
    QMUIRoundButton btAddressType;
    QMUIRoundButton btAddressDefault;
    TextView tvAddressDetails;
    TextView tvPrice;
    LinearLayout ll_location;
    LinearLayout ll_add_address;

    /**
     * This list is changed in place by initRecyclerCart, which inserts marker rows into it before
     * it is handed to the adapter.
     */
    ArrayList<CartItemBean> cartList;

    String addressId;

    private ProductConfirmOrderAdapter orderAdapter;

    private UserPresenter userPresenter;

    /**
     * A null value means no address is chosen. It decides which address container is visible and
     * makes goSettlement stop with a tip.
     */
    AddressBean currentAddressBean;
    /**
     * This is the total before any coupon. Choosing a coupon only changes the tvPrice text, so
     * this value still goes to the statistics call.
     */
    double totalPrice = 0;

    /**
     * Holds the invoice data for the order. Its type is set to 1 in obtainData and overwritten by
     * the invoice screen's result.
     */
    ReceiptBean receiptBean = new ReceiptBean();

    // 优惠券列表
    private List<CouponBean> couponList = new ArrayList<>();

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_product_confirm_order);

    }

    @Override
    protected void initView() {
        super.initView();
        // Shows the price as passed in, using plain double-to-String conversion, so 99.5 displays
        // as "¥99.5".
        tvPrice.setText("¥" + totalPrice);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void obtainData() {
        // Both renders run before the presenter exists. initAddress therefore shows the "add
        // address" container when no address came with the Intent, and the list fetch below may
        // fill it in later.
        initAddress();
        initRecyclerCart();

        receiptBean.setInvoiceType(1);

        // The anonymous implementation routes each network result back into this activity's fields
        // and views.
        userPresenter = new UserPresenter(new UserPresenterImpl(getContext()) {
            @Override
            public void onGetAddressListSuccess(List<AddressBean> addressBeanList) {
                // On an empty or null list it returns without changing anything, so the
                // add-address container stays visible.
                if (addressBeanList == null || addressBeanList.size() == 0)
                    return;
                AddressBean defaultAddressBean = null;
                // There is no break, so when several addresses are flagged default, the last one
                // wins.
                for (int i = 0; i < addressBeanList.size(); i++) {
                    if (addressBeanList.get(i).getTdefault()) {
                        defaultAddressBean = addressBeanList.get(i);
                    }
                }
                // An address that was passed in or already picked is never replaced. Otherwise the
                // default address is used, or the first entry if none is flagged.
                if (currentAddressBean == null) {
                    if (defaultAddressBean != null) {
                        currentAddressBean = defaultAddressBean;
                    } else {
                        currentAddressBean = addressBeanList.get(0);
                    }
                }
                initAddress();
            }

            @Override
            public void onGetAddressListFail(int res, String error) {
                // On failure it only hides the address card and leaves the add-address container
                // as initAddress set it.
                ll_location.setVisibility(View.GONE);
            }

            @Override
            public void onAddOrderSuccess(String msg) {
                // 跳转到我的订单
                ARouter.getInstance().build("/activity/market/order/my_order")
                        .withInt("selectItem", 1)
                        .navigation();
                // The screen is closed after opening the order list (tab 1), so going back does
                // not return to an order that was already submitted.
                ProductConfirmOrderActivity.this.finish();
            }

            @Override
            public void onAddOrderFail(int res, String error) {
                // Prefixing with "" keeps the toast from failing when error is null; it then shows
                // "null".
                Toast.makeText(ProductConfirmOrderActivity.this, "" + error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onGetMyCouponListSuccess(List<CouponBean> list) {
                // Replaces the list used by showBottomDialog and by the index lookup in onSure, so
                // the dialog always matches the latest store query.
                couponList = list;
                showBottomDialog();
            }

            @Override
            public void onGetMyCouponListFail(int res, String error) {

            }
        });
        // With a preselected address the list is never fetched.
        if (currentAddressBean == null) {
            userPresenter.getAddressList();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. When no address comes back, the old one is kept but the views
        // are still refreshed.
        if (requestCode == 1 && resultCode == -1) {
            AddressBean addressBean = (AddressBean) data.getSerializableExtra("address");
            if (addressBean != null) {
                currentAddressBean = addressBean;
            }
            initAddress();
        }
        // The invoice screen signals success with the custom code 200, not RESULT_OK.
        if (requestCode == 2 && resultCode == 200) {
            ReceiptBean careReceiptBean = (ReceiptBean) data.getSerializableExtra("receiptInfo");
            // Only code, type and title are copied into the existing receiptBean, so goSettlement
            // and writeReceipt see the updated values.
            receiptBean.setInvoiceCode(careReceiptBean.getInvoiceCode());
            receiptBean.setInvoiceType(careReceiptBean.getInvoiceType());
            receiptBean.setTitle(careReceiptBean.getTitle());
            Logger.e("receiptBean" + receiptBean);
        }
    }

    /**
     * 初始化地址
     */
    private void initAddress() {
        // Exactly one of the two containers is visible: the add-address prompt when there is no
        // address, otherwise the address card.
        if (currentAddressBean == null) {
            ll_add_address.setVisibility(View.VISIBLE);
            ll_location.setVisibility(View.GONE);
        } else {
            ll_add_address.setVisibility(View.GONE);
            ll_location.setVisibility(View.VISIBLE);
        }
        // The second null check stops the field reads below when there is no address.
        if (currentAddressBean == null) {
            return;
        }
        if (currentAddressBean.getTdefault()) {
            btAddressDefault.setVisibility(View.VISIBLE);
        } else {
            btAddressDefault.setVisibility(View.GONE);
        }
        tvAddressName.setText(currentAddressBean.getReceiverName());
        tvAddressPhone.setText(currentAddressBean.getReceiverPhone());
        btAddressType.setText(currentAddressBean.getTypeText());
        tvAddressDetails.setText(currentAddressBean.getAddressDetails());
    }

    private void initRecyclerCart() {
        Logger.e("cartList size : " + cartList.size());
        Logger.e("购物车列表cartList: " + cartList.toString());
        // Starting at 1 skips a header at index 0. Before every later header it inserts a
        // non-header row that carries the previous row's store id, and the extra i++ steps past
        // the shifted header. For [H1, A, H2, B], at i=2 a marker with A's store id goes in: [H1,
        // A, M, H2, B]. i then becomes 4 and reaches B, and no marker is added after the last
        // store.
        for (int i = 1; i < cartList.size(); i++) {

            if (cartList.get(i).isHeader) {
                CartItemBean addItem2 = new CartItemBean(false, "");
                addItem2.setSelect(false);
                addItem2.setStopId(cartList.get(i - 1).getStopId());
                // 加入标记
                cartList.add(i, addItem2);
                // 跳过标记index
                i++;
            }

        }
        orderAdapter = new ProductConfirmOrderAdapter(getContext(), cartList);

        recycler_order.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recycler_order.setAdapter(orderAdapter);
        recycler_order.setNestedScrollingEnabled(false);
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
        return "确认订单";
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Request code 1 makes the chosen address return through onActivityResult.
            case R.id.ll_add_address:
                ARouter.getInstance()
                        .build("/activity/market/address/select_address")
                        .navigation(this, 1);
                break;
            // Passes the current id so the picker can mark it. This card is only visible when
            // currentAddressBean is set.
            case R.id.ll_location:
                ARouter.getInstance()
                        .build("/activity/market/address/select_address")
                        .withString("selectId", currentAddressBean.getId())
                        .navigation(this, 1);
                break;
            case R.id.ll_settlement:
                goSettlement();
                break;
        }
    }

    /**
     * 提交
     */
    private void goSettlement() {
        // Both checks show a failure tip and return before anything is built or sent.
        if (currentAddressBean == null) {
            showTipDialog(TIP_FAIL, "请选择地址");
            return;
        }
        if (cartList.size() == 0) {
            showTipDialog(TIP_FAIL, "订单商品为空");
            return;
        }
        // If any row has a non-zero axbPrice, isAxb becomes 1 and is then stamped on every item of
        // every shop.
        int isAxb = 0;
        for (int i = 0; i < cartList.size(); i++) {
            if (cartList.get(i).getAxbPrice() != 0f) {
                isAxb = 1;
            }
        }
        ArrayList<AddOrderBean.ShopsBean> shopsList = new ArrayList<>();
        AddOrderBean addOrderBean = new AddOrderBean(currentAddressBean.getId(), shopsList);

        AddOrderBean.ShopsBean shopsBean = null;
        // Rows are read in list order: a header closes the previous shop and opens a new one, an
        // end row attaches its coupon to the open shop, and any other row becomes an item of the
        // open shop. For [H(S1), A, B, E(coupon c, minPoint 1), H(S2), C], shop S1 gets items A
        // and B with official coupon c, and shop S2 gets C.
        for (int j = 0; j < cartList.size(); j++) {
            CartItemBean cartItemBean = cartList.get(j);
            if (cartItemBean.isEnd()) {
                // Rows with an empty coupon id, or ones before the first header, attach nothing.
                if (!MyUtils.isEmpty(cartItemBean.getCouponId()) && shopsBean != null) {
                    // 非平台优惠券
                    if (cartItemBean.getMinPoint() == 0) {
                        // minPoint 1 is sent as the platform coupon id. Every other value, 0
                        // included, is sent as the store coupon id.
                        shopsBean.setCouponId(cartItemBean.getCouponId());
                    } else if (cartItemBean.getMinPoint() == 1) {
                        // 平台优惠券
                        shopsBean.setOfficialCouponId(cartItemBean.getCouponId());
                    } else {
                        shopsBean.setCouponId(cartItemBean.getCouponId());
                    }
                }
            } else if (cartItemBean.isHeader) {
                if (shopsBean != null) {
                    addOrderBean.getShops().add(shopsBean);
                }
                // The header's message becomes the shop's note, and its store id identifies the
                // shop.
                shopsBean = new AddOrderBean.ShopsBean("", cartItemBean.getMessage(), "", cartItemBean.getStopId(), new ArrayList<>());
            } else {

                // Items are built from the specification id, the cart id and the quantity. An item
                // that comes before any header is dropped.
                AddOrderBean.ShopsBean.ItemsBean itemsBean = new AddOrderBean.ShopsBean.ItemsBean(cartItemBean.getCommSpecificationId(), cartItemBean.getCartID(), cartItemBean.getCommodityCount());
                itemsBean.setHaveAxb(isAxb);
                if (shopsBean != null) {
                    shopsBean.getItems().add(itemsBean);
                }
            }
        }
        // The loop only adds a shop when the next header appears, so the last open shop is added
        // here.
        addOrderBean.getShops().add(shopsBean);

        // The invoice code is sent only when it is non-empty. Type and title are sent together,
        // and only when a title exists.
        if (receiptBean.getInvoiceCode() != null && receiptBean.getInvoiceCode().length() != 0) {
            addOrderBean.setInvoiceCode(receiptBean.getInvoiceCode());
        }
        if (receiptBean.getTitle() != null && receiptBean.getTitle().length() != 0) {
            addOrderBean.setInvoiceType(receiptBean.getInvoiceType());
            addOrderBean.setTitle(receiptBean.getTitle());
        }

        // Any exception from the statistics call is swallowed, so order submission always goes
        // ahead. The price sent is the pre-coupon totalPrice.
        try {
            TongjiUtils.xiadan(App.getInstance(),"123456",
                    "普通商品",totalPrice,1,
                    TongjiUtils.普通商品);
        }catch (Exception e){
        }

        // The result comes back through onAddOrderSuccess or onAddOrderFail.
        userPresenter.addOrder(addOrderBean);
    }

    /**
     * 选择店铺券
     */
    private String mStoreId;

    public void selectCouponByStore(String stopId) {
        // The store id is remembered so that onSure, which runs after the async coupon fetch,
        // knows which store's end row gets the coupon.
        mStoreId = stopId;
        userPresenter.getMyCouponListByStoreId(stopId);
    }

    /**
     * 确认订单中购买爱下宝
     *
     * @param stopId
     */
    public void selectAxbCoupon(String stopId) {

        if (bottomListDialog == null) {
            bottomListDialog = new BottomListDialog();
        }
        if (bottomListDialog.isAdded()) {
            bottomListDialog.dismiss();
        }

    }

    public void writeReceipt(double totalPrice) {
        // Request code 2 sends the result to onActivityResult, which accepts it only with code
        // 200. The current invoice fields are passed so the form can show them.
        ARouter.getInstance()
                .build("/activity/receipt/detail")
                .withDouble("money", totalPrice)
                .withString("title", receiptBean.getTitle())
                .withString("invoiceCode", receiptBean.getInvoiceCode())
                .withInt("InvoiceType", receiptBean.getInvoiceType())
                .navigation(this, 2);
    }

    private BottomListDialog bottomListDialog;

    /**
     * 显示购物券选择列表
     */
    private void showBottomDialog() {
        // The dialog instance is reused across calls, and an open one is dismissed before it is
        // shown again.
        if (bottomListDialog == null) {
            bottomListDialog = new BottomListDialog();
        }
        if (bottomListDialog.isAdded()) {
            bottomListDialog.dismiss();
        }
        bottomListDialog.setTotalPrica(totalPrice);
        List<BottomListDialog.BottomBean> mCheckList = new ArrayList<>();
        for (int i = 0; i < couponList.size(); i++) {
            CouponBean couponBean = couponList.get(i);
            // A coupon without a full price counts as threshold 0. Any other value must parse as a
            // double.
            BottomListDialog.BottomBean bottomBean = new BottomListDialog.BottomBean(couponBean.getCouponDes(),
                    false, couponBean.getId(), couponBean.getFullPrice() == null ? 0 : Double.parseDouble(couponBean.getFullPrice()),
                    couponBean.getMinPoint());
            mCheckList.add(bottomBean);
        }
        // The "no coupon" entry is always last and preselected, so a selected index equal to
        // couponList.size() means no coupon.
        mCheckList.add(new BottomListDialog.BottomBean("不使用购物券", true, "", 0, 0));
        bottomListDialog.show(getSupportFragmentManager());

        bottomListDialog.setClickListener(new BottomListDialog.BottomDialogClickListener() {
            @Override
            public void onSure(View view, List<Integer> pos) {
                CouponBean couponBean = null;
                // Only the first selected index is used. The last entry maps to a blank coupon
                // with an empty id, which clears the store's coupon.
                if (pos.get(0) >= couponList.size()) {
                    couponBean = new CouponBean();
                    couponBean.setId("");
                } else {
                    couponBean = couponList.get(pos.get(0));
                }
                // The coupon goes on the first end row whose store id equals mStoreId.
                // goSettlement later reads couponId and minPoint from that row.
                for (int i = 0; i < orderAdapter.getData().size(); i++) {
                    if (orderAdapter.getData().get(i).getStopId().equals(mStoreId) &&
                            orderAdapter.getData().get(i).isEnd()) {
                        orderAdapter.getData().get(i).setCouponId(couponBean.getId());
                        orderAdapter.getData().get(i).setCouponDes(couponBean.getCouponDes());
                        orderAdapter.getData().get(i).setMinPoint(couponBean.getMinPoint());
                        orderAdapter.notifyItemChanged(i);
                        break;
                    }
                }
                // 判断是折扣还是固定金额
                String oldPriceS = String.valueOf(totalPrice);
                if (couponBean.getCouponType() == 0) {
                    // Type 0 is a discount in tenths: a discount of 8 gives a factor of 0.8, so
                    // 200.0 shows as ¥160.00.
                    BigDecimal bigDecimal = new BigDecimal(oldPriceS);
                    BigDecimal result = bigDecimal.multiply(new BigDecimal(new BigDecimal(couponBean.getDiscount()).divide(new BigDecimal("10")).toString()));
                    tvPrice.setText("¥" + result.toString());
                } else if (couponBean.getCouponType() == 1) {
                    // Type 1 subtracts a fixed amount: 200.0 minus 30 shows as ¥170.0.
                    String result = new BigDecimal(oldPriceS).subtract(new BigDecimal(couponBean.getReducePrice())).toString();
                    tvPrice.setText("¥" + result);
                } else {
                    // Any other type shows the original total.
                    tvPrice.setText("¥" + totalPrice);
                }
            }

            @Override
            public void onSure2(View view, List<String> pos) {

            }

            @Override
            public void onItemClick(View view, int position) {

            }

            @Override
            public void onClose() {

            }
        });
        bottomListDialog.setSingle(true);
        bottomListDialog.setTitleContent("选择购物券");
        bottomListDialog.setList(mCheckList);
    }
}
