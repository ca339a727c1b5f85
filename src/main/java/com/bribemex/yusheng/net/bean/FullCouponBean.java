/*
 * Carries the data of one full-reduction coupon: its valid period, the shop it applies to, how
 * many there are, its type and its price threshold and discount. Each value sits in a private
 * field behind a plain getter and setter, with nothing checked or derived.
 */
package com.bribemex.yusheng.net.bean;

/**
 * 满减优惠券
 */
public class FullCouponBean {

    /**
     * endTime : 2020-05-26
     * availableShopId : 2418
     * reducePrice : 20
     * couponCount : 4
     * couponType : 1
     * fullPrice: 2000
     * startTime: 2020-12-7
     */

    private String endTime;
    /**
     * Times and the shop id are kept as strings exactly as given, so nothing here parses or
     * validates them.
     */
    private String startTime;
    private String availableShopId;
    private int couponCount;
    /**
     * Defaults to 1, so a coupon built without calling setCouponType reports type 1.
     */
    private int couponType = 1;
    /**
     * The threshold and discount are separate ints, and no rule ties reducePrice to fullPrice.
     */
    private int fullPrice;
    private int reducePrice;

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getAvailableShopId() {
        return availableShopId;
    }

    public void setAvailableShopId(String availableShopId) {
        this.availableShopId = availableShopId;
    }


    public int getCouponCount() {
        return couponCount;
    }

    public void setCouponCount(int couponCount) {
        this.couponCount = couponCount;
    }

    public int getCouponType() {
        return couponType;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public int getFullPrice() {
        return fullPrice;
    }

    public void setFullPrice(int fullPrice) {
        this.fullPrice = fullPrice;
    }

    public int getReducePrice() {
        return reducePrice;
    }

    public void setReducePrice(int reducePrice) {
        this.reducePrice = reducePrice;
    }
}
