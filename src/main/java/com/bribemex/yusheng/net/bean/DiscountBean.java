package com.bribemex.yusheng.net.bean;

import lombok.Data;

/**
 * A discount coupon a shop creates. discount is in tenths, so 9.5 means 95% of the price; the
 * times are "yyyy-MM-dd HH:mm:ss".
 */
@Data
public class DiscountBean {
    private String availableShopId;
    private int couponCount;
    private double discount;
    private String startTime;
    private String endTime;
}
