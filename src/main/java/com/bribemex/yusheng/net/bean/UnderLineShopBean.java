package com.bribemex.yusheng.net.bean;

import lombok.Data;

/**
 * A new offline shop of a brand, sent to saveRecommendShop. addr is the area's name and the detail
 * address as the editor shows them, areaId the area chosen; serve is the JSON text of its
 * UnderLineInfoBean.Serve list.
 */
@Data
public class UnderLineShopBean {
    private Long brandId;
    private Long areaId;
    private String name;
    private String phone;
    private String addr;
    private String head;
    private String image;
    private String main;
    private String activity;
    private int activityIf;
    private String serve;

    /**
     * Sets the address, sent as addr like the shop's other replies read it.
     */
    public void setAdd(String addr) {
        this.addr = addr;
    }
}
