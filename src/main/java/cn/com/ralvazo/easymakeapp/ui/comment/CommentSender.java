package cn.com.ralvazo.easymakeapp.ui.comment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.bean.comment.Comment;
import cn.com.ralvazo.widget.tools.ViewKits;

/**
 * Shows the comment editor dialog and keeps the unsent text between openings.
 */
public class CommentSender {
    BaseActivity activity;
    protected String cacheComment;
    String newsId;

    public CommentSender(BaseActivity activity, String newsId) {
        this.activity = activity;
    }

    public void editComment(final Comment comment, final String hint, Callback<Comment> callback) {
        // Nothing is shown unless checkLogin() returns true.
        if (this.activity.checkLogin()) {
            final Dialog dialog = new Dialog(this.activity, R.style.TransparentActivity);
            final View view = View.inflate(this.activity, R.layout.activity_edit_comment_toutiao, null);
            final EditText et = (EditText) view.findViewById(R.id.et_content);
            et.setHint(hint);
            // Restores the draft saved when the dialog was last dismissed.
            if (this.cacheComment != null) {
                et.setText(this.cacheComment);
            }
            dialog.setContentView(view);
            // -1 is MATCH_PARENT for both dimensions, and 80 is Gravity.BOTTOM.
            dialog.getWindow().setLayout(-1, -1);
            dialog.getWindow().setGravity(80);
            // 20 is SOFT_INPUT_STATE_VISIBLE (4) plus SOFT_INPUT_ADJUST_RESIZE (16), so the
            // keyboard opens and the content resizes above it.
            dialog.getWindow().setSoftInputMode(20);
            if (Build.VERSION.SDK_INT >= 21) {
                // 1280 is SYSTEM_UI_FLAG_LAYOUT_STABLE (256) plus SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                // (1024).
                dialog.getWindow().getDecorView().setSystemUiVisibility(1280);
            }
            // Outside touches are ignored. Tapping rl_content is the way to close the dialog
            // without sending.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            view.findViewById(R.id.rl_content).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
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
            // The draft is saved whichever way the dialog closes, including through the send
            // button.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                public void onDismiss(DialogInterface dialog) {
                    cacheComment = et.getText().toString();
                }
            });
        }
    }
}
