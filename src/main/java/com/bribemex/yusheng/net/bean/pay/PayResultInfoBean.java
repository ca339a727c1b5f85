/*
 * Gson-mapped result of an Alipay app payment: the nested response fields plus a signature and its
 * type. Lombok @Data generates the getters, setters, equals, hashCode and toString.
 */
package com.bribemex.yusheng.net.bean.pay;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class PayResultInfoBean {

    /**
     * The JSON key differs from the field name, so Gson needs this annotation to fill the nested
     * response. The remaining fields match their keys exactly.
     */
    @SerializedName("alipay_trade_app_pay_response")
    private AlipayTradeAppPayResponseBean alipayResponse;
    private String sign;
    private String sign_type;

    @Data
    public static class AlipayTradeAppPayResponseBean {

        private String code;
        private String msg;
        private String app_id;
        private String auth_app_id;
        private String charset;
        private String timestamp;
        private String out_trade_no;
        private String total_amount;
        private String trade_no;
        private String seller_id;

    }
}
