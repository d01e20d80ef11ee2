// Stand-in for the AMap map SDK's MarkerOptions (com.amap.api.maps.model).
package com.amap.api.maps.model;

/**
 * What a new marker looks like and where it stands.
 */
public class MarkerOptions {

    String snippet;
    private LatLng position;
    private BitmapDescriptor icon;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public MarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        return this;
    }
}
