/*
 * Holds one co-hosting or PK entry as Gson maps it from JSON, with every key fixed by
 * @SerializedName so renaming a field does not change the wire format. Lombok @Data adds equals,
 * hashCode and toString, while the hand-written accessors take the place of the ones it would
 * generate, since Lombok skips any method already declared.
 */
package com.bribemex.yusheng.net.bean.live;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

/**
 * 直播连麦、PK 数据
 */
@Data
public class LiveLianmaiBean {

    /**
     * Defaults to 1; Gson creates this class through its no-argument constructor, so the 1 stays
     * when the JSON has no type key.
     */
    @SerializedName("type")
    private int type = 1;
    @SerializedName("PKId")
    private String PKId;
    @SerializedName("PKName")
    private String PKName;
    @SerializedName("headImg")
    private String headImg;
    @SerializedName("pkTime")
    private String pkTime;
    @SerializedName("nickName")
    private String nickName;
    @SerializedName("portrait")
    private String portrait;

    @SerializedName("liveId")
    private String liveId;
    @SerializedName("callId")
    private String callId;
    @SerializedName("callStream")
    private String callStream;
    @SerializedName("callName")
    private String callName;

    /**
     * Mapped to the JSON key isSelect, so this flag is read from and written to JSON along with
     * the data fields.
     */
    @SerializedName("isSelect")
    private boolean isSelect;

    /**
     * Returns the stored value as is, which remains 1 unless setType or JSON input changes it.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPKId() {
        return PKId;
    }

    public void setPKId(String PKId) {
        this.PKId = PKId;
    }

    public String getPKName() {
        return PKName;
    }

    public void setPKName(String PKName) {
        this.PKName = PKName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getPkTime() {
        return pkTime;
    }

    public void setPkTime(String pkTime) {
        this.pkTime = pkTime;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getCallId() {
        return callId;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public String getCallStream() {
        return callStream;
    }

    public void setCallStream(String callStream) {
        this.callStream = callStream;
    }

    public String getCallName() {
        return callName;
    }

    public void setCallName(String callName) {
        this.callName = callName;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
