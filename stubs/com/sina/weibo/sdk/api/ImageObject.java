// Stand-in for the Sina Weibo SDK's ImageObject (com.sina.weibo.sdk.api).
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

/**
 * The image of a Weibo post.
 */
public class ImageObject {

    public void setImageObject(Bitmap bitmap) {
    }
}
