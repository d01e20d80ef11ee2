/*
 * Turns files into content URIs through this app's FileProvider, whose authority is the package
 * name plus ".FileProvider". It can also grant those URIs to every activity that would handle a
 * given intent, for example so a camera or gallery app can write to or read the file.
 */
package cn.com.ralvazo.widget.tools;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.util.List;

/**
 * 通过FileProvider把File转换成Uri
 * 以吊起拍照的activity
 */
public class ContentKits {
    /**
     * 调起系统图库和照相，并为可处理该intent的应用授予Uri读写权限
     * @param context
     * @param file 存储图片的文件
     * @param intent 即将要吊起的intent
     * @return 转换后的 Uri
     */
    public static Uri formatFileProviderPicIntent(Context context, File file, Intent intent) {
        // getUriForFile throws IllegalArgumentException if the file lies outside the paths
        // configured for the provider.
        Uri content = FileProvider.getUriForFile(context,context.getPackageName()+".FileProvider",file);
        // Each activity that matches the intent under MATCH_DEFAULT_ONLY gets explicit read and
        // write grants. Only packages installed at this moment are covered.
        List<ResolveInfo> resInfoList = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            context.grantUriPermission(packageName,content,Intent.FLAG_GRANT_WRITE_URI_PERMISSION |Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        // Only the read flag is added to the intent, and the URI is not placed in it here, so the
        // caller must attach the returned URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return content;
    }

    /**
     * 转换 file 为 content:// uri
     * @param context
     * @param file
     * @return content:// uri
     */
    public static Uri getAppContent(Context context,File file){
        Uri content = FileProvider.getUriForFile(context,context.getPackageName()+".FileProvider",file);
        return content;
    }
}
