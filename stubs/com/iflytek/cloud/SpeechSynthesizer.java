// Stand-in for the iFlytek speech SDK's SpeechSynthesizer (com.iflytek.cloud).
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Speaks texts. There is no speech engine here, as on a phone without it: the init listener hears a
 * failure code and startSpeaking answers it without speaking.
 */
public class SpeechSynthesizer {

    /** Non-zero: no speech engine is installed. */
    private static final int NO_ENGINE = 1;

    private final Map<String, String> parameters = new HashMap<>();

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

    /** Sets a parameter; "params" with a null value clears them all. */
    public boolean setParameter(String key, String value) {
        if ("params".equals(key) && value == null) {
            parameters.clear();
        } else {
            parameters.put(key, value);
        }
        return true;
    }

    /** @return 0 when speaking started, else an error code */
    public int startSpeaking(String text, SynthesizerListener listener) {
        return NO_ENGINE;
    }

    public void stopSpeaking() {
    }
}
