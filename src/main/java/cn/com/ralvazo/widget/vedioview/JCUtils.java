/*
 * Finds the Activity behind a context; JCVideoPlayer uses it for window flags, screen orientation
 * and the content view in full screen.
 */
package cn.com.ralvazo.widget.vedioview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * 播放器用到的工具方法。
 */
public class JCUtils {

    /**
     * 从 context 一层层找到所在的 Activity，找不到时返回 null。
     */
    public static Activity scanForActivity(Context context) {
        if (context == null) {
            return null;
        }
        if (context instanceof Activity) {
            return (Activity) context;
        }
        // Wrapped contexts, such as themed ones, are unwrapped recursively through getBaseContext
        // until an Activity or a non-wrapper such as the application context is reached.
        if (context instanceof ContextWrapper) {
            return scanForActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }
}
