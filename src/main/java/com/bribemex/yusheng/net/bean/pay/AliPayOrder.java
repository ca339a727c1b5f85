/*
 * Plain field holder for an Alipay payment response, with no behaviour.
 */
package com.bribemex.yusheng.net.bean.pay;

/**
 * 阿里支付返回bean
 */
public class AliPayOrder {
    public String code;
    public String msg;
    public String payUrl;
    public String tNumber;
}
