// Stand-in for the iFlytek speech SDK's SpeechError (com.iflytek.cloud).
package com.iflytek.cloud;

/**
 * A speech synthesis or recognition failure.
 */
public class SpeechError extends Exception {

    public SpeechError(String description) {
        super(description);
    }
}
