// Stand-in for Alipay's Android SDK PayTask (com.alipay.sdk:alipaysdk-android), which no registry serves.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Pays an order through Alipay. Billing is not rebuilt here: every order answers unpaid, as a user
 * cancelling ("6001"), unless {@link #resultStatus} is changed.
 */
public class PayTask {

    public static String resultStatus = "6001";

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        return result;
    }
}
