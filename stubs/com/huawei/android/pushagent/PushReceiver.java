// Stand-in for the Huawei push SDK's PushReceiver (com.huawei.android.pushagent).
package com.huawei.android.pushagent;

/**
 * Holds the kinds of push events.
 */
public class PushReceiver {

    public enum Event {
        NOTIFICATION_OPENED, NOTIFICATION_CLICK_BTN, PLUGINRSP
    }
}
