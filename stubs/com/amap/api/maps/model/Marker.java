// Stand-in for the AMap map SDK's Marker (com.amap.api.maps.model).
package com.amap.api.maps.model;

import java.util.List;

/**
 * A marker on the map.
 */
public class Marker {

    private final MarkerOptions options;
    private final List<Marker> owner;

    /** A marker made from the options, kept in the map's marker list until removed. */
    public Marker(MarkerOptions options, List<Marker> owner) {
        this.options = options;
        this.owner = owner;
    }

    public String getSnippet() {
        return options.snippet;
    }

    /** The map draws nothing here, so there is no info window to show. */
    public void showInfoWindow() {
    }

    public void remove() {
        owner.remove(this);
    }
}
