// Stand-in for the AMap map SDK's MyLocationStyle (com.amap.api.maps.model).
package com.amap.api.maps.model;

/**
 * How the map's own location layer is shown.
 */
public class MyLocationStyle {

    public MyLocationStyle myLocationType(int type) {
        return this;
    }
}
