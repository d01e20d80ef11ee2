/*
 * Holds stateless helpers. They check email format and 11-digit phone numbers starting with 1, and
 * check the network while toasting on failure. They also produce relative time labels for
 * comments, keep the last launched version code in shared preferences, and report whether the app
 * is in the foreground or running in its main process.
 */
package cn.com.ralvazo.easymakeapp.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.widget.tools.DeviceUtils;
import cn.com.ralvazo.widget.tools.SPUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 通用工具
 */

public class CommonKits {

    private Locale defLocale = Locale.getDefault();

    /**
     * 检查邮箱是否合法
     */
    public static boolean checkMail(String s) {
        if (s.trim().isEmpty()) {
            return false;
        } else {
            String regex = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
            Pattern pattern = Pattern.compile(regex);
            // The trimmed string is the one matched, so surrounding spaces are accepted.
            Matcher matcher = pattern.matcher(s.trim());
            return matcher.matches();
        }
    }

    /**
     * 验证网络连接状态
     *
     * @return
     */
    public static boolean checkNetWork(Context context) {
        if (DeviceUtils.isNetworkConnection(context)) {
            return true;
        } else {
            // Shows the err_not_network toast as a side effect, so callers need not report the
            // failure themselves.
            DialogKits.get(context).showToast(R.string.err_not_network);
            return false;
        }
    }

    /***
     * 验证手机号码
     *
     * @param phone
     * @return
     */
    public static boolean checkPhone(String phone) {
        if (phone.trim().isEmpty()) {
            return false;
        } else {
            // Exactly 11 digits with a leading 1, for example 13800000000. The input is trimmed
            // before matching.
            String regex = "^1[0-9]{10}$";
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(phone.trim());
            return matcher.matches();
        }
    }

    /**
     * 处理评论时间
     *
     * @param time
     * @return
     */
    public static String formatTimeWithPub(long time) {
        String value = "";
        long systemTime = System.currentTimeMillis();
        // A time in the future gives a negative duration, which falls into the first branch.
        long duration = systemTime - time;
        // Under a minute gives 刚刚, and under an hour gives whole minutes, so 125000 ms gives 2分钟前.
        // Under a day gives HH:mm of the given time, and anything older gives yy-MM-dd HH:mm.
        if (duration < 1000 * 60) {
            value = "刚刚";
        } else if (duration < 1000 * 60 * 60) {
            value = (duration / (1000 * 60)) + "分钟前";
        } else {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(time);
            if (duration < 1000 * 60 * 60 * 24) {
                value = new SimpleDateFormat("HH:mm")
                        .format(calendar.getTime());
            } else {
                value = new SimpleDateFormat("yy-MM-dd HH:mm")
                        .format(calendar.getTime());
            }
        }
        return value;
    }

    //上次使用的App版本号
    public static int getLastLauncherVersion(Context context) {
        // Reads the int lastLauncherVersion from the app_setting preferences, or 0 if it was never
        // saved. saveLastLauncherVersion writes the same key.
        return SPUtils.getInt(context, "app_setting", "lastLauncherVersion", 0);
    }

    public static void saveLastLauncherVersion(Context context, int versionCode) {
        SPUtils.putInt(context, "app_setting", "lastLauncherVersion", versionCode);
    }

    /**
     * 应用是否在前台
     *
     * @param context
     * @return
     */
    public static boolean isAppOnForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = context.getPackageName();

        boolean isActivityFound = false;
        // Before Lollipop, the top task's package is compared with this package. From Lollipop on,
        // a process with the package's name must have foreground importance.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager
                    .getRunningTasks(1);
            ComponentName foregroundActivity = runningTaskInfos.get(0).topActivity;
            String topPackageName = foregroundActivity.getPackageName();
            PackageManager pm = context.getPackageManager();
            try {
                PackageInfo pInfo = pm.getPackageInfo(topPackageName, 0);
                String strName = pInfo.applicationInfo.packageName;
                if (packageName.equalsIgnoreCase(strName)) {
                    isActivityFound = true;
                }
            } catch (PackageManager.NameNotFoundException e) {
            }
        } else {
            List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                    .getRunningAppProcesses();
            // A null process list is reported as not in the foreground.
            if (appProcesses == null) {
                return false;
            }
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                // The name of the process that this object is associated
                // with.
                if (appProcess.processName.equals(packageName)
                        && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    isActivityFound = true;
                    break;
                }
            }
        }
        return isActivityFound;
    }


    /**
     * 判断是主进程
     *
     * @param context
     * @return
     */
    public static boolean isMainProcess(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcessList = mActivityManager
                .getRunningAppProcesses();
        String mainProcessName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcessList) {
            // True only when the current pid belongs to the process whose name equals the package
            // name. A process with any other name gives false.
            if (appProcess.pid == pid && mainProcessName.equals(appProcess.processName)) {
                return true;
            }
        }
        return false;
    }

}
