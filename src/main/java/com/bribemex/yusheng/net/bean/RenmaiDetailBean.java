/*
 * Flat holder of a user's profile fields, all public Strings with no accessors, so code reads and
 * writes the fields directly.
 */
package com.bribemex.yusheng.net.bean;

public class RenmaiDetailBean {

    public String id;
    public String nickName;
    public String headPic;
    public String mobile;
    public String sex;
    public String name;
    public String idNumber;
    public String createTime;
    public String updateTime;
    public String userName;
    public String passWord;
    public String salt;
    /**
     * Counts, status values and VIP dates are stored as strings too, so they must be parsed before
     * any arithmetic or comparison.
     */
    public String invitationFriendCount;
    public String status;
    public String verification;
    public String handheldCertificates;
    public String positive;
    public String back;
    public String examineReason;
    public String profiles;
    public String toYqm;
    public String yqm;
    public String cityStr;
    public String vipLevel;
    public String vipName;
    public String vipStartTime;
    public String vipDueTime;
}
