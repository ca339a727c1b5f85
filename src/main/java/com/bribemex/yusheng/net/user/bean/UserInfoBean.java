/*
 * Holds one user's profile data (identity, city, shop, social counts, VIP and invitation details)
 * as a serializable bean whose accessors, equals, hashCode and toString come from Lombok's @Data.
 */
package com.bribemex.yusheng.net.user.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class UserInfoBean  implements Serializable {

    private Long          userId;
    private String        nickName;
    private String        headPic;
    private String        idNumber;

    private String        cityStr;
    private Long          cityId;

    //自我介绍
    private String        profiles;

    /**
     * Boxed Boolean, so it is null until set; getShop and setShop below read and write this same
     * field.
     */
    private Boolean       isShop;
    private Long          shopId;
    private String        shopDesc;

    private Boolean       isFans;
    private Integer       followCount;//关注数量
    private Integer       fansCount;//粉丝数量
    private Integer       agreeCount;//获赞数量
    private Integer       blogCount;//惠播数量

    private String        vipLevel;//vip 等级
    private String        vipName;//vip名称
    private String        vipStartTime;//vip开始时间
    private String        vipDueTime;//vip到期结束时间

    private String        invitationFriendCount;//邀请好友数量
    private String        yqm;//我的邀请码
    /**
     * Primitive int, so unlike the boxed fields it defaults to 0 rather than null.
     */
    private int           verification;

    private Integer       sex;//性别

    // Alternative accessors alongside the generated getIsShop/setIsShop and getIsFans/setIsFans
    public Boolean getShop() {
        return isShop;
    }

    public void setShop(Boolean isShop) {
        this.isShop = isShop;
    }

    public Boolean getFans() {
        return isFans;
    }

    public void setFans(Boolean isFans) {
        this.isFans = isFans;
    }
}
