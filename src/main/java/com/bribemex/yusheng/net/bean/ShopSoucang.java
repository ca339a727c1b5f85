/*
 * Public fields describing one product: id, cover, title, label, sales and price.
 */
package com.bribemex.yusheng.net.bean;

public class ShopSoucang {
    public long id;
    public String coverPic;
    public String commodityTitle;
    public String labelName;
    public int sales;
    public String commodityPrice;
}
