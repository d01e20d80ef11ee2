/*
 * Builds window parameters for a full-screen overlay and sets an activity's status-bar look, both
 * varying with the Android version. An activity can implement JYSkinDelegate to ask for dark
 * status-bar icons in the overlay.
 */
package cn.com.ralvazo.easymakeapp.utils;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

public class SkinCompat {

    public static WindowManager.LayoutParams createDialogWindowLP(Activity activity) {
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(-1, -1);
        lp.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        // The window neither takes focus nor touches, so input passes to the activity beneath.
        lp.flags = WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        lp.format = PixelFormat.RGBA_8888;
        // From API 21 content lays out under the status bar; 21 and 22 add the translucent status
        // flag, while 23 and up turn on light-bar icons only when the activity is a delegate
        // reporting a light bar. Below 21 only the base flags apply.
        if (Build.VERSION.SDK_INT >= 21) {
            lp.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            lp.flags = lp.flags | WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS;
            if (Build.VERSION.SDK_INT >= 23) {
                if (activity instanceof JYSkinDelegate) {
                    if (((JYSkinDelegate) activity).sbIsLight())
                        lp.systemUiVisibility = lp.systemUiVisibility | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
            } else {
                lp.flags = lp.flags | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            }
        }
        return lp;
    }

    /**
     * Below API 21 nothing changes; the light flag needs API 23, so on 21 and 22 a light request
     * gets only the full-screen layout.
     */
    public static void initSystemUiVisibility(Activity activity, boolean lightStatusBar) {
        if (Build.VERSION.SDK_INT >= 23 && lightStatusBar) {
            activity.getWindow().getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else if (Build.VERSION.SDK_INT >= 21) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    public interface JYSkinDelegate {
        boolean sbIsLight();
    }
}
