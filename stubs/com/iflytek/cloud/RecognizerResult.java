// Stand-in for the iFlytek speech SDK's RecognizerResult (com.iflytek.cloud).
package com.iflytek.cloud;

/**
 * A piece of recognized speech, as the result text (JSON with result_type json).
 */
public class RecognizerResult {

    private final String resultString;

    public RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
