/*
 * The bean is Serializable so an order, together with its ItemsBean list, can be handed to another
 * screen in a Bundle, which needs every nested type to be serializable too. Lombok builds equals
 * and hashCode from the non-transient fields only.
 */
package com.bribemex.yusheng.net.user.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * A mall order with its items. orderState is 10 unpaid, 11 expired, 20 paid, 30 shipped, 40
 * done; money values are decimal strings and times "yyyy-MM-dd HH:mm:ss".
 */
@Data
public class OrderBean implements Serializable {
    private String id;
    private String orderNumber;
    private int orderState;
    private int status;
    private String userId;
    private String nickName;
    private String shopId;
    private String shopName;
    private String shopUserID;
    private String payMent;
    private int payType;
    private String discountPrice;
    private String postFee;
    private int buyerState;
    private int businessState;
    private String createTime;
    private String payTime;
    private String consignTime;
    private String endTime;
    private String closeTime;
    private String shippingName;
    private String shippingNumber;
    private String buyerMsg;
    private String buyerNick;
    private int buyerRate;
    private AddressBean addressInfo;
    private List<ItemsBean> items;
    /**
     * The row kind in the order list (0 header, 1 item, 2 footer); set by the list, not sent.
     */
    private transient int adapterType;

    /**
     * One ordered item. itemState is 0 normal, 50-52 refund (asked, agreed, refused), 60-62
     * exchange (asked, agreed, refused), 70 after-sale done.
     */
    @Data
    public static class ItemsBean implements Serializable {
        private String id;
        private String orderId;
        private String commodityId;
        private String title;
        private String commodityDescribe;
        private String picUrl;
        private String price;
        private String totalFee;
        private int num;
        /**
         * itemState is kept per item, so one order can hold a normal item (0) next to an item with
         * a refund asked (50).
         */
        private int itemState;
        private int buyerState;
        private int businessState;
        private String createTime;
        private String nickName;
        private String shopUserID;
    }
}
