/*
 * Shows a comment input box to a caller that started it for a result, and hands the typed text
 * back. startMe and startMeForNews put the draft, reply name and hint into the intent;
 * startMeForNews also sets the news style. onCreate picks the layout by style, prefills the text
 * and hint, and wires the send and outside-tap handlers. The back key, tapping rl_content, the
 * keyboard hiding and a valid send all end in the overridden finish. That finish returns the
 * current text and reports RESULT_OK only when isSend was set by a send that passed every check,
 * otherwise RESULT_CANCELED.
 */
package cn.com.ralvazo.easymakeapp.ui.comment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.utils.SkinCompat;
import cn.com.ralvazo.easymakeapp.utils.SoftKeyBoardListener;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.widget.tools.ViewKits;

/**
 * 创建评论
 */

public class EditCommentActivity extends FragmentActivity {


    public static final String EXTRA_HINT = "hint";
    public static final String EXTRA_CONTENT = "content";
    public static final String EXTRA_AT_NAME = "atName";
    public static final String EXTRA_STYLE = "style";
    /**
     * Only this value selects the news layout; any other value, including the default 0, selects
     * the plain one.
     */
    public static final int STYLE_NEWS = 1;

    EditText mEtContent;
    /**
     * Set to true only after the send checks pass; finish reads it to choose the result code.
     */
    boolean isSend;
    /**
     * Read from EXTRA_STYLE with default 0, so screens opened through startMe get the plain style.
     */
    int commentStyle;

    /**
     * Puts no style extra in the intent, so onCreate falls back to the plain layout. A caller that
     * is a BaseActivity gets setStopVideo(false) before the launch; other Activity types are
     * started without it.
     */
    public static void startMe(Activity activity, String hint, String content, String atName, int requestCode) {
        Intent intent = new Intent(activity, EditCommentActivity.class);
        intent.putExtra(EXTRA_CONTENT, content);
        intent.putExtra(EXTRA_AT_NAME, atName);
        intent.putExtra(EXTRA_HINT, hint);
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).setStopVideo(false);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Same extras as startMe plus EXTRA_STYLE set to STYLE_NEWS, which switches both the layout
     * and the wording of the "//@" toast.
     */
    public static void startMeForNews(Activity activity, String hint, String content, String atName, int requestCode) {
        Intent intent = new Intent(activity, EditCommentActivity.class);
        intent.putExtra(EXTRA_CONTENT, content);
        intent.putExtra(EXTRA_AT_NAME, atName);
        intent.putExtra(EXTRA_HINT, hint);
        intent.putExtra(EXTRA_STYLE, STYLE_NEWS);
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).setStopVideo(false);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean ret;
        // Only the UP half of the back key is consumed here, so the default back handling never
        // runs. The screen closes through finish, which hands the draft back as canceled unless it
        // was already sent.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_UP) {

            ViewKits.hideSoftInput(this);
            finish();
            ret = true;
        } else {
            ret = super.dispatchKeyEvent(event);
        }
        return ret;
    }

    @Override
    public void finish() {
        // The text is put into the result whether or not it was sent, so a caller can keep the
        // draft; only the result code tells the two cases apart.
        findViewById(R.id.rl_content).setVisibility(View.GONE);
        Intent intent = new Intent();
        intent.putExtra(EXTRA_CONTENT, mEtContent.getText().toString());
        setResult(isSend ? RESULT_OK : RESULT_CANCELED, intent);
        super.finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView, which follows
        // below.
        requestWindowFeature(Window.FEATURE_ACTION_MODE_OVERLAY);
        SkinCompat.initSystemUiVisibility(this, false);
        commentStyle = getIntent().getIntExtra(EXTRA_STYLE, 0);

        if (commentStyle == STYLE_NEWS) {
            setContentView(R.layout.activity_edit_comment_toutiao);
        } else {
            setContentView(R.layout.activity_edit_comment);
        }

        //初始化 dialog
        DialogKits.onCreate(this);
        String hint = getIntent().getStringExtra(EXTRA_HINT);
        mEtContent = (EditText) findViewById(R.id.et_content);

        // An empty or missing hint keeps the hint defined in the layout.
        if (!TextUtils.isEmpty(hint))
            mEtContent.setHint(hint);

        // Hiding the keyboard closes the screen, so dismissing it acts as a cancel unless isSend
        // is already true.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
            }

            @Override
            public void keyBoardHide(int height) {
                //当键盘消失时，关闭评论框
                finish();
            }
        });

        String content = getIntent().getStringExtra(EXTRA_CONTENT);
        String atName = getIntent().getStringExtra(EXTRA_AT_NAME);

        if (!TextUtils.isEmpty(content)) {
            mEtContent.setText(content);
            // Puts the cursor after the prefilled text; for the content "abc" the selection is 3.
            mEtContent.setSelection(content.length());
        }
        // Applied after the EXTRA_HINT hint, so a reply name overrides it; atName "x" gives the
        // hint "回复x:".
        if (!TextUtils.isEmpty(atName)) {
            mEtContent.setHint("回复" + atName + ":");
        }

        //发送按钮点击
        findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in order: text that is blank after trimming, more than 300
                // characters, or containing "//@" shows a toast and keeps the screen open. Only
                // text that passes all three sets isSend and closes.
                String content = mEtContent.getText().toString();
                //提示没有输入内容
                if (TextUtils.isEmpty(content.trim())) {
                    DialogKits.get(EditCommentActivity.this).showToast("您还没有输入内容");
                    return;
                } else if (content.length() > 300) {
                    DialogKits.get(EditCommentActivity.this).showToast("内容过长");
                    return;
                } else if (commentStyle == STYLE_NEWS) {
                    //不能发送转发内容
                    if (content.contains("//@")) {
                        DialogKits.get(EditCommentActivity.this).showToast("不能输入非法字符");
                        return;
                    }
                } else {
                    if (content.contains("//@")) {
                        DialogKits.get(EditCommentActivity.this).showToast("非法字符");
                        return;
                    }
                }
                // Must be set before finish so the result is RESULT_OK.
                isSend = true;
                ViewKits.hideSoftInput(EditCommentActivity.this);
                EditCommentActivity.this.finish();
            }
        });

        // Tapping the area outside the input closes the screen without sending.
        findViewById(R.id.rl_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击 content 处则隐藏评论框
                ViewKits.hideSoftInput(EditCommentActivity.this);
                EditCommentActivity.this.finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Pairs with DialogKits.onCreate in onCreate.
        DialogKits.destroy(this);
        super.onDestroy();
    }
}
