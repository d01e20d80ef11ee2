/*
 * Shows a full-screen dialog with a text field for writing a comment, but only when the activity's
 * checkLogin returns true. Text left in the field is saved to cacheComment on each dismissal and
 * put back when the next dialog opens, so a draft survives closing.
 */
package cn.com.ralvazo.easymakeapp.ui.comment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.bean.comment.Comment;
import cn.com.ralvazo.widget.tools.ViewKits;

public class CommentSender {
    BaseActivity activity;
    protected String cacheComment;
    String newsId;

    public CommentSender(BaseActivity activity, String newsId) {
        this.activity = activity;
    }

    public void editComment(final Comment comment, final String hint, Callback<Comment> callback) {
        if (this.activity.checkLogin()) {
            final Dialog dialog = new Dialog(this.activity, R.style.TransparentActivity);
            final View view = View.inflate(this.activity, R.layout.activity_edit_comment_toutiao, null);
            final EditText et = (EditText) view.findViewById(R.id.et_content);
            et.setHint(hint);
            // cacheComment stays null until the first dismissal.
            if (this.cacheComment != null) {
                et.setText(this.cacheComment);
            }
            dialog.setContentView(view);
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            // The keyboard opens and the content resizes above it.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // On API 21 and later, the layout extends under the status bar while keeping
                // stable insets.
                dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
            // Outside touches do not cancel the dialog; it closes through the rl_content or
            // btn_send click handlers.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            view.findViewById(R.id.rl_content).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // The keyboard is hidden before dismissing so it does not stay up after the
                    // dialog is gone.
                    ViewKits.hideSoftInput(activity);
                    ((InputMethodManager) activity.getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
                    dialog.dismiss();
                }
            });
            view.findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                public void onDismiss(DialogInterface dialog) {
                    // Runs on every dismissal, whichever view caused it, so the typed text is kept
                    // for the next call.
                    cacheComment = et.getText().toString();
                }
            });
        }
    }
}
