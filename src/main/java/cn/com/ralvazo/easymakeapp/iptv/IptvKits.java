/*
 * Holds IPTV helper hooks and the mobile-network check that runs before video plays. checkWifi
 * either approves at once or shows a confirm dialog whose buttons answer the callback later.
 * Confirming clears the app-wide MyApp.show_no_wifi flag, so later checks in the same process
 * approve without asking.
 */
package cn.com.ralvazo.easymakeapp.iptv;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import cn.com.ralvazo.easymakeapp.MyApp;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.widget.tools.DeviceUtils;

public class IptvKits {

    public static void init(Context context) {
    }


    public static void onStart(Activity activity) {
    }

    public static void onStop() {
    }

    /**
     * @param callback 返回非WIFI网络状态，是否同意继续播放视频,同意播放返回true
     * @return 是否无需弹出确认即可播放
     */
    public static boolean checkWifi(final Context context, final Callback<Boolean> callback) {
        // The dialog appears only while the warning flag is set and the device is not on Wi-Fi.
        // The false return tells the caller the answer will come later through the callback.
        if (MyApp.show_no_wifi && !DeviceUtils.isConnectionWifi(context)) {
            DialogKits.get(context).showConfirmDialog(null, context.getString(R.string.video_mobile_network_warning),
                    context.getString(R.string.video_warning_comfirm), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Clearing the shared flag before answering means every later check in
                            // the process skips the dialog.
                            MyApp.show_no_wifi = false;
                            callback.onComplete(true, null);
                        }
                    }, context.getString(R.string.video_warning_cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            callback.onComplete(false, null);
                        }
                    });
            return false;
        }
        // On Wi-Fi, or once the warning is off, the callback runs synchronously before true is
        // returned.
        callback.onComplete(true, null);
        return true;
    }


}
