/*
 * Wraps a Dialog pinned to the screen bottom at full display width, into which the caller puts its
 * own view. show and dismiss act only when the visibility would change.
 */
package cn.com.ralvazo.easymakeapp.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.com.ralvazo.easymakeapp.R;

/**
 * A full-width dialog at the bottom of the screen holding the caller's view (date and age pickers).
 */
public class BottomPopup {

    private Dialog dialog;

    public BottomPopup(Context context) {
        // The dialog's look comes from this app style.
        dialog = new Dialog(context, R.style.MyDialog_Progress_Share);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // The width is read once from the display metrics at construction.
        params.width = dm.widthPixels;
        window.setAttributes(params);
    }

    public void setContentView(View view) {
        dialog.setContentView(view);
    }

    public void show() {
        // The isShowing guards make repeated show or dismiss calls do nothing.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
