// Stand-in for the AMap map SDK's BitmapDescriptor (com.amap.api.maps.model).
package com.amap.api.maps.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * A marker icon: a bitmap, or the name of an asset image.
 */
public class BitmapDescriptor {

    private final Bitmap bitmap;
    private final String asset;

    BitmapDescriptor(Bitmap bitmap, String asset) {
        this.bitmap = bitmap;
        this.asset = asset;
    }

    /** The image; an asset's is read through the context of the view that shows it (null if unreadable). */
    public Bitmap getBitmap(Context context) {
        if (bitmap != null) {
            return bitmap;
        }
        try (InputStream in = context.getAssets().open(asset)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }
}
