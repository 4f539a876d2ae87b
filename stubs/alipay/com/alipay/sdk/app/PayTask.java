// Stand-in for com.alipay.sdk.app.PayTask (Alipay SDK): not served by Maven Central. No payment
// can be made here: every payment is answered as cancelled by the user (resultStatus 6001), so
// nothing is paid. Only a test may set another answer.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /** The resultStatus every payV2 call answers; a test may set it. */
    public static volatile String resultStatus = "6001";

    /** Run before each answer when a test sets it (e.g. to send the provider's notice to the server). */
    public static volatile Runnable beforeAnswer;

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        if (beforeAnswer != null) {
            beforeAnswer.run();
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        result.put("memo", "6001".equals(resultStatus) ? "用户取消" : "");
        result.put("result", "");
        return result;
    }
}
