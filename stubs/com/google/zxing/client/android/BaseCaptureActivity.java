// Stand-in for the zxing capture screen's BaseCaptureActivity (com.google.zxing.client.android).
package com.google.zxing.client.android;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.SurfaceView;

import com.google.zxing.Result;

/**
 * A screen that decodes codes seen by the camera into dealDecode. There is no camera driver here:
 * the camera stays closed, so no code is decoded.
 */
public abstract class BaseCaptureActivity extends Activity {

    protected CameraManager cameraManager = new CameraManager();

    /** Gets a decoded code, the camera frame it was seen in and the frame's scale. */
    public abstract void dealDecode(Result result, Bitmap barcode, float scaleFactor);

    /** The view the camera preview is drawn on. */
    public abstract SurfaceView getSurfaceView();

    /** Asks for the next code; with the camera closed there is none to decode. */
    public void reScan() {
    }
}
