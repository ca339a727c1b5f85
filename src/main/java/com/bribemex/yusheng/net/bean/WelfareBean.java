/*
 * Plain holder for one commodity record with its shop's name, logo and area values. Every field is
 * a String, so price, stock, sales, freight and rank carry no numeric type, and callers must parse
 * them before comparing or doing arithmetic.
 */
package com.bribemex.yusheng.net.bean;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over all fields, so two
 * instances with equal field values compare equal.
 */
@Data
public class WelfareBean {

    private String isFollow;
    private String speciId;
    private String commodityId;
    private String commodityDescribe;
    private String commodityPrice;
    private String defaultCommodity;
    private String fansPrice;
    private String fansWelfare;
    private String stock;
    private String shopAreaId;
    private String shopAreaIdCity;
    private String shopAreaIdCityProvince;
    private String shopName;
    private String shopLogo;
    private String id;
    private String commGoodProbability;
    private String commCommentManNumber;
    private String commodityTitle;
    private String commodityIntroduction;
    private String freight;
    private String shopId;
    private String sales;
    private String rank;
    private String commState;
    private String labelName;
    private String commodityCategorieId;
    private String labels;
    private String coverPic;
}
