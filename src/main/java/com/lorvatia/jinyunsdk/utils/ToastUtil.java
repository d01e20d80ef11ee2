/*
 * Shows a long toast on the context's main thread and reuses one static Toast, so a new message
 * replaces the current text instead of stacking.
 */
package com.lorvatia.jinyunsdk.utils;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

/**
 * Toast显示工具类
 */
public class ToastUtil {
    private static Toast toast;

    public static final void showToast(final Context context,
                                       final String msg) {
        new Handler(context.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The first call's context creates the toast and is retained for all later
                // messages.
                if (toast == null) {
                    toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
                } else {
                    toast.setText(msg);
                    toast.setDuration(Toast.LENGTH_LONG);
                }
                toast.show();
            }
        });
    }

}
