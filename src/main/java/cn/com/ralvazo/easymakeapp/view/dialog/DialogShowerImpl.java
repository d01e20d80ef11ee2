/*
 * Implements IDialogShower for one Context: it builds and shows confirm dialogs, a menu, a timed
 * web dialog, a shared loading dialog and a custom toast. Every dialog method except showMenu
 * returns an IDialog wrapper whose setId, getId, setCancelCallback and show do nothing; only its
 * dismiss closes the dialog. Loading calls go to one FragmentProgress, which the constructor
 * creates only when the context is a FragmentActivity; otherwise they do nothing. Toasts share
 * mToast and a main-looper handler: each new toast cancels the previous one and its pending close,
 * then schedules its own. destroy sets a flag that showAddScore and its timed close read.
 */
package cn.com.ralvazo.easymakeapp.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakelibrary.tools.ENLog;
import cn.com.ralvazo.widget.tools.ViewKits;

import java.util.UUID;

public class DialogShowerImpl implements IDialogShower {

    /**
     * Default toast lifetime in milliseconds, used by showToast(String) as the delay before
     * disToast cancels the toast.
     */
    static final long DURATION_NORMAL = 2000L;
    Context context;
    /**
     * Current toast, or null once disToast has run or its view has left the window; showToast
     * cancels it before replacing it.
     */
    private Toast mToast;
    /**
     * Null when the context is not a FragmentActivity, and in that case every progress call here
     * is a no-op.
     */
    private IDialog mLoadingDialog;

    private Handler handler = new Handler(Looper.getMainLooper()); //用于定时关闭Toast
    private Runnable disToast = new Runnable() { //关闭Toast的Runnable
        @Override
        public void run() {
            if(mToast != null){
                mToast.cancel();
                mToast = null;
            }
        }
    };

    /**
     * Set by resume() and pause(). showToast does not check it, so a context that is never resumed
     * still gets toasts.
     */
    private boolean isResume;
    /**
     * Set by destroy and never cleared here; once true, showAddScore returns null and its timed
     * close skips the dismiss.
     */
    boolean isDestroy;

    public DialogShowerImpl(Context context) {
        this.context = context;
        if (context instanceof FragmentActivity) {
            mLoadingDialog = new FragmentProgress(context);
        }
    }

    @Override
    public void destroy() {
        isDestroy = true;
    }

    @Override
    public void dismissProgress() {
        if(mLoadingDialog != null)
            mLoadingDialog.dismiss();
    }

    @Override
    public void dismissProgress(String id) {
        // The id is not compared: this closes the one shared loading dialog, whatever id it was
        // shown with.
        if (mLoadingDialog != null)
            mLoadingDialog.dismiss();
    }

    /**
     * Builds a centered toast with a custom view. The view's tag points back to the toast so that
     * the detach listener can tell whether mToast still refers to this toast.
     */
    Toast initToast(Context context) {
        final Toast toast = new Toast(context);
        final View view = View.inflate(context, R.layout.dialog_toast_message, null);
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        view.setTag(toast);

        // 通过窗口分离监听进行toast对象缓存释放
        view.getViewTreeObserver().addOnWindowAttachListener(new ViewTreeObserver.OnWindowAttachListener() {
            @Override
            public void onWindowAttached() {
            }

            @Override
            public void onWindowDetached() {
                // Clears the cache only if no newer toast has replaced it; otherwise a late detach
                // of an old toast would drop the current one.
                if (mToast == view.getTag()) {
                    mToast = null;
                }
            }
        });
        return toast;
    }

    @Override
    public void pause() {
        isResume = false;
    }

    @Override
    public void resume() {
        isResume = true;
    }

    @Override
    public IDialog showAddScore(String url) {
        // Returns null rather than a wrapper after destroy, so callers must check the result.
        if (isDestroy) {
            return null;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_add_score, null);
        final Dialog dialog = new Dialog(context, R.style.NotInterestDialog);
        dialog.setContentView(view);

        LinearLayout root_layout = view.findViewById(R.id.root_layout);
        int width = ViewKits.dip2Px(context, 178);
        int height = ViewKits.dip2Px(context, 98);
        ViewGroup.LayoutParams layoutParams = root_layout.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Anchors the window to the top with a vertical offset; onWindowAttributesChanged pushes
        // the edited attributes to the window.
        lp.y = ViewKits.dip2Px(context, 190);
        dialogWindow.setGravity(Gravity.TOP);
        dialog.onWindowAttributesChanged(lp);

        WebView webView = view.findViewById(R.id.score_web);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        webView.loadUrl(url);

        // A failed show is printed and ignored; the timed close and the returned wrapper still
        // work because both check isShowing first.
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialog.setCanceledOnTouchOutside(false);

        // Handler() binds to the calling thread's looper, so this must be called on a thread that
        // has one. The dialog closes itself 2000 ms later unless destroy was called first.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isDestroy) {
                    try {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }, 2000L);

        // Only dismiss acts in this wrapper; the id, callback and show calls are ignored.
        return new IDialog() {
            @Override
            public void setId(String mid) {

            }

            @Override
            public String getId() {
                return null;
            }

            @Override
            public void setCancelCallback(IDialogCancelCallback callback) {

            }

            @Override
            public void show(String msg) {

            }

            @Override
            public void dismiss() {
                try {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }

    @Override
    public IDialog showConfirmDialog(String message, String positiveText, DialogInterface.OnClickListener confirmCallback) {
        // The dialog cannot be cancelled with back or an outside touch, so it closes through its
        // button or the returned wrapper.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton(positiveText, confirmCallback);
        final AlertDialog dialog = builder.create();
        dialog.show();

        return new IDialog() {
            @Override
            public void setId(String mid) {

            }

            @Override
            public String getId() {
                return null;
            }

            @Override
            public void setCancelCallback(IDialogCancelCallback callback) {

            }

            @Override
            public void show(String msg) {

            }

            @Override
            public void dismiss() {
                try {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }

    @Override
    public IDialog showConfirmDialog(String title, String message, String positiveText, final View.OnClickListener confirmCallback, String negativeText, final View.OnClickListener cancelCallback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        DialogInterface.OnClickListener negativeClickListener = null;
        // No negative button is added when negativeText is null or empty, so cancelCallback then
        // never fires.
        if (!TextUtils.isEmpty(negativeText)) {
            negativeClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    if (cancelCallback != null) {
                        // Callbacks always receive a null View here, so they must not rely on
                        // their argument.
                        cancelCallback.onClick(null);
                    }
                }
            };
        }
        DialogInterface.OnClickListener positiveClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (confirmCallback != null) {
                    confirmCallback.onClick(null);
                }
            }
        };
        builder.setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(positiveText, positiveClickListener);
        if (negativeClickListener != null)
            builder.setNegativeButton(negativeText, negativeClickListener);
        // builder.show both creates and shows the dialog.
        final AlertDialog dialog = builder.show();
        return new IDialog() {
            @Override
            public void setId(String mid) {

            }

            @Override
            public String getId() {
                return null;
            }

            @Override
            public void setCancelCallback(IDialogCancelCallback callback) {

            }

            @Override
            public void show(String msg) {

            }

            @Override
            public void dismiss() {
                try {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }

    /**
     * Hands the DialogInterface listeners straight to the builder instead of wrapping them, so
     * they receive the dialog and the button index.
     */
    @Override
    public IDialog showConfirmDialogNotDismiss(String title, String message, String positiveText, DialogInterface.OnClickListener confirmCallback, String negativeText, DialogInterface.OnClickListener cancelCallback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(positiveText, confirmCallback);
        if (!TextUtils.isEmpty(negativeText))
            builder.setNegativeButton(negativeText, cancelCallback);
        final AlertDialog dialog = builder.show();

        return new IDialog() {
            @Override
            public void setId(String mid) {

            }

            @Override
            public String getId() {
                return null;
            }

            @Override
            public void setCancelCallback(IDialogCancelCallback callback) {

            }

            @Override
            public void show(String msg) {

            }

            @Override
            public void dismiss() {
                try {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }

    @Override
    public IDialog showIosConfirmDialog(String title, String message, String positiveText, View.OnClickListener confirmCallback, String negativeText, View.OnClickListener cancelCallback) {
        // Uses the DialogCorner style and the dialog_corner layout, which must contain the four
        // ids that IosDialog binds.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.DialogCorner);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_corner, null);
        builder.setCancelable(false)
                .setView(view);
        // The dialog is already visible when IosDialog binds and fills in the texts below.
        final AlertDialog dialog = builder.show();

        IosDialog iosDialog = new IosDialog(view, confirmCallback, cancelCallback, dialog);
        iosDialog.mTvTitle.setText(title);
        iosDialog.mTvMessage.setText(message);
        iosDialog.mTvPositive.setText(positiveText);
        iosDialog.mTvNegative.setText(negativeText);

        return new IDialog() {
            @Override
            public void setId(String mid) {

            }

            @Override
            public String getId() {
                return null;
            }

            @Override
            public void setCancelCallback(IDialogCancelCallback callback) {

            }

            @Override
            public void show(String msg) {

            }

            @Override
            public void dismiss() {
                try {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }

    /**
     * Holds the bound views of dialog_corner and forwards clicks: each button dismisses the dialog
     * first, then calls its callback with the clicked view.
     */
    class IosDialog {
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_message)
        TextView mTvMessage;
        @BindView(R.id.tv_positive)
        TextView mTvPositive;
        @BindView(R.id.tv_negative)
        TextView mTvNegative;

        View.OnClickListener confirmCallback, cancelCallback;
        AlertDialog dialog;

        public IosDialog(View view, View.OnClickListener confirmCallback, View.OnClickListener cancelCallback, AlertDialog dialog) {
            // Must run before any field is read; the binding throws if any of the four views is
            // missing.
            ButterKnife.bind(this, view);
            this.confirmCallback = confirmCallback;
            this.cancelCallback = cancelCallback;
            this.dialog = dialog;
        }

        @OnClick(R.id.tv_positive)
        public void positiveClick(View view) {
            dialog.dismiss();
            if (confirmCallback != null) {
                confirmCallback.onClick(view);
            }
        }

        @OnClick(R.id.tv_negative)
        public void negative(View view) {
            dialog.dismiss();
            if (cancelCallback != null) {
                cancelCallback.onClick(view);
            }
        }
    }

    @Override
    public IDialog showMenu(String title, MenuItem... menuItems) {
        // Unlike the other dialogs, the MenuDialog itself is returned as the IDialog.
        MenuDialog menu = new MenuDialog(context);
        menu.setMenu(title, menuItems);
        menu.show(null);
        return menu;
    }

    @Override
    public String showProgressDialog(int msg) {
        return showProgressDialog(context.getString(msg));
    }

    @Override
    public String showProgressDialog(int msg, String id) {
        return showProgressDialog(context.getString(msg), id);
    }

    @Override
    public String showProgressDialog(String msg) {
        // A fresh random id is used when the caller gives none; it is returned so the caller can
        // pair it with dismissProgress.
        String id = UUID.randomUUID().toString();
        return showProgressDialog(msg, id);
    }

    @Override
    public String showProgressDialog(String msg, String id) {
        ENLog.d("mylog", "showProgressDialog=>" + id);
        if (mLoadingDialog != null) {
            // The same FragmentProgress is reused, so a second call re-tags and relabels the
            // visible dialog instead of stacking another.
            mLoadingDialog.setId(id);
            mLoadingDialog.show(msg);
        }
        return id;
    }

    @Override
    public String showToast(int msg) {
        return showToast(context.getString(msg));
    }

    @Override
    public String showToast(int msg, long duration) {
        String msgStr = context.getString(msg);
        return showToast(msgStr, duration);
    }

    @Override
    public String showToast(String msg) {
        return showToast(msg, DURATION_NORMAL);
    }

    @Override
    public String showToast(String msg, long duration) {
        // Null or empty text shows nothing and returns null instead of an id.
        if (TextUtils.isEmpty(msg)) {
            return null;
        }
        // Cancelling the old toast and removing its pending close keeps an earlier timer from
        // closing the toast shown below.
        if (mToast != null) {
            mToast.cancel();
        }
        handler.removeCallbacks(disToast);

        // The id is random and not stored, so nothing here looks it up later.
        String id = UUID.randomUUID().toString();
        // A new toast is built on every call; mToast is never reused across calls.
        mToast = initToast(context);
        TextView toast_msg = mToast.getView().findViewById(R.id.tv_toast_message);
        toast_msg.setText(msg);
        mToast.show();

        // Example: showToast("saved") posts disToast 2000 ms later; a second call 500 ms in
        // removes that post and starts a new 2000 ms wait.
        handler.postDelayed(disToast, duration);
        return id;
    }

}
