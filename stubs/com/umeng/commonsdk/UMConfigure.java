// Stand-in for the Umeng common SDK's UMConfigure (com.umeng.commonsdk).
package com.umeng.commonsdk;

import android.content.Context;

/**
 * Sets up Umeng analytics. There is no analytics service here: nothing is set up or sent.
 */
public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}
