package com.bribemex.yusheng.net.user.bean;

import lombok.Data;

@Data
public class FansCollectionBean {
    private String headPic;
    private String nickName;
    private long id;
    /**
     * Lombok names the getter isFollow(). The field is false unless set.
     */
    private boolean follow;
}
