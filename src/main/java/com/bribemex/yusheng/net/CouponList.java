package com.bribemex.yusheng.net;

import lombok.Data;

/**
 * A coupon offered on a product page (ProductBean.couponList). couponType 0 is a discount
 * coupon (discount in tenths), 1 takes reducePrice off an order of at least fullPrice; the times
 * are "yyyy-MM-dd HH:mm:ss". isReceive tells whether the user has already taken it.
 */
@Data
public class CouponList {
    private String id;
    private int couponType;
    private String discount;
    private String fullPrice;
    private String reducePrice;
    private String startTime;
    private String endTime;
    private boolean isReceive;
}
