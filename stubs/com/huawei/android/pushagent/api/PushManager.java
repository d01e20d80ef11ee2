// Stand-in for the Huawei push SDK's PushManager (com.huawei.android.pushagent.api).
package com.huawei.android.pushagent.api;

import android.content.Context;

/**
 * Registers the app with the Huawei push service. There is no push service here: nothing is
 * registered and no token comes back.
 */
public class PushManager {

    public static void requestToken(Context context) {
    }

    public static void enableReceiveNormalMsg(Context context, boolean enable) {
    }

    public static void enableReceiveNotifyMsg(Context context, boolean enable) {
    }
}
