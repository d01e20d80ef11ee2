/*
 * Estimates server time by adding the device time elapsed since the last server timestamp. Before
 * any update, it returns the device wall clock.
 */
package cn.com.ralvazo.easymakelibrary.tools;

import android.os.SystemClock;

public class TimeKits {

    static long serverTime = -1;
    static long lastDeviceTime = -1;

    public static void updateServerTime(long serverTime) {
        TimeKits.serverTime = serverTime;
        lastDeviceTime = SystemClock.elapsedRealtime();
    }

    public static long getCurrentTime() {
        if (serverTime < 0) {
            return System.currentTimeMillis();
        }
        // Example: after an update with 1000000 when elapsedRealtime was 5000, a call at 8000
        // returns 1003000. elapsedRealtime ignores wall-clock changes.
        return serverTime + (SystemClock.elapsedRealtime() - lastDeviceTime);
    }
}
