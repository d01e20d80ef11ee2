// Stand-in for the Umeng analytics SDK's MobclickAgent (com.umeng.analytics).
package com.umeng.analytics;

import android.content.Context;

/**
 * Counts page views and events. There is no analytics service here: nothing is counted or sent.
 */
public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onEvent(Context context, String eventId) {
    }
}
