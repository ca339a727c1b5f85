/*
 * Public-field holder for one user record, covering account, identity, invitation and membership
 * values. All of them are typed String, and unlike the paged holders it has no accessors and is
 * not Serializable.
 */
package com.bribemex.yusheng.net.bean;

public class YaoQingDetail {

    public String verification;
    public String invitationFriendCount;
    public String cityStr;
    public String back;
    public String vipLevel;
    public String salt;
    public String profiles;
    public String positive;
    public String idNumber;
    public String examineReason;
    public String createTime;
    public String cityId;
    public String handheldCertificates;
    public String nickName;
    public String toYqm;
    public String mobile;
    public String name;
    public String sex;
    public String yqm;
    public String headPic;
    public String id;
    /**
     * The VIP start and due times are strings, so checking whether a membership has lapsed needs
     * parsing first.
     */
    public String vipDueTime;
    public String vipStartTime;
    public String updateTime;
    public String userName;
    public String passWord;
    public String status;
    public String unionid;
    public String vipName;
}
