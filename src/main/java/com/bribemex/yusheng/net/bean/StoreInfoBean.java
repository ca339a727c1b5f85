/*
 * Lombok's @Data adds accessors for every field; for the boolean isFollow it names them isFollow()
 * and setFollow(). The hand-written pair below adds isIsFollow and setIsFollow, which work on the
 * same field.
 */
package com.bribemex.yusheng.net.bean;

import java.util.List;

import lombok.Data;

/**
 * A shop's info (getStoreInfo), also sent back edited to modifyStoreInfo. shopAreaInfo is the
 * area's name, shopAreaId the county id chosen when editing.
 */
@Data
public class StoreInfoBean {
    private String id;
    private String userId;
    private String shopName;
    private String shopPhone;
    private String shopLogo;
    private String shopLoc;
    private String shopAreaInfo;
    private int shopAreaId;
    private String businessPic;
    private List<String> provePics;
    private int fansCount;
    private boolean isFollow;

    public boolean isIsFollow() {
        return isFollow;
    }

    public void setIsFollow(boolean isFollow) {
        this.isFollow = isFollow;
    }
}
