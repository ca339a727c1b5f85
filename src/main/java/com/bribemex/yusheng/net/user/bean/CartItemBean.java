/*
 * Represents one row of a sectioned cart list built on SectionEntity, which supplies the isHeader
 * flag and header text. A header row is made with the header flag and its title and leaves the
 * item fields at their defaults. For non-header rows, isSelect does double duty: it marks a row as
 * a product row when true and as an end row when false. Item fields carry a shop, the product and
 * its specification, price, count, postage, a point threshold, a buyer message and a coupon.
 * setCommodityCount rejects non-positive counts, so a count can be changed but never cleared to
 * zero through it.
 */
package com.bribemex.yusheng.net.user.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.io.Serializable;

public class CartItemBean extends SectionEntity implements Serializable {


    /**
     * stopId : 1
     * cartID : 1
     * commSpecificationId : 1
     * commodityTitle : 瑞幸iced
     * commSpecification : 少糖+燕麦+热
     * commodityPrice : 0.01
     * commodityCount : 2
     * message : 敲门
     * couponId : 1
     * couponDes : 满减券
     */

    private String stopId;
    private String stopName;
    private String cartID;
    private String commId;
    private String commSpecificationId;
    private String commodityPicURL;
    private String commodityTitle;
    private String commSpecification;
    /**
     * Price is a double while axbPrice and freight are floats, so totals that mix them go through
     * float-to-double widening.
     */
    private double commodityPrice;
    private int commodityCount;
    private float axbPrice;
    private float freight;//邮费

    public int getMinPoint() {
        return minPoint;
    }

    public void setMinPoint(int minPoint) {
        this.minPoint = minPoint;
    }

    /**
     * Declared after its accessors; with no initialiser it starts at 0.
     */
    private int minPoint;
    private String message;
    private String couponId;
    /**
     * Starts empty rather than null, so callers can show it without a null check.
     */
    private String couponDes = "";
    private boolean isSelect = false;

    /**
     * Passing true with a title builds a section header row, and passing false builds an item row
     * whose fields are filled by the setters.
     */
    public CartItemBean(boolean header, String header1) {
        super(header, header1);
    }

    /**
     * Zero or negative values are silently ignored: with a count of 2, calling with 0 leaves it at
     * 2.
     */
    public void setCommodityCount(int commodityCount) {
        if (commodityCount > 0) {
            this.commodityCount = commodityCount;
        }
    }

    public float getAxbPrice() {
        return axbPrice;
    }

    public void setAxbPrice(float axbPrice) {
        this.axbPrice = axbPrice;
    }

    public float getFreight() {
        return freight;
    }

    public void setFreight(float freight) {
        this.freight = freight;
    }

    public String getStopName() {
        return stopName;
    }

    public String getStopId() {
        return stopId;
    }

    public String getCartID() {
        return cartID;
    }

    public String getCommSpecificationId() {
        return commSpecificationId;
    }

    public String getCommodityPicURL() {
        return commodityPicURL;
    }

    public String getCommodityTitle() {
        return commodityTitle;
    }

    public String getCommSpecification() {
        return commSpecification;
    }

    public double getCommodityPrice() {
        return commodityPrice;
    }

    public String getMessage() {
        return message;
    }

    public String getCouponId() {
        return couponId;
    }

    public int getCommodityCount() {
        return commodityCount;
    }

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * True only for a non-header row whose isSelect is false.
     */
    public boolean isEnd() {
        return !isHeader && !isSelect;
    }

    /**
     * True only for a non-header row with isSelect true, so each non-header row is either a
     * product row or an end row, never both.
     */
    public boolean isProduct() {
        return !isHeader && isSelect;
    }

    public void setStopName(String stopName) {
        this.stopName = stopName;
    }

    public void setStopId(String stopId) {
        this.stopId = stopId;
    }

    public void setCartID(String cartID) {
        this.cartID = cartID;
    }

    public void setCommSpecificationId(String commSpecificationId) {
        this.commSpecificationId = commSpecificationId;
    }

    public void setCommodityPicURL(String commodityPicURL) {
        this.commodityPicURL = commodityPicURL;
    }

    public void setCommodityTitle(String commodityTitle) {
        this.commodityTitle = commodityTitle;
    }

    public void setCommSpecification(String commSpecification) {
        this.commSpecification = commSpecification;
    }

    public void setCommodityPrice(double commodityPrice) {
        this.commodityPrice = commodityPrice;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getCouponDes() {
        return couponDes;
    }

    public void setCouponDes(String couponDes) {
        this.couponDes = couponDes;
    }

    public String getCommId() {
        return commId;
    }

    public void setCommId(String commId) {
        this.commId = commId;
    }

}
