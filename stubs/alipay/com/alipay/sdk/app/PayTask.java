/*
 * Stand-in for the Alipay SDK (com.alipay.sdk.app), which no registry serves: the payment screen.
 * Billing is not rebuilt: every payment ends as one the user cancelled (resultStatus "6001"), so
 * nothing is ever paid. Only a test may make it answer paid, through answerPaidForTests.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static volatile boolean answerPaid;

    /**
     * The activity is ignored here, unlike the Alipay SDK, which opens its payment screen from it.
     */
    public PayTask(Activity activity) {
    }

    /** For tests only: true makes the following payments succeed (resultStatus "9000"). */
    public static void answerPaidForTests(boolean paid) {
        answerPaid = paid;
    }

    /** Runs the payment for orderInfo and answers resultStatus, result and memo. Call it off the main thread. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        if (answerPaid) {
            result.put("resultStatus", "9000");
            result.put("result", "{\"alipay_trade_app_pay_response\":{\"code\":\"10000\",\"msg\":\"Success\"}}");
            result.put("memo", "");
        } else {
            result.put("resultStatus", "6001");
            result.put("result", "");
            result.put("memo", "用户中途取消");
        }
        return result;
    }
}
