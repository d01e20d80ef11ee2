// Stand-in for the camera manager of the zxing capture screen (com.google.zxing.client.android).
package com.google.zxing.client.android;

/**
 * The camera of the capture screen. There is no camera driver here, so it stays closed.
 */
public class CameraManager {
}
