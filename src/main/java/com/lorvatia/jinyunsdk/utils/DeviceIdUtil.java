/*
 * Produces one identifier string for the device and caches it in a static field for the life of
 * the process. getDeviceId tries the telephony device id when READ_PHONE_STATE is granted, then
 * falls back through the Wi-Fi MAC address, ANDROID_ID, SIM serial and finally a random UUID,
 * taking the first non-empty value. Later calls return the cached value without querying the
 * system again.
 */
package com.lorvatia.jinyunsdk.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.UUID;

import com.lorvatia.jinyunsdk.log.Logger;

public class DeviceIdUtil {

    /**
     * Set once by getDeviceId and never reset here, so even a random UUID fallback stays the same
     * until the process ends.
     */
    private static String cachedId;


    private static String randomUuid() {
        String uuid = UUID.randomUUID().toString();
        Logger.error("GetUDIDUtils", "getUUID : " + uuid);
        return uuid;
    }

    public static String getDeviceId(Context context) {
        if (cachedId != null) return cachedId;

        String id = "";
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        if (tm == null) {
            Logger.info("GetUDIDUtils", "No IMEI.");
        }
        try {
            // The permission is checked first so the telephony call is made only when granted; an
            // exception is logged and leaves id empty, which triggers the fallbacks.
            if (hasPermission(context, "android.permission.READ_PHONE_STATE")) {
                id = tm.getDeviceId();
            }
        } catch (Exception e) {
            Logger.infoWithThrowable("GetUDIDUtils", "No IMEI.", e);
        }
        // 依次回退到 MAC 地址、ANDROID_ID、SIM 序列号和随机 UUID
        if (StringUtil.isEmpty(id)) {
            Logger.info("GetUDIDUtils", "No IMEI.");
            id = getWifiMacAddress(context);
            if (StringUtil.isEmpty(id)) {
                id = getAndroidId(context);
                if (StringUtil.isEmpty(id)) {
                    id = getSimSerial(tm);
                    if (StringUtil.isEmpty(id)) {
                        id = randomUuid();
                    }
                }
            }
        }
        cachedId = id;

        return id;
    }

    private static String getSimSerial(TelephonyManager tm) {
        return tm.getSimSerialNumber();
    }

    private static boolean hasPermission(Context context, String permission) {
        boolean has = false;
        has = context.getPackageManager().checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;

        return has;
    }

    private static String getWifiMacAddress(Context context) {
        String id = "";
        try {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            // Without ACCESS_WIFI_STATE the MAC lookup is skipped and an empty string is returned,
            // moving getDeviceId on to the next fallback.
            if (hasPermission(context, "android.permission.ACCESS_WIFI_STATE")) {
                id = wifiManager.getConnectionInfo().getMacAddress();
            } else {
                Logger.error("GetUDIDUtils", "Could not get mac address.[no permission android.permission.ACCESS_WIFI_STATE");
            }
        } catch (Exception e) {
            Logger.error("GetUDIDUtils", "Could not get mac address." + e.toString());
        }
        return id;
    }

    private static String getAndroidId(Context context) {
        String id = "";
        // getDeviceId treats a null or empty result alike and moves on to the SIM serial.
        id = Settings.Secure.getString(context.getContentResolver(), "android_id");
        Logger.error("GetUDIDUtils", "getDeviceId: Secure.ANDROID_ID: " + id);

        return id;
    }
}
