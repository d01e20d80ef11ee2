// Stand-in for the AMap location SDK's AMapLocation (com.amap.api.location).
package com.amap.api.location;

import android.location.Location;

/**
 * A location fix; error code 0 means success, anything else a failure told by getErrorInfo.
 */
public class AMapLocation extends Location {

    private int errorCode;
    private String errorInfo;

    AMapLocation(int errorCode, String errorInfo) {
        super("amap");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }
}
