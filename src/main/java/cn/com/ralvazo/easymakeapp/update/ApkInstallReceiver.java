/*
 * Installs an update APK once the system download manager reports that a download has finished.
 * AppUpdateKits registers an instance and stores the download id in its static field. onReceive
 * reads that id and calls installApk, which finds the file through queryDownloadedApk and
 * continues only if matchesAppSignature confirms the archive has this app's package name and
 * signer set. It then starts an install viewer activity. The receiver unregisters itself after its
 * first broadcast, so each download needs a fresh registration.
 */
package cn.com.ralvazo.easymakeapp.update;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import cn.com.ralvazo.widget.tools.ContentKits;
import cn.com.ralvazo.widget.tools.LogUtils;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

/**
 * 下载完成后打开安装
 */
public class ApkInstallReceiver extends BroadcastReceiver {

    /**
     * 安装应用程序
     */
    private static void installApk(Context context, long downloadApkId) {
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Intent install = new Intent(Intent.ACTION_VIEW);
        // A null URI means the download manager has no finished file for this id, and the method
        // then does nothing.
        Uri downloadFileUri = downloadManager.getUriForDownloadedFile(downloadApkId);
        LogUtils.d("mylog", "downloadFileUri=>" + downloadFileUri);
        if (downloadFileUri != null) {
            File apkFile = queryDownloadedApk(context, downloadApkId);
            // This check runs before any intent is started. A missing file, another package name
            // or a different signer set stops the install with only a log line.
            if (!matchesAppSignature(context, apkFile)) {
                LogUtils.d("mylog", "downloaded apk does not match app signature");
                return;
            }
            // NEW_TASK is needed because the context here belongs to the receiver, not to an
            // activity.
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // From Android M on, the data URI comes from ContentKits.getAppContent, built from the
            // local file. Older versions pass the download manager's own URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                LogUtils.d("mylog", "downloadFileUriapkFile apkFile =>" + apkFile);
                LogUtils.d("mylog", "downloadFileUriapkFile =>" + ContentKits
                        .getAppContent(context, apkFile));
                install.setDataAndType(ContentKits
                                .getAppContent(context, apkFile),
                        "application/vnd.android.package-archive");
            } else {
                install.setDataAndType(downloadFileUri,
                        "application/vnd.android.package-archive");
            }

            // A failure to start the installer, for example when no activity handles the intent,
            // is only printed.
            try {
                context.startActivity(install);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The comparison uses sets, so signer order and duplicates do not matter. Any exception while
     * reading package info yields false.
     */
    private static boolean matchesAppSignature(Context context, File apkFile) {
        if (apkFile == null || !apkFile.exists()) {
            return false;
        }
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo archiveInfo = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(),
                    PackageManager.GET_SIGNATURES);
            PackageInfo selfInfo = pm.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            if (archiveInfo == null || archiveInfo.signatures == null
                    || archiveInfo.signatures.length == 0 || selfInfo.signatures == null) {
                return false;
            }
            // Requiring the same package name means a correctly signed APK of another app is not
            // installed through this path.
            if (!context.getPackageName().equals(archiveInfo.packageName)) {
                return false;
            }
            return new HashSet<Signature>(Arrays.asList(archiveInfo.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(selfInfo.signatures)));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static File queryDownloadedApk(Context context, long downloadId) {
        File targetApkFile = null;
        DownloadManager downloader = (DownloadManager) context.getSystemService(context.DOWNLOAD_SERVICE);
        // An id of -1 is treated as no download. The null result then fails the signature check.
        if (downloadId != -1L) {
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadId);
            // Filtering on the successful status means a pending or failed download yields no row,
            // and the method returns null.
            query.setFilterByStatus(DownloadManager.STATUS_SUCCESSFUL);
            Cursor cur = downloader.query(query);
            if (cur != null) {
                if (cur.moveToFirst()) {
                    String uriString = cur.getString(cur.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                    if (!TextUtils.isEmpty(uriString)) {
                        // COLUMN_LOCAL_URI holds a URI string, and only its path part is kept.
                        targetApkFile = new File(Uri.parse(uriString).getPath());
                    }
                }
                cur.close();
            }
        }
        return targetApkFile;
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        // The id that gets installed is AppUpdateKits.downloadApkId, not an id taken from the
        // broadcast extras.
        if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
            installApk(context, AppUpdateKits.downloadApkId);
        }
        // The receiver unregisters whatever the action was.
        context.unregisterReceiver(this);
    }
}
