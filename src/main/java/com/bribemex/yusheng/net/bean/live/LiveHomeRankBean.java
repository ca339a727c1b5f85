/*
 * Gson-mapped row of a live home ranking, holding a user's names, pictures, ids and integer
 * values, with Lombok's Data supplying the accessors.
 */
package com.bribemex.yusheng.net.bean.live;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class LiveHomeRankBean {

    @SerializedName("nickName")
    private String nickName;
    @SerializedName("portrait")
    private String portrait;
    @SerializedName("type")
    private int type;
    /**
     * Kept as a long, so numeric ids above the int range still fit.
     */
    @SerializedName("userId")
    private long userId;
    @SerializedName("headPic")
    private String headPic;
    @SerializedName("isFans")
    private int isFans;
    @SerializedName("val")
    private int val;
    @SerializedName("vipLevel")
    private int vipLevel;
}
