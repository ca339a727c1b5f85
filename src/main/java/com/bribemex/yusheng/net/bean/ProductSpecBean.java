package com.bribemex.yusheng.net.bean;

/**
 * One spec (variant) of a product with its price and stock. isDefault and fansWelfare travel as
 * 0/1 and read as booleans.
 */
public class ProductSpecBean {

    private String id;
    private String commodityDescribe;
    private String commodityPrice;
    /**
     * The price shown struck through as the original one; empty when there is none.
     */
    private String assistPrice;
    /**
     * The price for the shop's followers, used when fansWelfare is 1.
     */
    private String fansPrice;
    private int fansWelfare;
    private int isDefault;
    private int stock;

    public String getId() {
        return id;
    }

    public String getCommodityDescribe() {
        return commodityDescribe;
    }

    public void setCommodityDescribe(String commodityDescribe) {
        this.commodityDescribe = commodityDescribe;
    }

    public String getCommodityPrice() {
        return commodityPrice;
    }

    public void setCommodityPrice(String commodityPrice) {
        this.commodityPrice = commodityPrice;
    }

    public String getAssistPrice() {
        return assistPrice;
    }

    public String getFansPrice() {
        return fansPrice;
    }

    public void setFansPrice(String fansPrice) {
        this.fansPrice = fansPrice;
    }

    public boolean isFansWelfare() {
        return fansWelfare == 1;
    }

    public void setFansWelfare(int fansWelfare) {
        this.fansWelfare = fansWelfare;
    }

    public boolean getIsDefault() {
        return isDefault == 1;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }
}
