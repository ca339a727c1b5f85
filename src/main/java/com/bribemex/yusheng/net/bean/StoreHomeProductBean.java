/*
 * Carries one product for a store listing, with Lombok @Data supplying setters, equals, hashCode
 * and toString. The hand-written getters take the place of Lombok's, and only getSales differs
 * from a plain field read.
 */
package com.bribemex.yusheng.net.bean;

import com.bribemex.yusheng.util.MyUtils;

import lombok.Data;

@Data
public class StoreHomeProductBean {

    private String id;
    private String commodityTitle;
    private String coverPic;
    private String sales;
    private String labelName;
    private String commodityPrice;

    public String getId() {
        return id;
    }

    public String getCommodityTitle() {
        return commodityTitle;
    }

    public String getCoverPic() {
        return coverPic;
    }

    public String getLabelName() {
        return labelName;
    }

    public String getCommodityPrice() {
        return commodityPrice;
    }

    /**
     * Whenever MyUtils.isEmpty reports sales as empty, callers get "0" instead of the stored
     * value; the field itself stays unchanged.
     */
    public String getSales() {
        if (MyUtils.isEmpty(sales)){
            return "0";
        }
        return sales;
    }
}
