/*
 * Renders a flat list in which each order appears as a header row, one row per ordered item and a
 * footer row, and turns taps into order actions. Rows are tied to their order by orderId, which
 * holds the order number, while actions and removals work on the order's id. The OrderBean list
 * supplied by setOrderList maps between the two and feeds the details screen. The owning fragment
 * performs the network actions and then calls removeItem or cancelItem to update rows and beans
 * together.
 */
package com.bribemex.yusheng.view.market.adapter;

import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.net.user.bean.OrderBean;
import com.bribemex.yusheng.util.PhotoUtils;
import com.bribemex.yusheng.view.market.fragment.MyOrderFragment;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * 订单列表: each order as a header row (store and state), its product rows and a footer row (count,
 * total and the actions of its state). The rows of one order share orderId, the order number; the
 * actions send the order's id (getId of the header and footer).
 * type 1 is the seller's list, any other the buyer's.
 */
public class MyOrderAdapter extends BaseMultiItemQuickAdapter<MyOrderAdapter.OrderMap, BaseViewHolder> {

    /**
     * These values must equal the adapterType set on each row, since getItemType returns it to
     * pick the layout registered in the constructor.
     */
    public static final int TYPE_HEAD = 0, TYPE_PRODUCT = 1, TYPE_FOOT = 2;

    private final int type;
    private final MyOrderFragment fragment;
    /**
     * The tab's order-state filter; 10 is the 待付款 tab, where cancelItem removes rows instead of
     * marking them.
     */
    private final int state;
    private List<OrderBean> orderList = new ArrayList<>();

    public MyOrderAdapter(List<OrderMap> data, int type, MyOrderFragment fragment, int state) {
        super(data);
        this.type = type;
        this.fragment = fragment;
        this.state = state;
        addItemType(TYPE_HEAD, R.layout.recycler_item_my_order_head);
        addItemType(TYPE_PRODUCT, R.layout.recycler_item_order_product);
        addItemType(TYPE_FOOT, R.layout.recycler_item_my_order_foot);
    }

    /** The orders the rows were made from (the fragment's live list), for the screens that take an OrderBean. */
    public void setOrderList(List<OrderBean> orderList) {
        // Stores the reference, not a copy, so removeItem and cancelItem change the same list the
        // caller holds.
        this.orderList = orderList;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderMap item) {
        switch (helper.getItemViewType()) {
            case TYPE_HEAD:
                helper.setText(R.id.item_order_tv_store, type == 1 ? item.getNickName() : item.getShopName());
                helper.setText(R.id.item_order_tv_state, stateText(item.getOrderState()));
                // A listener is set on every bind because holders are recycled; in the seller list
                // it does nothing.
                helper.itemView.setOnClickListener(v -> {
                    if (type != 1) {
                        ARouter.getInstance().build("/activity/market/store/home")
                                .withString("storeId", item.getShopId()).navigation();
                    }
                });
                break;
            case TYPE_PRODUCT:
                convertProduct(helper, item);
                break;
            case TYPE_FOOT:
                convertFoot(helper, item);
                break;
        }
    }

    private void convertProduct(BaseViewHolder helper, OrderMap item) {
        helper.setText(R.id.item_tv_product_title, item.getTitle());
        helper.setText(R.id.item_tv_product_spec, item.getCommodityDescribe());
        helper.setText(R.id.item_tv_product_price, "¥" + item.getPrice());
        helper.setText(R.id.item_tv_product_count, "x" + item.getNum());
        PhotoUtils.loadImage(item.getPicUrl(), (ImageView) helper.getView(R.id.item_iv_product_cover));
        QMUIRoundButton option1 = helper.getView(R.id.item_bt_product_option_1);
        // All three item buttons are hidden first because a recycled holder may still show buttons
        // from another row.
        helper.getView(R.id.item_bt_product_option_2).setVisibility(View.GONE);
        helper.getView(R.id.item_bt_product_option_3).setVisibility(View.GONE);
        option1.setVisibility(View.GONE);
        int itemState = item.getItemState();
        // A buyer may withdraw a request that is pending or refused. 50 and 52 are refund states
        // and 60 and 62 exchange states, so 52 gives 取消退款 and 62 gives 取消换货. The item's own id
        // goes to cancelAfterSale.
        if (type != 1 && (itemState == 50 || itemState == 52 || itemState == 60 || itemState == 62)) {
            option1.setVisibility(View.VISIBLE);
            option1.setText(itemState < 60 ? "取消退款" : "取消换货");
            option1.setOnClickListener(v -> fragment.cancelAfterSale(item.getId()));
        } else if (itemState >= 50) {
            option1.setVisibility(View.VISIBLE);
            option1.setText(itemStateText(itemState));
            option1.setOnClickListener(v -> openDetails(item.getOrderId()));
        }
        helper.getView(R.id.item_ll_all).setOnClickListener(v -> openDetails(item.getOrderId()));
    }

    /**
     * num 3, payMent 99 and postFee 10 give "共3件商品  合计: ¥99 (含运费¥10)". All buttons are then hidden
     * before the state's actions are shown, since holders are recycled.
     */
    private void convertFoot(BaseViewHolder helper, OrderMap item) {
        helper.setText(R.id.item_order_tv_total, "共" + item.getNum() + "件商品  合计: ¥" + item.getPayMent()
                + " (含运费¥" + item.getPostFee() + ")");
        QMUIRoundButton[] buttons = {helper.getView(R.id.item_order_bt_1), helper.getView(R.id.item_order_bt_2),
                helper.getView(R.id.item_order_bt_3)};
        for (QMUIRoundButton button : buttons) {
            button.setVisibility(View.GONE);
        }
        String id = item.getId();
        // Seller footer: 去发货 appears only for state 20, and 订单详情 always appears in the second
        // slot. The return skips the buyer states.
        if (type == 1) {
            if (item.getOrderState() == 20) {
                action(buttons[0], "去发货", v -> ARouter.getInstance().build("/activity/market/order/order_send")
                        .withString("orderId", id).navigation());
            }
            action(buttons[1], "订单详情", v -> openDetails(item.getOrderId()));
            return;
        }
        // Buyer actions by order state; states other than 10, 11, 20, 30 and 40 show no buttons.
        switch (item.getOrderState()) {
            case 10:
                action(buttons[0], "去付款", v -> ARouter.getInstance().build("/activity/common/pay/type")
                        .withString("orderId", id).withString("price", item.getPayMent()).navigation());
                action(buttons[1], "取消订单", v -> fragment.cancelOrderById(id));
                break;
            case 11:
                action(buttons[0], "删除订单", v -> fragment.deleteOrderById(id));
                break;
            case 20:
                action(buttons[0], "提醒发货", v -> fragment.urgeOrder(id));
                break;
            case 30:
                action(buttons[0], "确认收货", v -> fragment.confirmReceipt(id));
                action(buttons[1], "查看物流", v -> openPackage(item));
                break;
            case 40:
                // buyerRate 0 offers 评价; any other value drops it, and the other two buttons keep
                // their slots.
                if (item.getBuyerRate() == 0) {
                    action(buttons[0], "评价", v -> ARouter.getInstance().build("/activity/market/review/add")
                            .withString("orderId", id).navigation());
                }
                action(buttons[1], "查看物流", v -> openPackage(item));
                action(buttons[2], "删除订单", v -> fragment.deleteOrderById(id));
                break;
        }
    }

    private void action(QMUIRoundButton button, String text, View.OnClickListener listener) {
        button.setVisibility(View.VISIBLE);
        button.setText(text);
        button.setOnClickListener(listener);
    }

    /**
     * Uses the picture of the first product row of the same order as the cover, or null when no
     * product row of that order is in the list.
     */
    private void openPackage(OrderMap foot) {
        String cover = null;
        for (OrderMap row : getData()) {
            if (row.getAdapterType() == TYPE_PRODUCT && foot.getOrderId().equals(row.getOrderId())) {
                cover = row.getPicUrl();
                break;
            }
        }
        ARouter.getInstance().build("/activity/market/packages/package_info")
                .withString("orderNumber", foot.getOrderNumber())
                .withString("cover", cover).navigation();
    }

    /** Opens the details of the order whose number the rows carry. */
    private void openDetails(String orderNumber) {
        // A linear search by order number; if no bean matches, the tap does nothing.
        for (OrderBean bean : orderList) {
            if (orderNumber.equals(bean.getOrderNumber())) {
                ARouter.getInstance().build("/activity/market/order/order_details")
                        .withSerializable("order", bean)
                        .withInt("type", type).navigation();
                return;
            }
        }
    }

    /** The order number of the order with this id, or null. */
    private String numberOf(String orderId) {
        for (OrderBean bean : orderList) {
            if (orderId.equals(bean.getId())) {
                return bean.getOrderNumber();
            }
        }
        return null;
    }

    /** Takes the rows of a deleted order out of the list. */
    public void removeItem(String orderId) {
        // Unknown ids return early. This also happens if setOrderList was never called, since the
        // list starts empty.
        String number = numberOf(orderId);
        if (number == null) {
            return;
        }
        // Both loops run backwards so that removing an element does not shift indices still to be
        // visited.
        for (int i = getData().size() - 1; i >= 0; i--) {
            if (number.equals(getData().get(i).getOrderId())) {
                getData().remove(i);
            }
        }
        for (int i = orderList.size() - 1; i >= 0; i--) {
            if (orderId.equals(orderList.get(i).getId())) {
                orderList.remove(i);
            }
        }
        notifyDataSetChanged();
    }

    /** Marks a cancelled order closed; on the 待付款 tab its rows leave the list. */
    public void cancelItem(String orderId) {
        String number = numberOf(orderId);
        if (number == null) {
            return;
        }
        if (state == 10) {
            removeItem(orderId);
            return;
        }
        // Setting 11 on every row of the order makes the header read 已失效 and the footer offer only
        // 删除订单 on the next bind. The beans are updated too, so the details screen shows the same
        // state.
        for (OrderMap row : getData()) {
            if (number.equals(row.getOrderId())) {
                row.setOrderState(11);
            }
        }
        for (OrderBean bean : orderList) {
            if (orderId.equals(bean.getId())) {
                bean.setOrderState(11);
            }
        }
        notifyDataSetChanged();
    }

    private static String stateText(int orderState) {
        switch (orderState) {
            case 10:
                return "待付款";
            case 11:
                return "已失效";
            case 20:
                return "待发货";
            case 30:
                return "待收货";
            case 40:
                return "已完成";
        }
        // Unknown states show an empty label.
        return "";
    }

    private static String itemStateText(int itemState) {
        switch (itemState) {
            case 50:
                return "退款中";
            case 51:
                return "卖家同意退款";
            case 52:
                return "卖家拒绝退款";
            case 60:
                return "换货中";
            case 61:
                return "卖家同意换货";
            case 62:
                return "卖家拒绝换货";
            case 70:
                return "售后完成";
        }
        return "";
    }

    /**
     * One row of the list: the order's fields on the header and footer, the item's on a product
     * row (whose orderNumber, orderState and orderId the fragment copies from the header).
     */
    @Data
    public static class OrderMap implements MultiItemEntity {
        private String title;
        /**
         * On header and footer rows this is the order's id, used by the footer actions, removeItem
         * and cancelItem. On product rows it is the item's id, used by cancelAfterSale.
         */
        private String id;
        private int itemState;
        /**
         * Compared with OrderBean.getOrderNumber in openDetails and removeItem, and with other
         * rows' values in openPackage.
         */
        private String orderId;
        /**
         * On a product row this is the item count; on a footer row it is the order's total shown
         * as 共N件商品.
         */
        private int num;
        private String price;
        private String totalFee;
        private String picUrl;
        private int buyerState;
        private int businessState;
        private String createTime;
        private String commodityDescribe;
        private String nickName;
        /**
         * One of TYPE_HEAD, TYPE_PRODUCT or TYPE_FOOT, and returned by getItemType.
         */
        private int adapterType;
        private String shopUserID;
        private String orderNumber;
        private int status;
        private String userId;
        private String payMent;
        private int payType;
        private String discountPrice;
        private String postFee;
        private String payTime;
        private String consignTime;
        private String endTime;
        private String closeTime;
        private String shippingName;
        private String shippingNumber;
        private String buyerMsg;
        private String buyerNick;
        /**
         * Read by stateText and the footer switch; cancelItem sets it to 11.
         */
        private int orderState;
        /**
         * A value of 0 lets the buyer review a finished order.
         */
        private int buyerRate;
        private String shopId;
        private String shopName;

        @Override
        public int getItemType() {
            return adapterType;
        }
    }
}
