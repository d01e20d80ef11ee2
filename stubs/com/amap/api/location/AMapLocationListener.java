// Stand-in for the AMap location SDK's AMapLocationListener (com.amap.api.location).
package com.amap.api.location;

/**
 * Gets each location fix, good or failed.
 */
public interface AMapLocationListener {

    void onLocationChanged(AMapLocation location);
}
