// Stand-in for Alipay's PayTask (com.alipay.sdk.app). Alipay's SDK is not served by any registry.
// Billing stand-in: pay() records the order info and answers "user cancelled" (unpaid) unless a
// test calls setResult. Nothing here ever reports a payment success by itself.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    public static final String RESULT_CANCELLED = "resultStatus={6001};memo={用户取消};result={}";

    private static String result = RESULT_CANCELLED;
    private static String lastOrderInfo;

    public PayTask(Activity activity) {
    }

    /**
     * For tests only.
     */
    public static void setResult(String answer) {
        result = answer;
    }

    public static String getLastOrderInfo() {
        return lastOrderInfo;
    }

    /**
     * Answers at once with the set result, opening no Alipay screen; the activity goes unused.
     */
    public String pay(String orderInfo) {
        lastOrderInfo = orderInfo;
        return result;
    }
}
