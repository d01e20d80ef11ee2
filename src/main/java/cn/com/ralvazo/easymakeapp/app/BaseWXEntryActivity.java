/*
 * Receives results from the IWXAPI SDK for share and login requests and forwards them to static
 * callbacks that callers register beforehand. onCreate, or onNewIntent for a reused instance,
 * passes the incoming intent to handleIntent, which calls onResp. onResp maps the error code to
 * cancel, error or success on both callbacks, finishes the activity, then clears both callbacks,
 * so each registration serves one response. Callers must set the callback before starting a
 * request, because the fields are static and are read only when the response comes back.
 */
package cn.com.ralvazo.easymakeapp.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import cn.com.ralvazo.complieann.WxApiActivity;
import cn.com.ralvazo.easymakeapp.share.OnAuthorCallback;
import cn.com.ralvazo.easymakeapp.share.OnShareCallback;
import cn.com.ralvazo.widget.tools.LogUtils;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

@WxApiActivity(packageName = "com.tjrmtzx.app.hexi.wxapi")
public class BaseWXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    private IWXAPI api;
    /**
     * Name of a preferences file and its keys; this class does not read them.
     */
    public static final String spName = "WX_SP";
    public static final String ACCESS_TOKEN = "access_token";
    public static final String REFRESH_TOKEN = "refresh_token";
    public static final String EXPIRES_IN = "expires_in";
    public static final String CODE = "code";

    public static final String WXOPENID = "wxopenid";

    public static final String IS_AUTH_LOGIN = "is_auth_login";

    private static String WX_APPID = "YOUR_WX_APP_ID";
    /**
     * Static so that a callback set before the SDK launches this activity survives into the new
     * instance; onResp clears both at its end.
     */
    static OnShareCallback shareCallback;
    static OnAuthorCallback authorCallback;


    public static void setAuthorCallback(OnAuthorCallback _authorCallback) {
        authorCallback = _authorCallback;
    }

    public static void setShareCallback(OnShareCallback _shareCallback) {
        shareCallback = _shareCallback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, WX_APPID, false);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent.
        setIntent(intent);
        api.handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp resp) {
        LogUtils.d("WXEntryActivity", "onResp[" + resp.errCode + "]" + resp.errStr);
        // Both callbacks are notified in the cancel and error branches because the response is
        // split by kind only on success; the argument 1 is passed unchanged to each callback.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                if (shareCallback != null) {
                    shareCallback.onShareCancel(1);
                }
                if (authorCallback != null) {
                    authorCallback.onAuthorCancel(1);
                }
                finish();
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
            case BaseResp.ErrCode.ERR_UNSUPPORT:
            case BaseResp.ErrCode.ERR_COMM:
            // Denied, unsupported and common errors, plus any unknown code, all report an error.
            default:
                if (shareCallback != null) {
                    shareCallback.onShareError(1);
                }
                if (authorCallback != null) {
                    authorCallback.onAuthorError(1);
                }
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK:

                // The errCode check repeats the case label. A type of 2 takes the share branch;
                // any other type is cast to an authorization response to read its code.
                if (BaseResp.ErrCode.ERR_OK == resp.errCode && 2 == resp.getType()) {
                    //分享成功
                    if (shareCallback != null) {
                        shareCallback.onShareSuccess(1);
                    }
                    finish();
                } else {
                    //授权成功
                    String code = ((SendAuth.Resp) resp).code;
                    if (authorCallback != null) {
                        authorCallback.onAuthorSucces(1,code);
                    }
                    finish();
                }
                break;
        }
        // Reset after every response, so a later response with no new registration notifies
        // nobody.
        shareCallback = null;
        authorCallback = null;
    }


}
