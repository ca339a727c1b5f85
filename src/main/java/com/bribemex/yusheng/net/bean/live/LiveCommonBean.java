/*
 * Gson-mapped set of optional query values covering paging, product search, shop, price filters
 * and notice or info ids; Gson leaves out null fields by default, so unset values are not sent.
 */
package com.bribemex.yusheng.net.bean.live;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class LiveCommonBean {

    /**
     * The only private field; Lombok's Data still generates accessors for the public fields below,
     * so both direct access and getters work.
     */
    @SerializedName("noticeId")
    private String noticeId;
    /**
     * Paging and price values are strings, so a page number such as 1 must be stored as "1".
     */
    @SerializedName("current")
    public String current;
    @SerializedName("size")
    public String size;
    @SerializedName("productName")
    public String productName;
    @SerializedName("type")
    public String type;
    @SerializedName("shopName")
    public String shopName;
    @SerializedName("keyword")
    public  String keyword;
    @SerializedName("sales")
    public  String sales;
    @SerializedName("price")
    public  String price;
    @SerializedName("priceUp")
    public  String priceUp;
    @SerializedName("categorieID")
    public  String categorieID;
    @SerializedName("priceMin")
    public  String priceMin;
    @SerializedName("priceMax")
    public  String priceMax;
    @SerializedName("labels")
    public  String labels;
    @SerializedName("infoId")
    public  String infoId;

}
