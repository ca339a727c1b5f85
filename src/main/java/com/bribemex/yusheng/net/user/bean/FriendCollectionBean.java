package com.bribemex.yusheng.net.user.bean;

import lombok.Data;

@Data
public class FriendCollectionBean{
    private String headPic;
    private String nickName;
    private long id;
    /**
     * Defaults to true, unlike FansCollectionBean where follow starts false. Lombok drops the "is"
     * prefix, so the accessors are isFollow() and setFollow().
     */
    private boolean isFollow=true;
}
