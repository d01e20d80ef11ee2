// Stand-in for the AMap location SDK's AMapLocationClient (com.amap.api.location).
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Locates the device. There is no location engine here: each startLocation answers once, on the
 * main thread, with the fixed point "latitude,longitude" of the system property
 * "easymake.location" when it is set, and with a failure otherwise.
 */
public class AMapLocationClient {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private boolean started;

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public boolean isStarted() {
        return started;
    }

    public void startLocation() {
        started = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (started && listener != null) {
                    listener.onLocationChanged(locate());
                }
            }
        });
    }

    public void stopLocation() {
        started = false;
    }

    private static AMapLocation locate() {
        String fixed = System.getProperty("easymake.location");
        if (fixed != null) {
            String[] parts = fixed.split(",");
            try {
                AMapLocation location = new AMapLocation(0, "success");
                location.setLatitude(Double.parseDouble(parts[0].trim()));
                location.setLongitude(Double.parseDouble(parts[1].trim()));
                location.setTime(System.currentTimeMillis());
                return location;
            } catch (RuntimeException e) {
                return new AMapLocation(1, "bad easymake.location: " + fixed);
            }
        }
        return new AMapLocation(1, "no location source");
    }
}
