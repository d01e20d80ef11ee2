/*
 * Wraps one AMap location client in a process-wide singleton that takes single fixes and passes
 * every result on to registered listeners. Callers go through checkPermissionAndStartLocation,
 * which asks for coarse and fine location and then registers the listener and starts the client.
 * onLocationChanged stops the client after the first fix with error code 0, caches that fix for
 * getMyLoccation, and hands each result, failed or not, to all listeners. Listeners stay
 * registered until removeAMapLocationListener is called.
 */
package cn.com.ralvazo.easymakeapp.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import cn.com.ralvazo.easymakeapp.MyApp;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.widget.tools.LogUtils;
import cn.com.ralvazo.widget.tools.PermissionKits;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import java.util.ArrayList;
import java.util.List;

public class LocationManager implements AMapLocationListener {
    static LocationManager static_instace;
    private Context mContext;
    private AMapLocation mLocation;
    private AMapLocationClient mLocationClient;
    List<AMapLocationListener> aMapLocationListeners = new ArrayList<>();

    static final String SP_NAME = "location";
    static final String SP_LAT_KEY = "lastlat";
    static final String SP_LNG_KEY = "lastlng";

    final static String LOG_TAG = "LocationManager";

    /**
     * Lazily builds the instance from the application object on the first call; later calls return
     * the same one.
     */
    public static LocationManager instance() {
        if (static_instace == null)
            static_instace = new LocationManager(MyApp.instance);
        return static_instace;
    }

    /**
     * Sets high-accuracy mode with the sign-in purpose and makes this object the client's only
     * listener, so results reach others only through the list.
     */
    private LocationManager(Context context) {
        mContext = context.getApplicationContext();
        mLocationClient = new AMapLocationClient(context);
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        mLocationClient.setLocationOption(option);
        mLocationClient.setLocationListener(this);
    }


    /**
     * Null and already-registered listeners are ignored, so each listener is told once per result.
     */
    public void addAMapLocationListener(AMapLocationListener listener) {
        if (listener != null && !aMapLocationListeners.contains(listener))
            aMapLocationListeners.add(listener);
    }

    /**
     * The listener is added and location started on one of two paths: at once when PermissionKits
     * reports both permissions already held, or later from the request result when every one was
     * granted.
     */
    public void checkPermissionAndStartLocation(final Activity activity, final AMapLocationListener listener, final String permissionTip) {
        boolean canLoc = PermissionKits.checkAndRequestPremissions(activity, new PermissionKits.OnRequestPmListener() {
            @Override
            public void onRequestPermissionsResult(@NonNull String[] permissions,
                                                   @NonNull int[] grantResults) {
                // Stops at the first refused permission; if none is refused, i ends equal to the
                // length, so an empty results array also takes the granted branch.
                int i = 0;
                for (; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED)
                        break;
                }
                if (i < grantResults.length) {
                    if (!TextUtils.isEmpty(permissionTip))
                        DialogKits.get(activity).showToast(permissionTip);
                } else {
                    LocationManager.instance().addAMapLocationListener(listener);
                    LocationManager.instance().startLocation();
                }
            }
        }, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        if (canLoc) {
            instance().addAMapLocationListener(listener);
            instance().startLocation();
        }

    }

    /**
     * Returns the last successful fix, or null before one arrives.
     */
    public AMapLocation getMyLoccation() {
        return mLocation;
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        if (location != null)
            LogUtils.d(LOG_TAG, "onLocationChanged error==>[" + location.getErrorCode() + "]" + location.getErrorInfo());
        // Only a result with error code 0 stops the client and replaces the cached fix; failed
        // results leave both as they were.
        if (location != null && location.getErrorCode() == 0) {
            LogUtils.d(LOG_TAG, "stopLocation");
            mLocationClient.stopLocation();
            setLocation(location);
        }
        // Iterates a copy so a listener may remove itself inside its callback without disturbing
        // the loop.
        for (AMapLocationListener listener : new ArrayList<>(aMapLocationListeners))
            listener.onLocationChanged(location);
    }

    public void removeAMapLocationListener(AMapLocationListener listener) {
        aMapLocationListeners.remove(listener);
    }


    public void setLocation(AMapLocation mLocation) {
        this.mLocation = mLocation;
    }

    public void startLocation() {
        // Calls start even when the client reports it is already started; the flag is only logged.
        LogUtils.d(LOG_TAG, "startLocation=>" + mLocationClient.isStarted());
        mLocationClient.startLocation();
    }

    public void stopLocation() {
        LogUtils.d(LOG_TAG, "stopLocation");
        // The stop call is sent only to a client that reports itself started.
        if (mLocationClient.isStarted())
            mLocationClient.stopLocation();
    }
}
