/*
 * Holds a product to be added to a shop and turns it into JSON with Gson, with each
 * @SerializedName giving the JSON key. The product has two lists. ListBean entries are variants,
 * each with a description, stock, price and fan price. ListPicBean entries are pictures, each with
 * a type, a picType and a URL or path. Prices given through setters are passed through
 * MyUtils.getDouble with 2, and toString returns the whole tree as JSON.
 */
package com.bribemex.yusheng.net.store.bean;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.bribemex.yusheng.util.MyUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AddProductBean implements Serializable {
    /**
     * shopId : 1
     * commodityTitle : Android Studio
     * coverPic : 封面
     * commodityIntroduction : 商品简介
     * commodityPrice :2200.00
     * freight :10.00
     * labels :0
     * list : [{"describe":"512G/战灵1号","stock":200,"commodityPrice":12002.5},{"describe":"256GB/战灵1号x10","stock":100,"commodityPrice":22002.5}]
     * listPic : [{"type":1,"url":"...","picType":1},{"type":0,"url":"...","picType":0}]
     */
    @SerializedName("commodityIntroduction")
    private String commodityIntroduction="不能为空,但是 ui 界面木有呀~";
    /**
     * The introduction above starts as a fixed non-empty text, and the price starts at 1 rather
     * than 0, so a bean sent without setting either still carries values. setCommodityPrice stores
     * its argument unchanged, unlike the freight and variant price setters.
     */
    @SerializedName("commodityPrice")
    private double commodityPrice=1;
    @SerializedName("commodityTitle")
    private String commodityTitle;
    @SerializedName("freight")
    private double freight;
    /**
     * labels and labelName default to "" rather than null. Gson leaves out null fields, so both
     * keys are always written unless a caller sets null.
     */
    @SerializedName("labels")
    private String labels = "";
    @SerializedName("labelName")
    private String labelName = "";
    @SerializedName("shopId")
    private String shopId;
    /**
     * As a primitive int, the category id is always written, as 0 when never set.
     */
    @SerializedName("commodityCategorieId")
    private int commodityCategorieId;
    @SerializedName("coverPic")
    private String coverPic;

    public String getCommodityIntroduction() {
        return commodityIntroduction;
    }

    public void setCommodityIntroduction(String commodityIntroduction) {
        this.commodityIntroduction = commodityIntroduction;
    }

    public double getCommodityPrice() {
        return commodityPrice;
    }

    public void setCommodityPrice(double commodityPrice) {
        this.commodityPrice = commodityPrice;
    }

    public String getCommodityTitle() {
        return commodityTitle;
    }

    public void setCommodityTitle(String commodityTitle) {
        this.commodityTitle = commodityTitle;
    }

    public double getFreight() {
        return freight;
    }

    public void setFreight(double freight) {
        // Gson fills fields directly when it parses JSON, without calling setters. So only freight
        // set through this method goes through MyUtils.getDouble.
        this.freight = MyUtils.getDouble(freight,2);
    }

    public String getLabels() {
        return labels;
    }

    public void setLabels(String labels) {
        this.labels = labels;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public ArrayList<ListBean> getList() {
        // The field is declared as a List but returned as an ArrayList. Whatever was passed to
        // setList must be an ArrayList, or this cast throws ClassCastException.
        return  (ArrayList<ListBean>) list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public List<ListPicBean> getListPic() {
        return listPic;
    }

    public void setListPic(List<ListPicBean> listPic) {
        this.listPic = listPic;
    }

    public int getCommodityCategorieId() {
        return commodityCategorieId;
    }

    public void setCommodityCategorieId(int commodityCategorieId) {
        this.commodityCategorieId = commodityCategorieId;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public String getCoverPic() {
        return coverPic;
    }

    public void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }
    /**
     * Both lists start empty rather than null, so callers can add variants and pictures at once
     * and an unused list serializes as [].
     */
    @SerializedName("list")
    private List<ListBean> list = new ArrayList<>();
    @SerializedName("listPic")
    private List<ListPicBean> listPic = new ArrayList<>();

    @Override
    public String toString() {
        // A new Gson is built on every call. The result is the JSON form of this bean, nested
        // lists included, which makes it convenient for logging a request body.
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    /**
     * One variant of the product, with its own description, stock and price.
     */
    public static class ListBean implements Serializable {
        /**
         * describe : 512G/战灵1号
         * stock : 200  //stock--库存
         * commodityPrice : 12002.5
         */
        public ListBean(){}
        /**
         * Assigns the price directly, bypassing the setter's MyUtils.getDouble call.
         * getCommodityPrice applies it on read, so callers still see the normalised value. The
         * stock argument replaces the default of 1.
         */
        public ListBean(String des,double price,int stock){
            this.describe = des;
            this.commodityPrice = price;
            this.stock = stock;
        }
        /**
         * The Java name isDefault maps to the JSON key "defaultCommodity".
         */
        @SerializedName("defaultCommodity")
        private int isDefault;
        @SerializedName("describe")
        private String describe;
        /**
         * Stock starts at 1, so a variant built with the no-arg constructor is not treated as
         * empty by isEmpty on stock alone.
         */
        @SerializedName("stock")
        private int stock=1;
        @SerializedName("commodityPrice")
        private double commodityPrice;

        public boolean isEmpty() {
            // A variant counts as empty if its description is empty or its stock is exactly 0.
            // Example: describe "256GB" with stock 0 gives true, while the same describe with
            // stock -1 gives false.
            return MyUtils.isEmpty(getDescribe())||(getStock()==0);
        }

        public String getDescribe() {
            return MyUtils.isEmpty(describe)?"":describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public double getCommodityPrice() {
            // 0 is returned as is. Any other value is passed through MyUtils.getDouble again on
            // read, which covers prices that Gson or the constructor wrote without the setter.
            return (commodityPrice==0)?0:MyUtils.getDouble(commodityPrice,2);
        }

        public void setCommodityPrice(double commodityPrice) {
            this.commodityPrice = MyUtils.getDouble(commodityPrice,2);
        }

        public int getStock() {
            return stock;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }

        public int getIsDefault() {
            return isDefault;
        }

        public void setIsDefault(int isDefault) {
            this.isDefault = isDefault;
        }
        @SerializedName("fansWelfare")
        private int fansWelfare = 0;

        public int getFansWelfare() {
            return fansWelfare;
        }

        public void setFansWelfare(int fansWelfare) {
            this.fansWelfare = fansWelfare;
        }

        @SerializedName("fansPrice")
        private double fansPrice=0;

        public double getFansPrice() {
            return fansPrice;
        }

        public void setFansPrice(double fansPrice) {
            // Only this setter normalises the fan price; getFansPrice returns the field unchanged.
            this.fansPrice = MyUtils.getDouble(fansPrice,2);
        }
    }

    /**
     * One picture of the product. None of its constructors takes no arguments.
     */
    public static class ListPicBean implements Serializable{
        /**
         * type : 1
         * picType : 1
         */
        public ListPicBean(int type,int picType,String path){
            // This form fills path and leaves url and urlCover null, and Gson omits null fields
            // from the JSON.
            this.type = type;
            this.picType = picType;
            this.path = path;
        }

        public ListPicBean(int type,String url,int picType){
            this.type = type;
            this.url = url;
            this.picType = picType;
        }

        public ListPicBean(int type,String url,String coverUrl,int picType){
            this.type = type;
            this.url = url;
            this.picType = picType;
            // Only this constructor sets urlCover. The other two leave it null.
            this.urlCover = coverUrl;
        }
        @SerializedName("type")
        private int type;
        @SerializedName("url")
        private String url;
        @SerializedName("picType")
        private int picType;

        private String path;

        @SerializedName("urlCover")
        private String urlCover;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getPicType() {
            return picType;
        }

        public void setPicType(int picType) {
            this.picType = picType;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getUrlCover() {
            return urlCover;
        }

        public void setUrlCover(String urlCover) {
            this.urlCover = urlCover;
        }
    }
}
