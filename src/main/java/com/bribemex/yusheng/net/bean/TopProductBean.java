/*
 * The bean is filled from the reply by field name. Splitting labelName on commas gives one label
 * each, and goodsSales is a whole count.
 */
package com.bribemex.yusheng.net.bean;

import lombok.Data;

/**
 * A recommended product on the market page; labelName holds its labels comma separated.
 */
@Data
public class TopProductBean {
    private String goodsId;
    private String title;
    private String goodsPrice;
    private int goodsSales;
    private String labelName;
    private String imgUrl;
}
