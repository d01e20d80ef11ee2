/*
 * Checks for a newer app version and drives the download of its APK. The no-argument
 * checkAppVersion asks EMSdk for the server version and keeps the result in a static field. The
 * Activity overload later compares it with BuildConfig.VERSION_NAME part by part and, if the
 * server is newer, records today's date and shows a dialog. Confirming the dialog checks the
 * network and storage permissions, then calls updateAPKDownload. That method enqueues the file
 * with DownloadManager, stores the id and registers an ApkInstallReceiver; if the system download
 * provider is disabled, it opens the URL in a viewing activity instead.
 */
package cn.com.ralvazo.easymakeapp.update;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import cn.com.ralvazo.easymakeapp.BuildConfig;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.utils.SettingKits;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.EMSdk;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.bean.AppVersion;
import cn.com.ralvazo.widget.tools.PermissionKits;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * app 更新
 */
public class AppUpdateKits {

    /**
     * Id of the most recently enqueued download. updateAPKDownload writes it, and
     * ApkInstallReceiver reads it when the completion broadcast arrives.
     */
    static long downloadApkId = 0;

    //是否可以下载
    private static boolean canDownloadState(Context context) {
        try {
            // Reads the enabled state of the system downloads provider package. If that package is
            // absent the call throws, and the method returns false.
            int state = context.getPackageManager()
                    .getApplicationEnabledSetting("com.android.providers.downloads");
            return state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                    && state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER
                    && state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Stays null until the EMSdk callback fires, so the Activity overload of checkAppVersion
     * returns false if it is called before then.
     */
    static AppVersion appVersion;

    public static void checkAppVersion() {
        EMSdk.checkAppVersion(new Callback<AppVersion>() {
            @Override
            public void onComplete(AppVersion result, IError error) {
                // The result is stored even when an error is passed, and it replaces any earlier
                // value.
                appVersion = result;
            }
        });
    }

    /**
     * 显示更新提示
     *
     * @return
     */
    public static boolean checkAppVersion(Activity context) {
        // Today's date as an eight-digit yyyyMMdd string. It is saved only when the dialog is
        // actually shown.
        String showDate = new SimpleDateFormat("yyyyMMdd").format(Calendar
                .getInstance().getTime());
        if (appVersion != null) {
            // The local version is this build's versionName.
            int[] localVer = getVersionCode(BuildConfig.VERSION_NAME);
            int[] serverVer = getVersionCode(appVersion.getAppVersion());
            // Compares major, minor and patch in that order. For local 1.4.9 against server 1.5.0,
            // the first parts are equal and 4 < 5 on the second, so the dialog is shown. For local
            // 1.5.0 against server 1.4.9, the check stops at the second part and returns false.
            if ((localVer[0] < serverVer[0])
                    || (localVer[0] == serverVer[0] && localVer[1] < serverVer[1])
                    || (localVer[0] == serverVer[0] && localVer[1] == serverVer[1] && localVer[2] < serverVer[2])) {
                SettingKits.setShowUpdateDate(context, showDate);
                showUpdateDialog(context);
                return true;
            }
        }
        return false;
    }

    /**
     * Missing or non-numeric parts stay 0: "2.1" gives {2, 1, 0} and "2.x.3" gives {2, 0, 3}.
     * Parts past the third are ignored, and a null name gives {0, 0, 0}.
     */
    static int[] getVersionCode(String versionName) {
        int[] verionCode = {0, 0, 0};
        if (versionName != null) {
            String[] vn = versionName.split("\\.");
            for (int i = 0; i < verionCode.length; i++) {
                try {
                    // An index past the end of vn throws and is swallowed here, the same way as a
                    // parse failure.
                    verionCode[i] = Integer.valueOf(vn[i]);
                } catch (Exception e) {
                }
            }

        }
        return verionCode;
    }

    /**
     * Needs appVersion to be non-null, because the title, the message and the download arguments
     * all read from it.
     */
    static void showUpdateDialog(Activity activity) {
        Dialog dialog = new Dialog(activity, R.style.MyDialog_Progress_Share);
        final View view = View.inflate(activity, R.layout.dialog_app_update, null);
        dialog.setContentView(view);
        // The dialog can only be closed through its two buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        TextView update_title = (TextView) view.findViewById(R.id.update_title);
        TextView update_message = (TextView) view.findViewById(R.id.update_message);
        update_title.setText(activity.getString(R.string.update_title, appVersion.getAppName()));
        update_message.setText(appVersion.getUpdateDescription());
        view.findViewById(R.id.update_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.update_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no network, checkNetWork shows its own toast and the dialog stays open.
                if (CommonKits.checkNetWork(activity)) {

                    // If this call returns true the download starts at once. Otherwise the
                    // listener below handles the user's answer.
                    if (PermissionKits.checkAndRequestPremissions(activity, new PermissionKits.OnRequestPmListener() {
                        @Override
                        public void onRequestPermissionsResult(@NonNull String[] permissions,
                                                               @NonNull int[] grantResults) {
                            // The first denied permission shows a toast and returns, leaving the
                            // dialog open so the user can tap again. Read and write denials show
                            // the same message.
                            for (int i = 0; i < permissions.length; i++) {
                                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                                    int tag = -1;
                                    String permission = permissions[i];
                                    switch (permission) {
                                        case Manifest.permission.READ_EXTERNAL_STORAGE:
                                            tag = 1;
                                            break;
                                        case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                                            tag = 0;
                                            break;
                                        default:
                                            break;
                                    }
                                    switch (tag) {
                                        case 0:
                                            //写文件权限被拒绝
                                            DialogKits.get(activity).showToast("需要文件权限");
                                            break;
                                        case 1:
                                            //读文件权限被拒绝
                                            DialogKits.get(activity).showToast("需要文件权限");
                                            break;
                                        default:
                                            break;
                                    }
                                    return;
                                }
                            }
                            // Reached only when every requested permission was granted.
                            dialog.dismiss();
                            updateAPKDownload(activity, appVersion.getAppVersion(),
                                    appVersion.getDownloadUrl(),
                                    activity.getString(R.string.application_name));
                        }
                    }, Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE))
                    {
                        dialog.dismiss();
                        updateAPKDownload(activity, appVersion.getAppVersion(), appVersion.getDownloadUrl(), activity.getString(R.string.application_name));

                    }
                }
            }
        });

    }

    /**
     * The file is named jingyun_<version>.apk in the public Downloads directory, so version 2.1.0
     * gives jingyun_2.1.0.apk. Returns the DownloadManager id.
     */
    public static long startDownload(Context context, String version, String downloadUrl, String title) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        File downloadFileUrl = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS
        );
        File f = new File(downloadFileUrl, "jingyun" + "_" + version + ".apk");
        // Any existing file with that name is deleted first, so the new download does not meet an
        // earlier copy at the same destination.
        if (f != null && f.exists()) {
            f.delete();
        }
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "jingyun" + "_" + version + ".apk");
        request.setTitle(title);
        request.setMimeType("application/vnd.android.package-archive");
        // 设置为可见和可管理
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        DownloadManager downloadManager = (DownloadManager) context
                .getSystemService(context.DOWNLOAD_SERVICE); // 下载任务加入下载队列，否则不会进行下载
        // Enqueueing starts the transfer in the system service. The returned id identifies the
        // download in later queries.
        return downloadManager.enqueue(request);
    }

    public static void updateAPKDownload(Context context, String version, String downloadUrl, String title) {

        if (canDownloadState(context)) {
            // The id must be stored before the receiver is registered, because the receiver reads
            // it when the broadcast arrives.
            downloadApkId = startDownload(context, version, downloadUrl, title);
            // Registered on the application context so that it outlives the calling activity. The
            // receiver removes itself after one broadcast.
            context.getApplicationContext().registerReceiver(new ApkInstallReceiver(),
                    new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        } else {
            // Fallback when the download provider is disabled: the raw download URL is handed to
            // whatever activity can view it.
            Intent mIntent = new Intent();
            mIntent.setAction(Intent.ACTION_VIEW);
            mIntent.setData(Uri.parse(downloadUrl));
            context.startActivity(mIntent);
        }

    }
}
