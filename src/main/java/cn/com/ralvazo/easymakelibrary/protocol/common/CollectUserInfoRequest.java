/*
 * Builds a request that sends device, system, app and network details to the collectUserInfo
 * endpoint, with an optional last known position. When the request fills its parameters,
 * initParams calls getLocation, which only reads a cached fix and never starts location updates.
 * Longitude and latitude keys appear only when a location is found; every other key is always put.
 */
package cn.com.ralvazo.easymakelibrary.protocol.common;

import android.Manifest;
import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;

import cn.com.ralvazo.easymakelibrary.EMSdk;
import cn.com.ralvazo.easymakelibrary.protocol.EmptyResponse;
import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;
import cn.com.ralvazo.widget.tools.DeviceUtils;
import cn.com.ralvazo.widget.tools.PermissionKits;

import java.util.Locale;
import java.util.Map;

public class CollectUserInfoRequest extends NeedCheckRequest<CollectUserInfoRequest, EmptyResponse> {
    @Override
    protected String api() {
        return "r/ec3_mi_api/MiApiAction!collectUserInfo.do";
    }

    Location getLocation() {
        // A non-null result from checkPermission makes this return null without touching
        // LocationManager; only coarse location is checked, although the criteria ask for fine
        // accuracy.
        if (PermissionKits.checkPermission(EMSdk.getAppContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != null) {
            return null;//无权限
        } else {
            LocationManager locationManager = (LocationManager) EMSdk.getAppContext().getSystemService(Context.LOCATION_SERVICE);
            Criteria criteria = new Criteria();
            criteria.setAccuracy(Criteria.ACCURACY_FINE);
            criteria.setAltitudeRequired(false);
            criteria.setBearingRequired(false);
            criteria.setCostAllowed(true);
            // With enabledOnly set to true, getBestProvider can return null when no matching
            // provider is enabled.
            String bestProvider = locationManager.getBestProvider(criteria, true);
            try {
                // A null provider or a permission failure throws here and is caught below; a
                // provider with no cached fix returns null.
                Location lastKnownLocation = locationManager.getLastKnownLocation(bestProvider);
                return lastKnownLocation;
            } catch (Exception e) {
                return null;
            }
        }
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("sysVersion", Build.VERSION.RELEASE);
        params.put("appVersion", EMSdk.getVersionName());
        Location location = getLocation();
        if (location != null) {
            // Locale.US keeps a dot as the decimal separator on any device locale, and %.8f pads
            // to eight places, so 116.4 becomes "116.40000000".
            params.put("longitude", String.format(Locale.US, "%.8f", location.getLongitude()));
            params.put("latitude", String.format(Locale.US, "%.8f", location.getLatitude()));
        }
        params.put("brand", Build.MANUFACTURER);
        params.put("deviceId", DeviceUtils.getDeviceId(EMSdk.getAppContext()));
        params.put("deviceName", DeviceUtils.getHostname());
        params.put("deviceModel", Build.MODEL);
        params.put("sysRevision", Build.ID);
        params.put("sysCoreVersion", DeviceUtils.getCoreVersion());
        params.put("productLine", Build.PRODUCT);
        params.put("netStatus", DeviceUtils.getNetworkState(EMSdk.getAppContext()));
    }
}
