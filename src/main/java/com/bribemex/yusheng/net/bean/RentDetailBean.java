/*
 * Carries one rental order's full detail: amounts, dates, installment data, a renewal list and the
 * address nested in CollectAddressBean. Fields are public and mostly strings; the int fields
 * isInstallment, tankLease, surplusPayTime, state and instalmentsStatus read as 0 when never set.
 */
package com.bribemex.yusheng.net.bean;

public class RentDetailBean{

    public String tankOrderId;
    public String title;
    public String tankCover;
    /**
     * All money values here are strings, so sums such as payAmount plus depositAmount need parsing
     * first.
     */
    public String payAmount;
    public String createTime;
    public String colourDesc;
    public String sizeDesc;
    public String specificationsDesc;
    public String specificationsAmount;
    public String serviceCharge;
    public String upstairsAmount;
    public String taxAmount;
    public String depositAmount;
    public String effectiveTime;
    public String evidences;
    public String dailyRent;
    public String deliversTime;
    public String deductionAmount;
    /**
     * Elements are plain Objects, so a reader has to cast each entry itself.
     */
    public java.util.List<Object> renewals; // the same answer as RentOrderInfoBean.renewals: a list
    public String surplusDay;
    public int isInstallment;
    public int tankLease;
    public String isRenewal;
    public String noPayAmount;
    public String payTime;
    public String tankCount;
    public String totalAmount;
    public String discountAmount;
    public int surplusPayTime;
    public String allDay;
    public String userAddress;
    public String userName;
    public String userPhone;
    public String overDay;
    public String orderSumPrice;
    public String orderNumber;
    public int state;
    public String orderMsg;
    public String threePhaseAmount;
    public String twoPhaseAmount;
    public String onePhaseAmount;
    public int instalmentsStatus;
    public String addressId;
    /**
     * Stays null until assigned, so check it before reading any address field.
     */
    public CollectAddressBean collectAddress;

    /**
     * Address record with receiver contact, region names and ids; tdefault and type are ints that
     * read as 0 when unset.
     */
    public static class CollectAddressBean {
        public String id;
        public String userId;
        public String receiverName;
        public String receiverPhone;
        public String receiverAddress;
        public String receiverZip;
        public String city;
        public String county;
        public String province;
        public String cityId;
        public String status;
        public int tdefault;
        public String createTime;
        public String updateTime;
        public String nowAddress;
        public int type;
    }
}
