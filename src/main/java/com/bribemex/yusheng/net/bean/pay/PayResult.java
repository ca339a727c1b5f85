/*
 * The constructor reads the two keys out of the payment SDK's raw result map once. A null map or a
 * missing key leaves that value null, so a check written as "9000".equals(getResultStatus()) does
 * not throw.
 */
package com.bribemex.yusheng.net.bean.pay;

import java.util.Map;

/**
 * What an Alipay payment answers: resultStatus ("9000" means paid) and result, the signed
 * answer to check on the server.
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
