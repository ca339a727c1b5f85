/*
 * Holds one page of the user's fans, with the total, a searchCount flag and records that are each
 * parsed into FansCollectionBean.
 */
package com.bribemex.yusheng.net.user.bean;

import java.util.List;

import lombok.Data;

/**
 * 用户粉丝列表
 * */
@Data
public class AttentionFansBean {

    /**
     * total : 1
     * searchCount : true
     * records : [{"userId":5,"userPhoto":"http://xxx","createTime":"2018-01-01 00:00:00"}]
     */

    private int total;
    private boolean searchCount;
    private List<FansCollectionBean> records;

}
