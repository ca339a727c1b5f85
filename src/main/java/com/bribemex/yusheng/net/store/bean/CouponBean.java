/*
 * The coupon chooser lists coupons by getCouponDes, which picks the text by couponType and leaves
 * the wording to MyUtils. The number fields stay strings and are passed on without being parsed
 * here.
 */
package com.bribemex.yusheng.net.store.bean;

import com.bribemex.yusheng.util.MyUtils;

import lombok.Data;

/**
 * A shop or platform coupon. couponType 0 is a discount (discount in tenths), 1 takes
 * reducePrice off an order of at least fullPrice; a new bean has type -1, which the order page
 * uses for "no coupon". minPoint is 0 for a shop coupon and 1 for a platform coupon.
 */
@Data
public class CouponBean {
    private String id;
    /**
     * A bean built with new CouponBean() carries this -1 until it is set, so an unset coupon gives
     * an empty description.
     */
    private int couponType = -1;
    private String discount;
    private String fullPrice;
    private String reducePrice;
    private int minPoint;
    private String availableShopId;

    /**
     * The coupon's text for the coupon chooser, e.g. "满100减20" or "全场8折"; empty for any other
     * type.
     */
    public String getCouponDes() {
        if (couponType == 0) {
            return MyUtils.getDisCouponCoupon(discount);
        } else if (couponType == 1) {
            return MyUtils.getFullCoupon(fullPrice, reducePrice);
        }
        return "";
    }
}
