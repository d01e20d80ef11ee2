/*
 * Picks one push provider per device by comparing Build.MANUFACTURER case-insensitively: Huawei,
 * then Xiaomi, and Tencent XG for every other maker. registerPush starts registration with that
 * provider. The provider's receiver then stores the token in the "jy_push" preferences under its
 * type key: "1000", "1100" or "1200". disablePush turns that provider off, reads the stored token,
 * unregisters it with EMSdk and clears it. The receivers also call isSystemNotificationEnabled and
 * popupPushNews, which decides whether a parsed PushNews appears as a dialog.
 */
package cn.com.ralvazo.jinyun.push;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import cn.com.ralvazo.easymakeapp.ui.MainActivity;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.utils.SettingKits;
import cn.com.ralvazo.easymakelibrary.EMSdk;
import cn.com.ralvazo.widget.tools.SPUtils;
import cn.com.ralvazo.widget.vedioview.JCMediaPlayerListener;
import cn.com.ralvazo.widget.vedioview.JCVideoPlayerManager;

import com.huawei.android.pushagent.api.PushManager;
import com.tencent.android.tpush.XGPushManager;
import com.tjmntv.jincloud.ui.PushDialogActivity;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 推送 工具类
 */
public class PushKits {

    // 是否测试
    public static boolean isDebug = false;

    /**
     * App id and key passed to MiPushClient.registerPush on Xiaomi devices.
     */
    private static final String MI_PUSH_APP_ID = "YOUR_MI_PUSH_APP_ID";
    private static final String MI_PUSH_APP_KEY = "YOUR_MI_PUSH_APP_KEY";

    /**
     * Registration runs only when notifications are allowed and the push setting is on; otherwise
     * no provider is contacted and no token arrives.
     */
    public static void registerPush(Context context) {
        if (PushKits.isSystemNotificationEnabled(context) && SettingKits.openPush(context)) {
            if ("HUAWEI".equalsIgnoreCase(Build.MANUFACTURER)) {
                PushManager.requestToken(context.getApplicationContext());
            } else if ("Xiaomi".equalsIgnoreCase(android.os.Build.MANUFACTURER)) {
                MiPushClient.registerPush(context, MI_PUSH_APP_ID, MI_PUSH_APP_KEY);
            } else {
                XGPushManager.registerPush(context.getApplicationContext());
            }
        }
    }

    /**
     * Runs without the permission or setting check. The branch order matches registerPush, so the
     * key read here is the one the matching receiver saved.
     */
    public static void disablePush(Context context) {
        if ("HUAWEI".equalsIgnoreCase(Build.MANUFACTURER)) {
            PushManager.enableReceiveNormalMsg(context, false);
            PushManager.enableReceiveNotifyMsg(context, false);
            // Reads the token the Huawei receiver saved, or null if none was stored; that value
            // goes to EMSdk either way.
            final String token = SPUtils.getString(context, "jy_push", "1000", null);
            EMSdk.unregisterPushToken("1000", token, isDebug, null);
            savePushToken(context, "1000", null);
        } else if ("Xiaomi".equalsIgnoreCase(android.os.Build.MANUFACTURER)) {
            MiPushClient.disablePush(context.getApplicationContext());
            final String token = SPUtils.getString(context, "jy_push", "1100", null);
            EMSdk.unregisterPushToken("1100", token, isDebug, null);
            savePushToken(context, "1100", null);
        } else {
            XGPushManager.unregisterPush(context.getApplicationContext());
            final String token = SPUtils.getString(context, "jy_push", "1200", null);
            EMSdk.unregisterPushToken("1200", token, isDebug, null);
            savePushToken(context, "1200", null);
        }
    }

    /**
     * 保存 推送服务返回的token
     *
     * @param context   the context
     * @param pushType  推送服务类型
     * @param pushToken push token
     */
    public static void savePushToken(Context context, String pushType, String pushToken) {
        // All types share the "jy_push" file with pushType as the key, so a new token for a type
        // replaces the old one.
        SPUtils.putString(context, "jy_push", pushType, pushToken);
    }

    /**
     * 获取 推送服务返回的token
     *
     * @param pushType 推送服务类型
     */
    public static String getPushToken(Context context, String pushType) {
        return SPUtils.getString(context, "jy_push", pushType, null);
    }

    /**
     * 判断当前应用的通知权限状态
     *
     */
    public static boolean isSystemNotificationEnabled(Context context) {
        // Reads the post-notification app-op for this app's uid and package, with checkOpNoThrow
        // and the op code looked up by name through reflection.
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;
        Method checkOpNoThrowMethod = null;
        try {
            Class<?> appOpsClass = Class.forName(AppOpsManager.class.getName());
            checkOpNoThrowMethod = appOpsClass.getMethod(CHECK_OP_NO_THROW, Integer.TYPE,
                    Integer.TYPE, String.class);
            Field opPostNotificationValue = appOpsClass.getDeclaredField(OP_POST_NOTIFICATION);

            // The field is static, so the argument to get is ignored and the op code comes from
            // the class.
            int value = (Integer) opPostNotificationValue.get(Integer.class);
            // True only for MODE_ALLOWED; any other mode, such as ignored or default, counts as
            // disabled.
            return ((Integer) checkOpNoThrowMethod.invoke(appOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // Any caught reflection failure ends here. Notifications then count as disabled, and
        // registerPush and the Huawei receiver skip their work.
        return false;
    }

    public static void popupPushNews(Context context, PushNews mPushNews) {
        // A null news, as createNews returns for content it cannot parse, is ignored.
        if (mPushNews != null) {
            JCMediaPlayerListener mediaPlayerListener = JCVideoPlayerManager.getCurrentJcvdOnSecondFloor();
            // A player reported by JCVideoPlayerManager with screen type 2 blocks the popup; with
            // no player the popup is allowed.
            boolean popup = mediaPlayerListener == null || mediaPlayerListener.getScreenType() != 2;
            // The dialog also needs MainActivity.activity set and the app in the foreground;
            // otherwise the news is dropped, not queued.
            if (popup && MainActivity.activity != null && CommonKits.isAppOnForeground(context)) {
                PushDialogActivity.startMe(context, mPushNews);
            }
        }
    }

    /**
     * Member names resolved by reflection in isSystemNotificationEnabled. If a name has no match
     * in AppOpsManager, the lookup fails and the check returns false.
     */
    private static final String CHECK_OP_NO_THROW = "checkOpNoThrow";
    private static final String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";
}
