// Stand-in for the AMap map SDK's CameraPosition (com.amap.api.maps.model).
package com.amap.api.maps.model;

/**
 * Where the map looks: its centre (target), zoom, tilt and bearing.
 */
public class CameraPosition {

    public final LatLng target;

    public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
        this.target = target;
    }
}
