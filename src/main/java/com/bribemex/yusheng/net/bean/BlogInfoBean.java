/*
 * Serializable holder for one blog post: author details, title and type, counts, the viewer's
 * flags, a list of attachments and an optional comment reply. Lombok's @Data generates most
 * accessors. The hand-written methods cover the cover image and the three "is"-prefixed flags.
 */
package com.bribemex.yusheng.net.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Deprecated
@NoArgsConstructor
@Data
public class BlogInfoBean implements Serializable {
    /**
     * isKeep : true
     * blogId : 1636966378018918402
     * userId : 123456
     * grade : 17
     * isFans : true
     * blogTitle : 湖北十堰开燕炮视频
     * blogType : 1
     * seeCount : 12131231231
     * msgCount : 123313
     * agree : 13123
     * isAgree : true
     * annexes : []
     */

    private boolean isKeep;
    private long blogId;
    private long userId;
    private String nickName;
    private String headPic;
    private int grade;
    private String createTime;
    private boolean isFans;

    private String blogTitle;
    private String blogDesc;
    private int blogType;
    private String blogCover = "";

    private int seeCount;
    private int msgCount;
    private int agree;
    private boolean isAgree;

    /**
     * Starts as an empty list, so a fresh instance reports no attachments instead of null; the
     * setter can still store null.
     */
    private List<Annexes> annexes = new ArrayList<>();
    //评论回复
    private com.bribemex.yusheng.hzf.util.adapter.bean.CommentBean.Reply reply;


    private boolean isDelete;

    private int vipLevel;


    /**
     * Lombok generates no getter where one is written, so this one is used and returns "" when the
     * setter stored null.
     */
    public String getBlogCover() {
        if (blogCover == null) {
            return "";
        }
        return blogCover;
    }

    /**
     * For boolean fields named isX, Lombok's accessors are isX() and setX(). These methods add
     * getIsX() and setIsX() beside them.
     */
    public boolean getIsKeep() {
        return isKeep;
    }

    public void setIsKeep(boolean isKeep) {
        this.isKeep = isKeep;
    }

    public boolean getIsFans() {
        return isFans;
    }

    public void setIsFans(boolean isFans) {
        this.isFans = isFans;
    }

    public boolean getIsAgree() {
        return isAgree;
    }

    public void setIsAgree(boolean isAgree) {
        this.isAgree = isAgree;
    }

    /**
     * Non-static inner class, so each Annexes instance holds a reference to its enclosing
     * BlogInfoBean.
     */
    @Getter
    @Setter
    @NoArgsConstructor
    public class Annexes implements Serializable {
        public String annexeUrl;
        public int annexeType;
        public String requestId;
        public String toRequestId;
        /**
         * id : 1636977084896129026
         * status : 0
         * blogId : 1636966378018918402
         * annexeType : 2
         */

        private String id;
        private String status;
        private String createTime;
        private String updateTime;
        private String blogId;

    }
}
