/*
 * Carries the summary shown when a live broadcast ends, filled by Gson from the JSON keys named in
 * each @SerializedName: three gift icon and count pairs, the onlooker count, new gifts, live time,
 * portrait, grade, new fans and the live id. Every field is a boxed Integer, Long or String, so a
 * key missing from the response leaves the field null instead of zero. Any caller that unboxes a
 * getter must check for null first. Implementing Serializable lets the whole object travel as a
 * Serializable extra in an Intent or Bundle.
 */
package com.bribemex.yusheng.view.live.push.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CloseLiveBean implements Serializable {
    /**
     * The three giftN icon and giftN count fields are parallel slots: giftN icon goes with giftN
     * count for the same N, and either half may be null on its own when its key is absent.
     */
    @SerializedName("gift1Icon")
    private String gift1Icon; // 礼物icon
    @SerializedName("gift1Count")
    private Integer gift1Count; // 礼物数
    @SerializedName("gift2Icon")
    private String gift2Icon;
    @SerializedName("gift2Count")
    private Integer gift2Count;
    @SerializedName("gift3Icon")
    private String gift3Icon;
    @SerializedName("gift3Count")
    private Integer gift3Count;
    @SerializedName("onlookerCount")
    private Integer onlookerCount; // 围观人数
    /**
     * Unlike the per-slot gift counts, this total is a Long, so it holds values beyond the Integer
     * range.
     */
    @SerializedName("newGiftCount")
    private Long newGiftCount; // 新增礼物数
    @SerializedName("liveTime")
    private Long liveTime; // 直播时间
    @SerializedName("portrait")
    private String portrait;
    @SerializedName("grade")
    private Integer grade;
    @SerializedName("newFans")
    private Long newFans; // 新增的粉丝数
    /**
     * Boxed id of the broadcast, null rather than 0 when the response lacks the key.
     */
    @SerializedName("liveId")
    private Long liveId; // 直播的Id


    public String getGift1Icon() {
        return gift1Icon;
    }

    public void setGift1Icon(String gift1Icon) {
        this.gift1Icon = gift1Icon;
    }

    public Integer getGift1Count() {
        return gift1Count;
    }

    public void setGift1Count(Integer gift1Count) {
        this.gift1Count = gift1Count;
    }

    public String getGift2Icon() {
        return gift2Icon;
    }

    public void setGift2Icon(String gift2Icon) {
        this.gift2Icon = gift2Icon;
    }

    public Integer getGift2Count() {
        return gift2Count;
    }

    public void setGift2Count(Integer gift2Count) {
        this.gift2Count = gift2Count;
    }

    public String getGift3Icon() {
        return gift3Icon;
    }

    public void setGift3Icon(String gift3Icon) {
        this.gift3Icon = gift3Icon;
    }

    public Integer getGift3Count() {
        return gift3Count;
    }

    public void setGift3Count(Integer gift3Count) {
        this.gift3Count = gift3Count;
    }

    public Integer getOnlookerCount() {
        return onlookerCount;
    }

    public void setOnlookerCount(Integer onlookerCount) {
        this.onlookerCount = onlookerCount;
    }

    public Long getNewGiftCount() {
        return newGiftCount;
    }

    public void setNewGiftCount(Long newGiftCount) {
        this.newGiftCount = newGiftCount;
    }

    public Long getLiveTime() {
        return liveTime;
    }

    public void setLiveTime(Long liveTime) {
        this.liveTime = liveTime;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public Integer getGrade() {
        return grade;
    }

    public void setGrade(Integer grade) {
        this.grade = grade;
    }

    public Long getNewFans() {
        return newFans;
    }

    public void setNewFans(Long newFans) {
        this.newFans = newFans;
    }

    public Long getLiveId() {
        return liveId;
    }

    public void setLiveId(Long liveId) {
        this.liveId = liveId;
    }
}
