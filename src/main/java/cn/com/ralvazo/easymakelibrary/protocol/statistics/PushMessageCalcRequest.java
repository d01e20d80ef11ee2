/*
 * Sends a checked statistics request for a pushed news item. Along with the news id it carries the
 * user's uuid, app and system versions, device details and network state. It also sends the last
 * known location when the permission check passes and a cached fix exists. initParams gathers all
 * of this at call time, and getLocation returns null rather than failing, so the coordinates are
 * simply omitted.
 */
package cn.com.ralvazo.easymakelibrary.protocol.statistics;

import android.Manifest;
import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;

import cn.com.ralvazo.easymakelibrary.EMSdk;
import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.EmptyResponse;
import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;
import cn.com.ralvazo.easymakelibrary.user.UserManager;
import cn.com.ralvazo.widget.tools.DeviceUtils;
import cn.com.ralvazo.widget.tools.PermissionKits;

import java.util.Locale;
import java.util.Map;

/**
 * Only newsId enters the checksum; the device and location fields are sent without being listed.
 */
@CheckSumKeys("newsId")
public class PushMessageCalcRequest extends NeedCheckRequest<PushMessageCalcRequest,EmptyResponse> {

    String newsId;

    public PushMessageCalcRequest(String newsId) {
        this.newsId = newsId;
    }

    @Override
    protected String api() {
        return "r/ec3_mi_api/MiApiAction!pushMessageCalc.do";
    }

    Location getLocation() {
        Location location = null;

        // A non-null result from checkPermission means the coarse location permission is missing.
        if (null != PermissionKits.checkPermission(EMSdk.getAppContext(), Manifest.permission.ACCESS_COARSE_LOCATION)) {
            //无位置权限 不获取位置
            return null;
        }

        LocationManager locationManager = (LocationManager) EMSdk.getAppContext().getSystemService(Context.LOCATION_SERVICE);
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        criteria.setAltitudeRequired(false);//不要求海拔
        criteria.setBearingRequired(false);//不要求方位
        criteria.setCostAllowed(true);//允许有花费
        //从可用的位置提供器中，匹配以上标准的最佳提供器
        String provider = locationManager.getBestProvider(criteria, true);
        try {
            // Only a cached fix is read, so this does not wait for a new position and may return
            // null. A null provider makes this call throw, which the catch below absorbs.
            location = locationManager.getLastKnownLocation(provider);
        }catch (Exception e){//获取失败时不带位置
        }

        return location;
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("newsId", newsId);
        params.put("uuidStr", UserManager.instance().getUUIDStr());
        params.put("sysVersion", Build.VERSION.RELEASE);
        params.put("appVersion", EMSdk.getVersionName());
        // The location is looked up again on every initParams call, and longitude and latitude are
        // left out entirely when it is null.
        Location location = getLocation();
        if (null != location) {
            // %.8f uses Locale.US, e.g. 117.2 becomes "117.20000000", always with a dot as
            // the separator.
            params.put("longitude", String.format(Locale.US, "%.8f", location.getLongitude()));
            params.put("latitude", String.format(Locale.US, "%.8f", location.getLatitude()));
        }
        params.put("brand",Build.MANUFACTURER);
        params.put("deviceId", DeviceUtils.getDeviceId(EMSdk.getAppContext()));
        params.put("deviceName",DeviceUtils.getHostname());
        params.put("deviceModel",Build.MODEL);
        params.put("sysRevision",Build.ID);
        params.put("sysCoreVersion", DeviceUtils.getCoreVersion());
        params.put("productLine",Build.PRODUCT);
        params.put("netStatus",DeviceUtils.getNetworkState(EMSdk.getAppContext()));


    }

    @Override
    public int protocolId() {
        return 12064000;
    }
}
