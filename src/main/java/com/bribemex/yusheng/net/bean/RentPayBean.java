/*
 * Collects a payment request for a rental order.
 */
package com.bribemex.yusheng.net.bean;

import java.io.Serializable;

public class RentPayBean implements Serializable {
    public static final int 全额支付 = 2;
    public static final int 提前支付 = 1;
    public static final int 全款 = 2;
    public static final int 分期 = 1;
    public String payAmount;
    /**
     * Starts at -1, matching none of the constants 1 or 2, so an unset choice can be told apart.
     */
    public  int payType = -1;//全额,提前支付
    public  int fenqiType = -1;//分期方式
    public  String orderId;
    public int lease;
}
