// Stand-in for the IPTV SDK's Logger (com.lorvatia.jinyunsdk.log).
package com.lorvatia.jinyunsdk.log;

import android.util.Log;

/**
 * SDK log output, through android.util.Log.
 */
public class Logger {

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void infoWithThrowable(String tag, String msg, Throwable tr) {
        Log.i(tag, msg, tr);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
