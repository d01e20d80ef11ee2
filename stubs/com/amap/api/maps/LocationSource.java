// Stand-in for the AMap map SDK's LocationSource (com.amap.api.maps).
package com.amap.api.maps;

import android.location.Location;

/**
 * Gives the map its own location: activate hands over the listener that takes each fix.
 */
public interface LocationSource {

    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
