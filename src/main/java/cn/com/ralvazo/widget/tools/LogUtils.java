/*
 * Wraps Android logging so that every call writes only while EMWidget.isDebug is set. Error calls
 * fall back to a settable shared tag when none is given. The map overloads build query-string text
 * and pass it to the chunking debug method.
 */
package cn.com.ralvazo.widget.tools;

import android.text.TextUtils;
import android.util.Log;

import cn.com.ralvazo.widget.EMWidget;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class LogUtils {
    /**
     * Used as the tag whenever the caller's tag is null or empty, or when e2 gets a null object;
     * setTag replaces it at runtime.
     */
    public static String commonTag = "--JINYUN--";

    public static void d(String tag, String msg) {
        if (EMWidget.isDebug) {
            // Long messages are split into 2000-character chunks
            if (msg.length() > 2000) {
                int len = 0;
                while (len < msg.length()) {
                    // Each pass takes up to 2000 characters, so a 4500-character message is logged
                    // as 0–2000, 2000–4000 and 4000–4500.
                    int thisLen = Math.min(msg.length(), len + 2000);
                    String thisMsg = msg.substring(len, thisLen);
                    Log.w(tag, thisMsg);
                    len = thisLen;
                }
            } else {
                Log.w(tag, msg);
            }
        }
    }

    /**
     * Formats the map as key=value pairs, each followed by '&', and appends them to action after
     * '?', so {a=1} gives "action?a=1&". A null map logs "action data null" instead.
     */
    public static void d(String urlPath, String action, Map<String, String> map) {
        if (EMWidget.isDebug) {
            if (map == null) {
                d(urlPath, action + " data null");
                return;
            }
            StringBuffer buffer = new StringBuffer();
            Set keySet = map.keySet();
            for (Iterator iterator = keySet.iterator(); iterator.hasNext(); ) {
                String key = (String) iterator.next();
                String value = map.get(key);
                buffer.append(key);
                buffer.append("=");
                buffer.append(value);
                buffer.append("&");
            }

            d(urlPath, action + "?" + buffer.toString());
        }
    }

    public static void e(String tag, String msg) {
        if (EMWidget.isDebug) {
            Log.e(TextUtils.isEmpty(tag) ? commonTag : tag, msg);
        }
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (EMWidget.isDebug) {
            Log.e(TextUtils.isEmpty(tag) ? commonTag : tag, msg, tr);
        }
    }

    /**
     * Tags the entry with the simple class name of obj, so callers can pass this in place of a tag
     * string.
     */
    public static void e2(Object obj, String msg, Throwable tr) {
        if (EMWidget.isDebug) {
            Log.e(obj == null ? commonTag : obj.getClass().getSimpleName(), msg, tr);
        }
    }

    /**
     * Entries with a null or empty value are left out. The result is prefixed with "request==>"
     * and logged through d, so long URLs are chunked too.
     */
    public static void logParams(String tag, String url, Map<String, String> params) {
        if (EMWidget.isDebug) {
            StringBuilder builder = new StringBuilder(url);
            builder.append("?");
            for (Map.Entry<String, String> entry : params.entrySet()) {
                String value = entry.getValue();
                if (!TextUtils.isEmpty(value)) {
                    builder.append(entry.getKey()).append("=").append(value).append("&");
                }
            }
            LogUtils.d(tag, "request==>" + builder.toString());
        }
    }

    /**
     * Changes the fallback tag for all later e and e2 calls, since the field is static.
     */
    public static void setTag(String customLogTag) {
        commonTag = customLogTag;
    }
}
