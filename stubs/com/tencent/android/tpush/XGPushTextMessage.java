// Stand-in for the Tencent XG push SDK's XGPushTextMessage (com.tencent.android.tpush).
package com.tencent.android.tpush;

/**
 * A pass-through push message.
 */
public class XGPushTextMessage {

    private String content;

    public String getContent() {
        return content;
    }
}
