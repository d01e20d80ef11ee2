/*
 * Reads network and device details from Android system services through static, stateless methods.
 * activeNetwork is the shared lookup behind every connectivity check and type string, and each
 * caller treats a null result as "not connected". getIP uses isConnectionWifi to choose between
 * the wifi manager's address and a scan of all network interfaces. The remaining methods return
 * platform values directly.
 */
package cn.com.ralvazo.widget.tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

/**
 * 设备信息：网络状态、设备标识、IP、系统版本。
 */
public class DeviceUtils {

    /**
     * Returns null when the connectivity service is unavailable or there is no active network.
     */
    static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isNetworkConnection(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isConnectionWifi(Context context) {
        NetworkInfo info = activeNetwork(context);
        // Wifi counts only while it is connected, not merely while it is the active network.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * 网络类型："wifi"、"mobile"，没有网络时 "none"。
     */
    public static String getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return "none";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return "mobile";
        }
        // Networks that are connected but neither wifi nor mobile end up here.
        return "unknown";
    }

    /**
     * 网络状态：WIFI、2G、3G、4G，没有网络时 NONE。
     */
    public static String getNetworkState(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }
        // Any non-wifi connection is classified by subtype alone, so a subtype not listed below,
        // including NETWORK_TYPE_UNKNOWN (0), falls to the default and reports "3G".
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4G";
            default:
                return "3G";
        }
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * 本机 IPv4 地址：连着 wifi 时取 wifi 的地址，否则取第一个非回环地址；都没有时返回 null。
     */
    public static String getIP(Context context) {
        if (isConnectionWifi(context)) {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager == null ? null : wifiManager.getConnectionInfo();
            // An address of 0 means wifi reports none, so the method falls through to the
            // interface scan.
            if (wifiInfo != null && wifiInfo.getIpAddress() != 0) {
                int ip = wifiInfo.getIpAddress();
                // The int holds the first octet in its lowest byte; for example 0x0101A8C0 gives
                // 192.168.1.1. Masking with 0xFF removes the sign bits that >> carries in.
                return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF);
            }
        }
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            // Interfaces are visited in the order the system returns them, and that order decides
            // which address is returned.
            while (interfaces != null && interfaces.hasMoreElements()) {
                Enumeration<InetAddress> addresses = interfaces.nextElement().getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress address = addresses.nextElement();
                    // IPv6 and loopback addresses are skipped, and the first address that passes
                    // is returned.
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // Any failure during the scan is printed and the method ends with null.
            e.printStackTrace();
        }
        return null;
    }

    public static String getHostname() {
        return Build.HOST;
    }

    /**
     * 系统内核版本，读不到时返回 Android 版本号。
     */
    public static String getCoreVersion() {
        String version = System.getProperty("os.version");
        // Falls back to the Android release string only when "os.version" is missing.
        return version == null ? Build.VERSION.RELEASE : version;
    }
}
