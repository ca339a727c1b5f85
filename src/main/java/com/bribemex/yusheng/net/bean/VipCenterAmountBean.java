/*
 * Holds three amount values as plain strings, without conversion or validation.
 */
package com.bribemex.yusheng.net.bean;

public class VipCenterAmountBean {

    public String assetsSum;
    public String subUserMoney;
    public String subUserSum;
}
