// Stand-in for the Alipay payment SDK (a billing service, not rebuilt): it answers not paid,
// always, unless a test's own call sets another answer.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static String answer = "4000";

    public PayTask(Activity activity) {
    }

    /** For tests only: the resultStatus that payV2 gives from now on. */
    public static void setAnswerForTest(String resultStatus) {
        answer = resultStatus;
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", answer);
        return result;
    }
}
