/*
 * Shares a web page to WeChat chat or timeline and starts WeChat login, through an IWXAPI
 * registered with APP_ID. Both share and author first check, via checkInstall, that WeChat is
 * installed and new enough. They then hand their callback to BaseWXEntryActivity before sending
 * the request, so the result can be reported from there. A delegate built with a null context
 * skips every request.
 */
package cn.com.ralvazo.easymakeapp.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.Toast;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.app.BaseWXEntryActivity;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakeapp.view.dialog.NewsOperationDialog;
import cn.com.ralvazo.widget.tools.BitmapUtils;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信分享代理
 */
public class WXDelegate {
    static final String APP_ID = "YOUR_WX_APP_ID";

    /**
     * 缩略图最大边长
     */
    private static final int THUMB_SIZE = 100;

    /**
     * IWXAPI 是第三方app和微信通信的openapi接口
     */
    private IWXAPI api;

    Context context;

    public WXDelegate(Context context) {
        this.context = context;
        if(context != null) {
            // 通过WXAPIFactory工厂，获取IWXAPI的实例
            api = WXAPIFactory.createWXAPI(context, APP_ID, true);
            // 将appId组冊到微信
            api.registerApp(APP_ID);
        }
    }

    /**
     * 分享的代码方法
     */
    public void share(String title, String keyword, String promotionUrl, NewsOperationDialog.ShareBm bm, boolean toTimeline, OnShareCallback callback) {
        if(context != null) {
            if (checkInstall(context)) {
                // The bitmap from bm is recycled in both branches below, so the caller must not
                // draw or reuse it after this call.
                Bitmap bitmap = bm.bm;
                WXWebpageObject webpageObject = new WXWebpageObject();
                webpageObject.webpageUrl = promotionUrl;
                WXMediaMessage msg = new WXMediaMessage(webpageObject);
                msg.title = title;
                msg.description = keyword;
                if (bitmap != null) {
                    // An image at most 100 pixels on each side, such as 80 by 100, is attached
                    // directly; a 400 by 200 one fails the test and is first scaled by BitmapUtils
                    // with THUMB_SIZE as the limit.
                    if (bitmap.getWidth() <= THUMB_SIZE && bitmap.getHeight() <= THUMB_SIZE) {
                        msg.setThumbImage(bitmap);
                        bitmap.recycle();
                    } else {
                        Bitmap thumbBmp = BitmapUtils.scaledBitmapKeepRatio(bitmap, THUMB_SIZE);
                        bitmap.recycle();
                        msg.setThumbImage(thumbBmp);
                        thumbBmp.recycle();
                    }
                }

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The current time in milliseconds serves as the request's transaction tag.
                req.transaction = String.valueOf(System.currentTimeMillis());
                req.message = msg;
                if (toTimeline) {
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                } else {
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                }
                // Stored before sendReq so BaseWXEntryActivity holds it by the time a reply could
                // arrive.
                BaseWXEntryActivity.setShareCallback(callback);
                api.sendReq(req);
            } else {
                DialogKits.get(context).showToast(R.string.wx_not_install);
            }
        }
    }

    /**
     * 授权
     */
    public void author(OnAuthorCallback callback) {
        if(context != null) {
            // If checkInstall fails, the callback is never stored or called; unlike share, no
            // not-installed toast is shown here.
            if (checkInstall(context)) {
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wx_login_jinyun";
                BaseWXEntryActivity.setAuthorCallback(callback);
                api.sendReq(req);
            }
        }
    }

    /**
     * 释放
     */
    public void destroy() {
        // Clears the context, so later share or author calls do nothing.
        context = null;
        api.detach();
    }

    private static final int TIMELINE_SUPPORTED_VERSION = 22010003;

    /**
     * check wx app install and wx version
     */
    public boolean checkInstall(Context context) {
        // check app install or not
        final boolean installed = api.isWXAppInstalled();
        boolean supported = true;

        // Passes only if getWXAppSupportAPI() reports at least TIMELINE_SUPPORTED_VERSION; this
        // test applies to chat shares and login as well as timeline shares.
        if (api.getWXAppSupportAPI() >= TIMELINE_SUPPORTED_VERSION) {
            // wx app installed and version supports share to timeline
        } else {
            supported = false;
        }

        final boolean result = installed && supported;
        if(!result){
            // A toast with the reported API level in hex appears only when WeChat is installed but
            // too old; a missing WeChat returns false silently.
            if(installed) {
                int wxSdkVersion = api.getWXAppSupportAPI();
                Toast.makeText(context,
                        "wxSdkVersion = " + Integer.toHexString(wxSdkVersion) + "\ntimeline not supported",
                        Toast.LENGTH_LONG).show();
            }
        }
        return result;
    }
}
