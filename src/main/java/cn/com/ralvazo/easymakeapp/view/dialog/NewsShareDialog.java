/*
 * Shows a full-width share sheet at the bottom of the screen for one news item, and sends each tap
 * to a share target or to the clipboard. The constructor builds the dialog at once and registers
 * this object as the click listener for five views, so onClick only has to switch on the view id.
 * Each share path closes the sheet, swaps in the fallback title and url when the share data has
 * none, and checks that the target app is installed. It then loads the icon through
 * NewsOperationDialog.loadShareIcon and calls the share kit with the caller's callback only after
 * that load reports back.
 */
package cn.com.ralvazo.easymakeapp.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import cn.com.ralvazo.appmodel.news.bean.UIShareData;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.share.OnShareCallback;
import cn.com.ralvazo.easymakeapp.share.ShareKits;
import cn.com.ralvazo.easymakeapp.share.WXDelegate;
import cn.com.ralvazo.easymakeapp.utils.UrlBuilder;

import com.sina.weibo.sdk.WbSdk;

public class NewsShareDialog implements View.OnClickListener {
    /**
     * Fallback title and link, used when shareData has an empty title or url (TextUtils.isEmpty
     * treats null and "" the same).
     */
    static final String DEFAULT_TITLE = "津云客户端";
    static final String DEFAULT_URL = "http://a.app.qq.com/o/simple.jsp?pkgname=cn.com.ralvazo.jinyun";

    Dialog dialog;
    Activity activity;
    UIShareData shareData;
    OnShareCallback callback;

    public NewsShareDialog(Activity activity, UIShareData shareData, OnShareCallback callback) {
        this.activity = activity;
        this.shareData = shareData;
        this.callback = callback;
        // The dialog is built in the constructor, so show() can be called straight away and every
        // click view already reports to this instance.
        this.dialog = createDialog(activity);
    }

    private Dialog createDialog(Activity activity) {
        Dialog dialog = new Dialog(activity, R.style.MyDialog_Progress_Share);
        View layout = View.inflate(activity, R.layout.dialog_news_share, null);
        layout.findViewById(R.id.icon_share_wx).setOnClickListener(this);
        layout.findViewById(R.id.icon_share_qyq).setOnClickListener(this);
        layout.findViewById(R.id.icon_share_sina).setOnClickListener(this);
        layout.findViewById(R.id.icon_share_copy).setOnClickListener(this);
        layout.findViewById(R.id.tv_share_cancel).setOnClickListener(this);
        dialog.setContentView(layout);
        dialog.setCanceledOnTouchOutside(true);

        // Full width and bottom gravity are written into the window's attributes object, which
        // makes the sheet sit at the bottom edge.
        WindowManager.LayoutParams wlp = dialog.getWindow().getAttributes();
        //初始化窗口属性，窗口宽度及bottom
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.gravity = Gravity.BOTTOM;
        return dialog;
    }

    public void show() {
        // The null check lets show() be called more than once without side effects beyond
        // re-showing.
        if (dialog != null) dialog.show();
    }


    /**
     * Builds and shows the dialog in one step and returns it, so the caller can keep it.
     */
    public static NewsShareDialog show(Activity activity, UIShareData shareData, OnShareCallback callback) {
        NewsShareDialog dialog = new NewsShareDialog(activity, shareData, callback);
        dialog.show();
        return dialog;
    }

    @Override
    public void onClick(View v) {
        // Ids that match none of the five views fall through and do nothing.
        final int id = v.getId();
        if (R.id.icon_share_wx == id) {
            shareWx();
        } else if (R.id.icon_share_qyq == id) {
            shareQyq();
        } else if (R.id.icon_share_sina == id) {
            shareSina();
        } else if (R.id.icon_share_copy == id) {
            copyUrl();
        } else if (R.id.tv_share_cancel == id) {
            // Cancel only dismisses; no share or toast happens.
            if (dialog != null && dialog.isShowing()) dialog.dismiss();
        }
    }

    private void shareWx() {
        final String title = TextUtils.isEmpty(shareData.getTitle()) ? DEFAULT_TITLE : shareData.getTitle();
        // A non-empty url goes through UrlBuilder.shareBuilder, while an empty one is replaced by
        // DEFAULT_URL as is, with no builder step.
        final String url = TextUtils.isEmpty(shareData.getUrl()) ?
                DEFAULT_URL : UrlBuilder.shareBuilder(activity, shareData.getUrl()).build();
        WXDelegate delegate = ShareKits.getWx(activity);
        // The sheet is dismissed before the install check, so the toast in the else branch shows
        // with the sheet already closed.
        dialog.dismiss();
        if (delegate.checkInstall(activity)) {
            // The share call waits until the icon callback fires, which is why title and url are
            // final and captured here.
            NewsOperationDialog.loadShareIcon(activity, shareData.getIcon(), new NewsOperationDialog.OnLoadIconCallback() {
                @Override
                public void onLoadIcon(NewsOperationDialog.ShareBm bm) {
                    // The last flag is false here and true in shareQyq; apart from that flag the
                    // two methods are the same.
                    ShareKits.getWx(activity).share(title, null, url, bm, false, callback);
                }
            });
        } else {
            DialogKits.get(activity).showToast("分享失败，未检测到该应用");
        }
    }

    private void shareQyq() {
        final String title = TextUtils.isEmpty(shareData.getTitle()) ? DEFAULT_TITLE : shareData.getTitle();
        final String url = TextUtils.isEmpty(shareData.getUrl()) ?
                DEFAULT_URL : UrlBuilder.shareBuilder(activity, shareData.getUrl()).build();

        WXDelegate delegate = ShareKits.getWx(activity);
        dialog.dismiss();
        if (delegate.checkInstall(activity)) {
            NewsOperationDialog.loadShareIcon(activity, shareData.getIcon(), new NewsOperationDialog.OnLoadIconCallback() {
                @Override
                public void onLoadIcon(NewsOperationDialog.ShareBm bm) {
                    // Same as shareWx except that the flag passed to share is true.
                    ShareKits.getWx(activity).share(title, null, url, bm, true, callback);
                }
            });
        } else {
            DialogKits.get(activity).showToast("分享失败，未检测到该应用");
        }
    }

    private void shareSina() {
      final  String title = TextUtils.isEmpty(shareData.getTitle()) ? DEFAULT_TITLE : shareData.getTitle();
       final String url = TextUtils.isEmpty(shareData.getUrl()) ?
                DEFAULT_URL : UrlBuilder.shareBuilder(activity, shareData.getUrl()).build();

        dialog.dismiss();

        // The install check uses the Weibo SDK directly instead of a delegate from ShareKits.
        if (WbSdk.isWbInstall(activity)) {
            NewsOperationDialog.loadShareIcon(activity, shareData.getIcon(), new NewsOperationDialog.OnLoadIconCallback() {
                @Override
                public void onLoadIcon(NewsOperationDialog.ShareBm bm) {
                    // Unlike the other two paths, this one passes the bitmap field rather than the
                    // ShareBm wrapper, so a null wrapper becomes a null image.
                    ShareKits.withWB(activity).share(title, null, url, bm == null ? null : bm.bm, callback);
                }
            });
        } else {
            DialogKits.get(activity).showToast("分享失败，未检测到该应用");
        }
    }

    private void copyUrl() {
        dialog.dismiss();

        String url = shareData.getUrl();
        // Unlike the share paths, an empty url is not replaced by DEFAULT_URL; the copy fails with
        // a toast.
        if (TextUtils.isEmpty(url)) {
            DialogKits.get(activity).showToast("复制链接失败");
        } else {
            // 拷贝到剪贴版里面
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            // The clipboard gets the UrlBuilder output, not the raw url, under the plain-text
            // label "text".
            ClipData clip = ClipData.newPlainText("text", UrlBuilder.shareBuilder(activity, url).build());
            clipboard.setPrimaryClip(clip);
            DialogKits.get(activity).showToast("复制成功");
        }
    }
}
