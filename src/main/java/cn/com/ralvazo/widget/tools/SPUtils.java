/*
 * Static wrappers over SharedPreferences. Every getter and setter resolves the named private
 * preferences file through sp() and reads or writes a single key. Writes go through apply(), so
 * memory is updated at once and the disk write happens in the background. Each put is its own
 * separate commit.
 */
package cn.com.ralvazo.widget.tools;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 读写，每次调用指明文件名和键。
 */
public class SPUtils {

    /**
     * Looks the file up by name on every call; the platform returns the same shared instance per
     * name within a process, so reads see earlier puts.
     */
    static SharedPreferences sp(Context context, String spName) {
        return context.getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    public static int getInt(Context context, String spName, String key, int defValue) {
        // The default is returned only when the key is absent; a key stored with another type
        // makes the typed getter throw ClassCastException.
        return sp(context, spName).getInt(key, defValue);
    }

    public static void putInt(Context context, String spName, String key, int value) {
        // apply() returns without waiting for the disk write and reports no failure; use separate
        // calls knowing each one opens its own editor.
        sp(context, spName).edit().putInt(key, value).apply();
    }

    public static long getLong(Context context, String spName, String key, long defValue) {
        return sp(context, spName).getLong(key, defValue);
    }

    public static void putLong(Context context, String spName, String key, long value) {
        sp(context, spName).edit().putLong(key, value).apply();
    }

    public static boolean getBoolean(Context context, String spName, String key, boolean defValue) {
        return sp(context, spName).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String spName, String key, boolean value) {
        sp(context, spName).edit().putBoolean(key, value).apply();
    }

    public static String getString(Context context, String spName, String key, String defValue) {
        return sp(context, spName).getString(key, defValue);
    }

    public static void putString(Context context, String spName, String key, String value) {
        sp(context, spName).edit().putString(key, value).apply();
    }
}
