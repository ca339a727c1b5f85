/*
 * Collects the values for one order request: three String identifiers, an order message and two
 * int counts, each with a plain getter and setter and no checks.
 */
package com.bribemex.yusheng.view.home.bean;

public class RequestOrderBean {

    /**
     * The identifiers are Strings and read null when unset.
     */
    private String addressId;
    private String timeSizeId;
    private String specificationsId;
    /**
     * Primitive ints, so upstairCount and specificationsCount read 0 until set, and negative
     * values are stored as given.
     */
    private int upstairCount;
    private String orderMsg;
    private int specificationsCount;

    public int getUpstairCount() {
        return upstairCount;
    }

    public void setUpstairCount(int upstairCount) {
        this.upstairCount = upstairCount;
    }

    public String getSpecificationsId() {
        return specificationsId;
    }

    public void setSpecificationsId(String specificationsId) {
        this.specificationsId = specificationsId;
    }

    public int getSpecificationsCount() {
        return specificationsCount;
    }

    public void setSpecificationsCount(int specificationsCount) {
        this.specificationsCount = specificationsCount;
    }

    public String getTimeSizeId() {
        return timeSizeId;
    }

    public void setTimeSizeId(String timeSizeId) {
        this.timeSizeId = timeSizeId;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getOrderMsg() {
        return orderMsg;
    }

    public void setOrderMsg(String orderMsg) {
        this.orderMsg = orderMsg;
    }
}
