// Stand-in for the AMap map SDK's UiSettings (com.amap.api.maps).
package com.amap.api.maps;

/**
 * The map's controls and gestures.
 */
public class UiSettings {

    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setRotateGesturesEnabled(boolean enabled) {
    }

    public void setLogoPosition(int position) {
    }
}
