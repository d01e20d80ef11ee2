// Stand-in for the AMap map SDK's BitmapDescriptor (com.amap.api.maps.model).
package com.amap.api.maps.model;

import android.graphics.Bitmap;

/**
 * A marker icon: a bitmap, or the name of an asset image.
 */
public class BitmapDescriptor {

    final Bitmap bitmap;
    final String assetName;

    BitmapDescriptor(Bitmap bitmap, String assetName) {
        this.bitmap = bitmap;
        this.assetName = assetName;
    }
}
