/*
 * Holds the data for pulling one live stream: room and user identifiers, the host picture, three
 * stream addresses (rtmp, flv, hls) kept as separate strings, the screen orientation, the live
 * type and two PK entries, each a live id paired with a numeric value. Every field is private and
 * is read or written only through its matching getter and setter. None of them check or convert
 * anything, so whatever is set is returned unchanged.
 */
package com.bribemex.yusheng.net.bean.live;

public class LivePullBean {
    private String groupId;
    /**
     * A primitive long, so an unset user id reads as 0 rather than null.
     */
    private long liveUserId;
    private String liveId;
    private String headPic;
    private String rtmp;
    private String flv;
    private String hls;
    /**直播类型,0代表竖屏，1代表横屏,
     * */
    private int isHorizontal=0;
    /**
     * No default is given, so liveType is 0 until it is set; its codes are not defined in this
     * class.
     */
    private int liveType;
    /**
     * The attack side and the guard side each pair a live id with a double value; the two pairs
     * are stored independently and nothing here keeps them consistent.
     */
    private String attackPkLiveId;
    private double attackPkVal;
    private String guardPkLiveId;
    private double guardPkVal;
    private String roomNumber;
    /**
     * A plain int with no unit stated here; it stays 0 until set.
     */
    private int surpluTime;

    public int getLiveType() {
        return liveType;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    public long getLiveUserId() {
        return liveUserId;
    }

    public void setLiveUserId(long liveUserId) {
        this.liveUserId = liveUserId;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public String getRtmp() {
        return rtmp;
    }

    public void setRtmp(String rtmp) {
        this.rtmp = rtmp;
    }

    public String getFlv() {
        return flv;
    }

    public void setFlv(String flv) {
        this.flv = flv;
    }

    public String getHls() {
        return hls;
    }

    public void setHls(String hls) {
        this.hls = hls;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getRoomNumber() {
        return roomNumber;
    }

    public void setRoomNumber(String roomNumber) {
        this.roomNumber = roomNumber;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public int getIsHorizontal() {
        return isHorizontal;
    }

    public void setIsHorizontal(int isHorizontal) {
        this.isHorizontal = isHorizontal;
    }

    public String getAttackPkLiveId() {
        return attackPkLiveId;
    }

    public void setAttackPkLiveId(String attackPkLiveId) {
        this.attackPkLiveId = attackPkLiveId;
    }

    public double getAttackPkVal() {
        return attackPkVal;
    }

    public void setAttackPkVal(double attackPkVal) {
        this.attackPkVal = attackPkVal;
    }

    public String getGuardPkLiveId() {
        return guardPkLiveId;
    }

    public void setGuardPkLiveId(String guardPkLiveId) {
        this.guardPkLiveId = guardPkLiveId;
    }

    public double getGuardPkVal() {
        return guardPkVal;
    }

    public void setGuardPkVal(double guardPkVal) {
        this.guardPkVal = guardPkVal;
    }

    public int getSurpluTime() {
        return surpluTime;
    }

    public void setSurpluTime(int surpluTime) {
        this.surpluTime = surpluTime;
    }
}
