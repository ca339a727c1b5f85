/*
 * Holds one blocked user's record; Lombok @Data generates its accessors, equals, hashCode and
 * toString.
 */
package com.bribemex.yusheng.net.bean;

import lombok.Data;

/**
 * 黑名单bean
 */
@Data
public class ForbidenBean {
    private long id;
    private long userId;
    private String nickName;
    private String headPic;
    private String blackTime;
}
