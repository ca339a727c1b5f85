/*
 * Holds one user address as the server returns it, and Lombok's @Data adds the accessors not
 * written by hand, such as those for receiverName, receiverPhone, province, city, county and
 * isSelect. The default flag is stored as an int but read as a boolean, and its two setters keep
 * the 1/0 encoding. getTypeText turns the numeric type into a label, and getAddressDetails joins
 * the region parts with the street address into one line.
 */
package com.bribemex.yusheng.net.user.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * 获取用户地址
 * */
@Data
public class AddressBean implements Serializable{
    /**
     * 地址类别 公司
     * */
    public static final int ADDRESS_TYPE_COMPANY = 1;
    /**
     * 地址类别 住宅
     * */
    public static final int ADDRESS_TYPE_HOME = 2;
    /**
     * 地址类别 学校
     * */
    public static final int ADDRESS_TYPE_SCHOOL = 3;
    /**
     * 地址类别 其他位置
     * */
    public static final int ADDRESS_TYPE_OTHER = 4;
    /**
     * status : 10
     * createTime : 2019-01-19 13:42:53
     * updateTime : null
     * userId : 1
     * cityId : 1
     * type : 1
     * receiverName : 测试
     * receiverZip : 100101
     * tdefault : 1
     * id : 1
     */


    private String status;
    private String createTime;
    /**
     * Kept as Object because the sample payload sends null here, so no concrete type is fixed.
     */
    private Object updateTime;
    private String userId;
    private int cityId;
    private String receiverAddress;
    private int type;
    private String receiverName;
    private String receiverPhone;
    /**
     * Numeric zip, defaulting to 0 when the payload has no value; a zip with a leading zero loses
     * it as an int.
     */
    private int receiverZip=0;
    /**
     * 1 marks the default address; getTdefault treats every other value, such as 0 or 2, as false.
     */
    private int tdefault;
    private int nowAddress;//当前位置
    private String id;

    private String province;
    private String city;
    private String county;

    /**
     * Local selection state, initially false.
     */
    private boolean isSelect = false;
    public int getNowAddress() {
        return nowAddress;
    }

    public void setNowAddress(int nowAddress) {
        this.nowAddress = nowAddress;
    }

    /**
     * Converts the stored int to a boolean, so a stored 2 reads as false just like 0.
     */
    public boolean getTdefault() {
        return tdefault == 1;
    }

    public void setTdefault(int tdefault) {
        this.tdefault = tdefault;
    }

    /**
     * Maps true to 1 and false to 0, so a later getTdefault returns the same boolean.
     */
    public void setTdefault(boolean tdefault) {
        if (tdefault){
            this.tdefault = 1;
        }else {
            this.tdefault = 0;
        }
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public Object getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Object updateTime) {
        this.updateTime = updateTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public void setReceiverAddress(String receiverAddress) {
        this.receiverAddress = receiverAddress;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getReceiverZip() {
        return receiverZip;
    }

    public void setReceiverZip(int receiverZip) {
        this.receiverZip = receiverZip;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Leaves out nowAddress, province, city, county and isSelect, and quotes numeric fields as if
     * they were strings.
     */
    @Override
    public String toString() {
        return "AddressBean{" +
                "status='" + status + '\'' +
                ", createTime='" + createTime + '\'' +
                ", updateTime=" + updateTime +
                ", userId='" + userId + '\'' +
                ", cityId='" + cityId + '\'' +
                ", receiverAddress='" + receiverAddress + '\'' +
                ", type='" + type + '\'' +
                ", receiverName='" + receiverName + '\'' +
                ", receiverPhone='" + receiverPhone + '\'' +
                ", receiverZip='" + receiverZip + '\'' +
                ", tdefault='" + tdefault + '\'' +
                ", id='" + id + '\'' +
                '}';
    }

    /**
     * Any type outside 1 to 4, including the default 0, falls through the switch and yields an
     * empty string.
     */
    public String getTypeText() {
        switch (type){
            case ADDRESS_TYPE_SCHOOL:
                return "学校";
            case ADDRESS_TYPE_COMPANY:
                return "公司";
            case ADDRESS_TYPE_HOME:
                return "住宅";
            case ADDRESS_TYPE_OTHER:
                return "其他";

        }
        return "";
    }
    /**
     * Plain concatenation with no separators, so parts "A", "B", "C", "D" give "ABCD", and a null
     * part appears as the text "null".
     */
    public String getAddressDetails(){
        return province+
                city+
                county+
                receiverAddress;
    }
}
