/*
 * Reads and writes app settings and one-time flags in the "app_setting" preferences through
 * SPUtils. Most flags follow one pattern: the getter defaults to true so a tip or guide shows
 * until its matching setter stores false. openApp also compares a stored launch version with the
 * current one to set an in-memory update flag that isUpdate reads.
 */
package cn.com.ralvazo.easymakeapp.utils;

import android.content.Context;

import cn.com.ralvazo.easymakeapp.app.AppStyle;
import cn.com.ralvazo.widget.tools.SPUtils;

public class SettingKits {
    static final String SP_NAME = "app_setting";

    public static void openedCloud(Context context) {
        SPUtils.putBoolean(context, SP_NAME, "first_open_cloud", false);
    }

    public static boolean isFirstOpenCloud(Context context) {
        return SPUtils.getBoolean(context, SP_NAME, "first_open_cloud", true);
    }

    public static void saveLastRongmeiIndex(Context context, int index) {
        SPUtils.putInt(context, SP_NAME, "rongmei_index", index);
    }

    /**
     * Defaults to index 0 when nothing has been saved.
     */
    public static int getLastRongmeiIndex(Context context) {
        return SPUtils.getInt(context, SP_NAME, "rongmei_index", 0);
    }

    /**
     * Defaults to 2; the stored value indexes UrlBuilder's five-entry font size table, where 2
     * maps to "default", so it must stay between 0 and 4.
     */
    public static int getFontSize(Context context) {
        return SPUtils.getInt(context, SP_NAME, "font_size", 2);
    }

    public static void setFontSize(Context context, int size) {
        SPUtils.putInt(context, SP_NAME, "font_size", size);
    }

    public static boolean openPush(Context context) {
        return SPUtils.getBoolean(context, SP_NAME, "is_push", true);
    }

    public static void setPush(Context context, boolean isPush) {
        SPUtils.putBoolean(context, SP_NAME, "is_push", isPush);
    }

    private static final String KEY_LAST_LAUNCHER_VERSION = "last_launcher_version";

    static boolean isUpdate;

    /**
     * No stored version yields Integer.MAX_VALUE, so a first launch never counts as an update,
     * while a stored 0 against the local 1 would set the flag. The current version is written
     * every time, and the flag lives only in memory for this process.
     */
    public static void openApp(Context context) {
        int version = SPUtils.getInt(context, SP_NAME, KEY_LAST_LAUNCHER_VERSION, Integer.MAX_VALUE);
        int localVersion = 1;
        if (localVersion > version) {
            isUpdate = true;
        }
        SPUtils.putInt(context, SP_NAME, KEY_LAST_LAUNCHER_VERSION, localVersion);
    }

    public static boolean isUpdate() {
        return isUpdate;
    }

    public static final int SHOW_MRCODE_GUIDE_VERSION = 30;

    /**
     * Returns false whenever the app style lacks QR support, without reading the stored flag.
     */
    public static boolean showQRGuide(Context context) {
        if (!AppStyle.supportQRCode()) {
            return false;
        }
        return SPUtils.getBoolean(context, SP_NAME, "show_qr_guide", true);
    }

    public static void showedQRGuide(Context context) {
        SPUtils.putBoolean(context, SP_NAME, "show_qr_guide", false);
    }

    /**
     * Returns null until a date has been saved.
     */
    public static String getShowUpdateDate(Context context) {
        return SPUtils.getString(context, SP_NAME, "show_update_date", null);
    }

    public static void setShowUpdateDate(Context context, String today) {
        SPUtils.putString(context, SP_NAME, "show_update_date", today);
    }

    /**
     * canShowDefaultTop defaults to true and justShowDefaultTop to false; they use separate keys,
     * written by notCanShowDefaultTop and setShowDefaultTop.
     */
    public static boolean canShowDefaultTop(Context context) {
        return SPUtils.getBoolean(context, SP_NAME, "can_first_default", true);
    }

    public static boolean justShowDefaultTop(Context context) {
        return SPUtils.getBoolean(context, SP_NAME, "show_first_default", false);
    }

    public static void setShowDefaultTop(Context context, boolean id) {
        SPUtils.putBoolean(context, SP_NAME, "show_first_default", id);
    }

    public static void notCanShowDefaultTop(Context context) {
        SPUtils.putBoolean(context, SP_NAME, "can_first_default", false);
    }

    public static boolean showTopCloudTip(Context context) {
        return SPUtils.getBoolean(context, SP_NAME, "top_cloud_tip", true);
    }

    public static void showedTopCloudTip(Context context) {
        SPUtils.putBoolean(context, SP_NAME, "top_cloud_tip", false);
    }

    public static boolean showAttentionCloudTip(Context context) {
        return SPUtils.getBoolean(context, SP_NAME, "attention_cloud_tip", true);
    }

    public static void showedAttentionCloudTip(Context context) {
        SPUtils.putBoolean(context, SP_NAME, "attention_cloud_tip", false);
    }

}
