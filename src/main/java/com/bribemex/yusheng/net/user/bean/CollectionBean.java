package com.bribemex.yusheng.net.user.bean;

import lombok.Data;

/**
 * 关注/粉丝
 * */
@Data
public class CollectionBean {

    /**
     * id : 1
     * status : 1
     * createTime : 2018-01-01 00:00:00
     * updateTime : null
     * userId : 1
     * nickName: ""
     * userPhoto :""
     * commodityId : 1
     *
     */

    private String id;
    /**
     * Status is kept as text, not a number, so comparisons must use strings.
     */
    private String status;
    private String createTime;
    /**
     * Object because the sample shows null; the concrete type is whatever the parser produces.
     */
    private Object updateTime;
    private String userId;
    /**
     * Filled only for commodity entries; null for user follow or fan records.
     */
    private String commodityId;

}
