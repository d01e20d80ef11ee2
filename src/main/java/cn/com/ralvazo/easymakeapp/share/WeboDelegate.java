/*
 * Shares text and an optional image to Sina Weibo and runs Weibo SSO login for one Activity.
 * share() keeps its callback in a field, and the result returns when the host Activity passes the
 * new Intent to onNewIntent, whose share handler then calls one of the onWbShare methods. author()
 * creates the SsoHandler on first use and gives the callback to an anonymous listener; the
 * Activity must route onActivityResult here for that listener to fire. With a null Activity no
 * handler is built, and share, author and onNewIntent return without doing anything.
 */
package cn.com.ralvazo.easymakeapp.share;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import cn.com.ralvazo.widget.tools.LogUtils;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;

/**
 * 新浪微博第三方SDK代理类（分享，授权）
 */
public class WeboDelegate implements WbShareCallback {
    /**
     * 第三方平台给开发者分配的AppId
     */
    public static final String Sina_APP_KEY = "YOUR_WEIBO_APP_KEY";
    /**
     * 微博回调地址
     */
    public static final String REDIRECT_URL = "https://api.weibo.com/oauth2/default.html";
    /**
     * 应用申请的，多个用逗号分隔
     */
    public static final String SCOPE =
            "email,direct_messages_read,direct_messages_write,"
            + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
            + "follow_app_official_microblog,invitation_write";
    /**
     * 分享完成的回调
     */
    private OnShareCallback callback;
    /**
     * 分享句柄，处理类
     */
    private WbShareHandler shareHandler;
    /**
     * 授权句柄，处理类
     */
    SsoHandler ssoHandler;
    /**
     * 环境上下文
     */
    Activity activity;

    /**
     * the constructor of WeboDelegate
     *
     * @param activity 环境上下文
     */
    public WeboDelegate(Activity activity) {
        this.activity = activity;
        // The share handler is registered right away, while the SSO handler waits until author()
        // is first called.
        if (activity != null) {
            shareHandler = new WbShareHandler(activity);
            shareHandler.registerApp();
        }
    }

    /**
     * 授权
     *
     * @param callback 回调
     */
    public void author(final OnAuthorCallback callback) {
        if (activity == null) {
            return;
        }
        // Reused across calls, so onActivityResult hands results to the handler that started the
        // latest login.
        if (ssoHandler == null) {
            ssoHandler = new SsoHandler(activity);
        }

        ssoHandler.authorize(new WbAuthListener() {
            @Override
            public void onSuccess(Oauth2AccessToken oauth2AccessToken) {
                String uid = oauth2AccessToken.getUid();
                LogUtils.d("WeboDelegate", "onSuccess=>" + uid);
                // Unlike the QQ delegate, the callback is kept for the listener's life and not
                // cleared after a report.
                if (callback != null) {
                    callback.onAuthorSucces(ShareKits.TYPE_WEIBO, uid);
                }
            }

            @Override
            public void cancel() {
                if (callback != null) {
                    LogUtils.d("WeboDelegate", "cancel");
                    callback.onAuthorCancel(ShareKits.TYPE_WEIBO);
                }
            }

            @Override
            public void onFailure(WbConnectErrorMessage e) {
                LogUtils.d("WeboDelegate", "onFailure[" + e.getErrorCode() + "]" + e.getErrorMessage());
                if (callback == null) {
                    return;
                }
                callback.onAuthorError(ShareKits.TYPE_WEIBO);
            }
        });
    }

    /**
     * 授权结果的回调
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Before any author() call ssoHandler is null and results are ignored.
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    public void onNewIntent(Intent intent) {
        if(activity != null) {
            shareHandler.doResultIntent(intent, this);
        }
    }

    /**
     * The share outcome methods report to the callback from the most recent share() call, since
     * each share replaces the field.
     */
    @Override
    public void onWbShareCancel() {
        if (callback != null) {
            callback.onShareCancel(ShareKits.TYPE_WEIBO);
        }
    }

    @Override
    public void onWbShareFail() {
        if (callback != null) {
            callback.onShareError(ShareKits.TYPE_WEIBO);
        }
    }

    @Override
    public void onWbShareSuccess() {
        if (callback != null) {
            callback.onShareSuccess(ShareKits.TYPE_WEIBO);
        }
    }

    /**
     * 分享
     *
     * @param text     标题
     * @param keywords 关键字
     * @param url      url
     * @param bitmap   图片的bitmap
     * @param callback 回调
     */
    public void share(String text, String keywords, String url, Bitmap bitmap, OnShareCallback callback) {
        if (activity == null) {
            return;
        }
        WeiboMultiMessage wbMessage = new WeiboMultiMessage();

        this.callback = callback;
        // Keywords go on a new line after the text, and the URL is appended with no separator:
        // text "A", keywords "B" and url "u" give "A", a line break, then "Bu"; empty keywords
        // give "Au".
        if (!TextUtils.isEmpty(keywords)) {
            text += "\n" + keywords;
        }
        text += url;
        TextObject textObject = new TextObject();
        textObject.text = text;
        ImageObject imageObject = new ImageObject();

        wbMessage.textObject = textObject;
        // With no bitmap the message carries text only, and the ImageObject built above is left
        // unused.
        if (bitmap != null) {
            imageObject.setImageObject(bitmap);
            wbMessage.imageObject = imageObject;
        }

        // The outcome arrives later through onNewIntent rather than from this call.
        shareHandler.shareMessage(wbMessage, false);
    }
}
