/*
 * Maps a recharge option from JSON through Gson, with Lombok generating accessors.
 */
package com.bribemex.yusheng.net.bean.live;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class RechargeBean {
    @SerializedName(value = "id")
    private String id;
    /**
     * Gson parses money as an int, so a missing key leaves 0.
     */
    @SerializedName(value = "money")
    private int money;
    @SerializedName(value = "icon")
    private String icon;
    @SerializedName(value = "payMoneyID")
    private String payMoneyID;
    @SerializedName(value = "androidYb")
    private String androidYb;
}
