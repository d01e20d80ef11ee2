// Stand-in for the Xiaomi push SDK's MiPushMessage (com.xiaomi.mipush.sdk).
package com.xiaomi.mipush.sdk;

/**
 * A push message.
 */
public class MiPushMessage {

    private String content;

    public String getContent() {
        return content;
    }
}
