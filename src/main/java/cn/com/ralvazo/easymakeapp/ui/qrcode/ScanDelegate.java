package cn.com.ralvazo.easymakeapp.ui.qrcode;

import android.app.Activity;

/**
 * What ScanActivity does with a scanned text. One delegate serves one scan page and is destroyed
 * with it.
 */
public abstract class ScanDelegate {

    /**
     * Handles the scanned text; false while still busy with an earlier one (the scanner then does
     * not pause).
     */
    public abstract boolean decode(Activity activity, String result);

    /**
     * Frees what the delegate holds; called when the scan page goes.
     */
    public void destroy() {
    }
}
