package cn.com.ralvazo.easymakeapp.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.widget.tools.ContentKits;

import java.io.File;

/**
 * Opens picked local media (a video to publish) in the phone's own player.
 */
public class MaterialKits {

    public static void playLocalVideo(String path, Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = ContentKits.getAppContent(activity, new File(path));
        intent.setDataAndType(uri, "video/*");
        // The grant covers only this intent's URI and lets the player open a content URI that it
        // could not read on its own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            DialogKits.get(activity).showToast("没有可以播放视频的应用");
        }
    }
}
