// Stand-in for the iFlytek speech SDK's RecognizerDialogListener (com.iflytek.cloud.ui).
package com.iflytek.cloud.ui;

import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;

/**
 * Gets the pieces of recognized speech (isLast on the final one) or the failure.
 */
public interface RecognizerDialogListener {

    void onResult(RecognizerResult result, boolean isLast);

    void onError(SpeechError error);
}
