// Stand-in for the iFlytek speech SDK's SpeechUtility (com.iflytek.cloud).
package com.iflytek.cloud;

import android.content.Context;

/**
 * The speech SDK's set-up with the app's parameters ("appid=..."). There is no speech engine here,
 * so nothing is registered.
 */
public class SpeechUtility {

    private SpeechUtility() {
    }

    public static SpeechUtility createUtility(Context context, String params) {
        return new SpeechUtility();
    }
}
