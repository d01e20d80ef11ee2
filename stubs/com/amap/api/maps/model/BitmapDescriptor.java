// Stand-in for the AMap map SDK's BitmapDescriptor (com.amap.api.maps.model).
package com.amap.api.maps.model;

/**
 * A marker icon: a bitmap, or the name of an asset image.
 */
public class BitmapDescriptor {

    BitmapDescriptor() {
    }
}
