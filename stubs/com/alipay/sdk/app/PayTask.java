// Stand-in for Alipay's PayTask (com.alipay.sdk.app), the billing service's edge: the real SDK
// pays through the Alipay app, which is not here. Every payment answers "not paid" (resultStatus
// 6001, the user cancelled), unless a test has set nextResultStatus, which answers once.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /** Set by a test only: the resultStatus of the next payV2 answer (e.g. "9000" = paid). */
    public static volatile String nextResultStatus = null;

    public PayTask(Activity activity) {
    }

    /**
     * orderInfo is ignored here; Alipay's payV2 pays that very order.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        String status;
        synchronized (PayTask.class) {
            status = nextResultStatus;
            nextResultStatus = null;
        }
        Map<String, String> result = new HashMap<>();
        if (status == null) {
            result.put("resultStatus", "6001");
            result.put("memo", "用户取消");
        } else {
            result.put("resultStatus", status);
            result.put("memo", "");
        }
        result.put("result", "");
        return result;
    }
}
