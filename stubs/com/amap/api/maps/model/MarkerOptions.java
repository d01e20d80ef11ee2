// Stand-in for the AMap map SDK's MarkerOptions (com.amap.api.maps.model).
package com.amap.api.maps.model;

/**
 * What a new marker looks like and where it stands.
 */
public class MarkerOptions {

    String snippet;

    public MarkerOptions position(LatLng position) {
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        return this;
    }
}
