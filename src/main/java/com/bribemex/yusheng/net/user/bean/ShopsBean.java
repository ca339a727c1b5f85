/*
 * Price, held as a double, and cover picture of one commodity in ShopCollectionBean's list.
 */
package com.bribemex.yusheng.net.user.bean;

import lombok.Data;

@Data
public class ShopsBean {
    private double commodityPrice;
    private String coverPic;

    public double getCommodityPrice() {
        return commodityPrice;
    }

    public String getCoverPic() {
        return coverPic;
    }
}
