/*
 * Lombok's @Data generates accessors, equals, hashCode and toString for these blog list fields;
 * the hand-written methods add getIsFans/setIsFans and getIsAgree/setIsAgree names for two boolean
 * flags.
 */
package com.bribemex.yusheng.net.bean;

import lombok.Data;

@Data
public class BlogRecordBean {
    private long blogId;
    private int userId;
    private String createTime;
    private String nickName;
    private String headPic;
    private int grade;
    private boolean isFans;//1关注0未关注
    private String blogTitle;
    private String blogDesc;
    private int blogType;
    private String blogCover;
    private String requestId;

    private int vipLevel;
    private int seeCount;
    private int msgCount;
    private int agree;
    private boolean isAgree;
    private boolean isKeep;

    /**
     * Gives the flag a getIs name beside the accessor Lombok generates for it.
     */
    public boolean getIsFans() {
        return isFans;
    }

    public void setIsFans(boolean fans) {
        isFans = fans;
    }

    public boolean getIsAgree() {
        return isAgree;
    }

    public void setIsAgree(boolean agree) {
        isAgree = agree;
    }
}
