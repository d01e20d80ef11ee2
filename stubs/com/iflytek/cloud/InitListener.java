// Stand-in for the iFlytek speech SDK's InitListener (com.iflytek.cloud).
package com.iflytek.cloud;

/**
 * Told whether a speech component started; code 0 means it did.
 */
public interface InitListener {

    void onInit(int code);
}
