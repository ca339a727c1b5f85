/*
 * Holds invoice details for one order; Lombok's @Data generates the accessors, and Serializable
 * allows Java serialization.
 */
package com.bribemex.yusheng.net.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class ReceiptBean implements Serializable {
    private String orderId;
    /*
    发票类型
     */
    private int invoiceType;

    /*
    抬头
     */
    private String title;

    /*
    税号
     */
    private String invoiceCode;
}
