// Stand-in for the AMap map SDK's Marker (com.amap.api.maps.model).
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

/**
 * A marker on the map.
 */
public class Marker {

    private final MarkerOptions options;
    private final AMap map;

    /** A marker made from the options, on the map until removed. */
    public Marker(MarkerOptions options, AMap map) {
        this.options = options;
        this.map = map;
    }

    public MarkerOptions getOptions() {
        return options;
    }

    public String getSnippet() {
        return options.snippet;
    }

    /** Shows the map's info window of this marker above it. */
    public void showInfoWindow() {
        map.showInfoWindow(this);
    }

    public void remove() {
        map.removeMarker(this);
    }
}
