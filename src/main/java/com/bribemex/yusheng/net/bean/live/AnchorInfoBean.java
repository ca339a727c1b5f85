/*
 * Gson-mapped profile of an anchor: each private field is filled from the JSON key named in its
 * SerializedName annotation, and Lombok's Data generates the accessors callers use.
 */
package com.bribemex.yusheng.net.bean.live;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class AnchorInfoBean {

    @SerializedName("portrait")
    private String portrait;
    @SerializedName("nickName")
    private String nickName;
    @SerializedName("grade")
    private String grade;
    /**
     * Counts and money are doubles, so a JSON integer such as 12 reads back as 12.0.
     */
    @SerializedName("attention")
    private double attention;
    @SerializedName("fans")
    private double fans;
    @SerializedName("totalIncome")
    private double totalIncome;
    @SerializedName("fishMoney")
    private double fishMoney;
    @SerializedName("liveGift")
    private double liveGift;
    @SerializedName("shopId")
    private String shopId;
}
