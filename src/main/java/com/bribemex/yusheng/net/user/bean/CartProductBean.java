/*
 * Plain holder for one cart product with hand-written accessors and no list-section or selection
 * state, unlike CartItemBean. It carries the cart entry id, product id, specification id and text,
 * picture URL, title, unit price, quantity and the id of the owning store. Each setter stores its
 * argument as given, so the count here accepts zero or negative values that CartItemBean would
 * ignore. It has no postage, coupon or message fields, so moving data between the two types drops
 * them on one side or leaves them unset on the other.
 */
package com.bribemex.yusheng.net.user.bean;

public class CartProductBean {


    /**
     * cartID : 1
     * commodityId : 1
     * commSpecificationId : 1
     * commodityTitle : 瑞幸iced
     * commSpecification : 少糖+燕麦+热
     * commodityPrice : 0.01
     * commodityCount : 2
     * storeId : 1
     */

    private String cartID;
    private String commId;
    private String commSpecificationId;
    private String commodityPicURL;
    private String commodityTitle;
    private String commSpecification;
    /**
     * Unit price as a double, so a price such as 0.01 is not exact in binary, and sums of it can
     * show rounding drift.
     */
    private double commodityPrice;
    /**
     * Quantity, 0 until set; combined with commodityPrice it gives a line total, for example 2 ×
     * 0.01 = 0.02 up to double rounding.
     */
    private int commodityCount;
    /**
     * Store identifier that CartItemBean lacks; that type groups rows by stopId instead.
     */
    private String storeId;

    public String getCartID() {
        return cartID;
    }

    public void setCartID(String cartID) {
        this.cartID = cartID;
    }

    public String getCommSpecificationId() {
        return commSpecificationId;
    }

    public void setCommSpecificationId(String commSpecificationId) {
        this.commSpecificationId = commSpecificationId;
    }

    public String getCommodityPicURL() {
        return commodityPicURL;
    }

    public void setCommodityPicURL(String commodityPicURL) {
        this.commodityPicURL = commodityPicURL;
    }

    public String getCommodityTitle() {
        return commodityTitle;
    }

    public void setCommodityTitle(String commodityTitle) {
        this.commodityTitle = commodityTitle;
    }

    public String getCommSpecification() {
        return commSpecification;
    }

    public void setCommSpecification(String commSpecification) {
        this.commSpecification = commSpecification;
    }

    public double getCommodityPrice() {
        return commodityPrice;
    }

    public void setCommodityPrice(double commodityPrice) {
        this.commodityPrice = commodityPrice;
    }

    public int getCommodityCount() {
        return commodityCount;
    }

    /**
     * No lower bound is checked here, unlike CartItemBean.setCommodityCount.
     */
    public void setCommodityCount(int commodityCount) {
        this.commodityCount = commodityCount;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getCommId() {
        return commId;
    }

    public void setCommId(String commId) {
        this.commId = commId;
    }
}
