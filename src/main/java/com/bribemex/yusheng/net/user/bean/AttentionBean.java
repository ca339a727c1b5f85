/*
 * Holds one page of the user's favourited products, with the total, a searchCount flag and records
 * that are each parsed into ShopCollectionBean.
 */
package com.bribemex.yusheng.net.user.bean;

import java.util.List;

import lombok.Data;

/**
 * 用户商品收藏列表
 * */
@Data
public class AttentionBean {

    /**
     * total : 1
     * searchCount : true
     * records : [{"commodityId":20,"commodityTitle":"商品名","commodityPrice":1.56,"commodityPicURL":"http://picssssssssssss","createTime":"2018-01-01 00:00:00","commodityCampusPrice":2.2}]
     */

    private int total;
    private boolean searchCount;
    private List<ShopCollectionBean> records;

}
