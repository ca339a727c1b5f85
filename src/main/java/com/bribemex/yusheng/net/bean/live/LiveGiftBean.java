/*
 * Gift entry for a live room that extends LiveGroupBean with Gson-mapped gift data and a local
 * selection flag; the no-argument constructor always passes 1000002 to the superclass constructor.
 */
package com.bribemex.yusheng.net.bean.live;

import com.google.gson.annotations.SerializedName;

public class LiveGiftBean extends LiveGroupBean {

    @SerializedName("id")
    public String id;
    @SerializedName("icon")
    public String icon;
    @SerializedName("effect")
    public String effect;
    @SerializedName("giftDesc")
    public String giftDesc;
    @SerializedName("giftIcon")
    public String giftIcon;
    @SerializedName("giftType")
    public int giftType;
    @SerializedName("giveCount")
    public int giveCount;
    @SerializedName("giftNum")
    public int giftNum;
    /**
     * Boxed Long, so a missing giftPrice stays null, and unboxing it without a check throws
     * NullPointerException.
     */
    @SerializedName("giftPrice")
    public Long giftPrice;
    @SerializedName("specialGiftTerm")
    public int specialGiftTerm;
    @SerializedName("stopTime")
    public int stopTime;

    /**
     * Has no SerializedName, but Gson still maps it by its field name; each new gift starts
     * unselected.
     */
    public boolean isSelect = false;

    public LiveGiftBean() {
        super(1000002);
    }
}
