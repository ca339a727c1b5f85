/*
 * Two public string fields: a summed pay amount and invita.
 */
package com.bribemex.yusheng.net.bean;

public class SumPayMoneyBean {

    public String sumPayMoney;
    public String invita;
}
