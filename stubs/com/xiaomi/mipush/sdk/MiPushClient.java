// Stand-in for the Xiaomi push SDK's MiPushClient (com.xiaomi.mipush.sdk).
package com.xiaomi.mipush.sdk;

import android.content.Context;

/**
 * Registers the app with the Xiaomi push service. There is no push service here: nothing is
 * registered and no id comes back.
 */
public class MiPushClient {

    public static void registerPush(Context context, String appId, String appKey) {
    }

    public static void disablePush(Context context) {
    }
}
