// Stand-in for the IPTV SDK's RequestResultListener (com.lorvatia.jinyunsdk).
package com.lorvatia.jinyunsdk;

/**
 * Gets the reply of an SDK request on the main thread: the HTTP status and the JSON body, or the
 * failure.
 */
public interface RequestResultListener {

    void onResultSuccess(int code, String body);

    void onResultFailed(int code, Exception e);
}
