/*
 * Static settings filled by init; context stays null until it runs.
 */
package cn.com.ralvazo.widget;

import android.content.Context;

/**
 * 控件库的全局参数：应用上下文和调试开关，在 Application.onCreate 中初始化。
 */
public class EMWidget {

    public static Context context;

    public static boolean isDebug;

    public static void init(Context context, boolean isDebug) {
        // Only the application context is kept, so no activity is held statically.
        EMWidget.context = context.getApplicationContext();
        EMWidget.isDebug = isDebug;
    }
}
