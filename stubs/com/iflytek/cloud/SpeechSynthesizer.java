// Stand-in for the iFlytek speech SDK's SpeechSynthesizer (com.iflytek.cloud).
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Speaks texts. There is no speech engine here, as on a phone without it: the init listener hears a
 * failure code and startSpeaking answers it without speaking.
 */
public class SpeechSynthesizer {

    /** Non-zero: no speech engine is installed. */
    private static final int NO_ENGINE = 1;

    private SpeechSynthesizer() {
    }

    public static SpeechSynthesizer createSynthesizer(Context context, final InitListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onInit(NO_ENGINE);
                }
            });
        }
        return new SpeechSynthesizer();
    }

    public boolean setParameter(String key, String value) {
        return true;
    }

    /** @return 0 when speaking started, else an error code */
    public int startSpeaking(String text, SynthesizerListener listener) {
        return NO_ENGINE;
    }

    public void stopSpeaking() {
    }

    public boolean destroy() {
        return true;
    }
}
