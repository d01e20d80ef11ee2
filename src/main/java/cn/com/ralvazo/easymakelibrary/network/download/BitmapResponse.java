/*
 * Wraps the decoded Bitmap. getResult hands it back typed as Object, so callers must cast it.
 */
package cn.com.ralvazo.easymakelibrary.network.download;

import android.graphics.Bitmap;

/**
 * The image a DownloadBitmapRequest fetched.
 */
public class BitmapResponse {
    Bitmap bitmap;

    public BitmapResponse(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Object getResult() {
        return bitmap;
    }
}
