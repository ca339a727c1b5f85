/*
 * Lombok @Data generates getters, setters, equals, hashCode and toString for these five string
 * fields.
 */
package com.bribemex.yusheng.net.bean;

import lombok.Data;

@Data
public class SpecBean {
    private String id;
    private String commodityDescribe;
    private String commodityPrice;
    private String commodityTitle;
    private String coverPic;
}
