// Stand-in for the Tencent XG push SDK's XGPushRegisterResult (com.tencent.android.tpush).
package com.tencent.android.tpush;

/**
 * The outcome of a push registration: the device token.
 */
public class XGPushRegisterResult {

    private String token;

    public String getToken() {
        return token;
    }
}
