// Stand-in for the Tencent XG push SDK's XGPushManager (com.tencent.android.tpush).
package com.tencent.android.tpush;

import android.content.Context;

/**
 * Registers the app with the XG push service. There is no push service here: nothing is
 * registered and no token comes back.
 */
public class XGPushManager {

    public static void registerPush(Context context) {
    }

    public static void unregisterPush(Context context) {
    }
}
