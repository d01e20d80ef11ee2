// Stand-in for the AMap map SDK's MarkerOptions (com.amap.api.maps.model).
package com.amap.api.maps.model;

/**
 * What a new marker looks like and where it stands.
 */
public class MarkerOptions {

    LatLng position;
    BitmapDescriptor icon;
    String snippet;
    boolean draggable;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }
}
