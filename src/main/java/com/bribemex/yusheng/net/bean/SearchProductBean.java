/*
 * One product search result with id, image, label, title, description, price and sales, all
 * strings with Lombok accessors.
 */
package com.bribemex.yusheng.net.bean;

import lombok.Data;

@Data
public class SearchProductBean {
    private String goodsId;

    private String imgUrl; //商品展示图
    private String labelName; //商品标签名称
    private String title; //商品标题
    private String goodsDescribe; //商品详情描述
    private String goodsPrice; //商品售价
    private String goodsSales; //商品销量
}
