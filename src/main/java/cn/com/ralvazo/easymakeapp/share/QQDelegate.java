/*
 * Runs QQ login for one Activity and reports the result to an OnAuthorCallback. author() stores
 * the callback and starts Tencent login with this object as the listener. The host Activity must
 * forward its result through onActivityResult so the SDK can call onComplete, onCancel or onError.
 * Each of those reports once with TYPE_QQ and then clears the callback, so one author() call gives
 * at most one report.
 */
package cn.com.ralvazo.easymakeapp.share;

import android.app.Activity;
import android.content.Intent;

import cn.com.ralvazo.widget.tools.LogUtils;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * QQ第三方SDK代理类（登录）
 */
public class QQDelegate implements IUiListener {
    private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    /**
     * 环境的上下文
     */
    Activity activity;
    /**
     * Tencent，最顶层对象
     */
    Tencent tencent;
    /**
     * 授权回调
     */
    OnAuthorCallback callback;

    /**
     * the constructor of QQDelegate
     *
     * @param activity 环境
     */
    public QQDelegate(Activity activity) {
        this.activity = activity;
        // A null activity leaves tencent unset; each public method checks activity first, so such
        // an instance does nothing.
        if (activity != null) {
            tencent = Tencent.createInstance(QQ_APP_ID, activity);
        }
    }

    /**
     * 授权
     *
     * @param callback 回调
     */
    public void author(OnAuthorCallback callback) {
        // With no activity the callback is never stored or called.
        if (activity != null) {
            this.callback = callback;
            tencent.login(activity, "all", this);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (activity != null) {
            Tencent.onActivityResultData(requestCode, resultCode, data, this);
        }
    }

    @Override
    public void onCancel() {
        LogUtils.d("QQDelegate", "onCancel");
        if (callback != null) {
            callback.onAuthorCancel(ShareKits.TYPE_QQ);
        }
        callback = null;
    }

    /**
     * QQ登录成功回调
     *
     * @param result 登录返回的Json串
     */
    @Override
    public void onComplete(Object result) {
        // A missing access_token, expires_in or openid key throws JSONException and is reported as
        // an error; on success the token and openid are kept on the Tencent instance.
        JSONObject response = (JSONObject) result;
        try {
            String accessToken = response.getString("access_token");
            String expiresIn = response.getString("expires_in");
            String openid = response.getString("openid");
            tencent.setAccessToken(accessToken, expiresIn);
            tencent.setOpenId(openid);
            LogUtils.d("QQDelegate", "onComplete=>" + openid);
            if (callback != null) {
                callback.onAuthorSucces(ShareKits.TYPE_QQ, openid);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onAuthorError(ShareKits.TYPE_QQ);
            }
        }
        callback = null;
    }

    @Override
    public void onError(UiError e) {
        LogUtils.d("QQDelegate", "error msg=>" + e.errorMessage);
        LogUtils.d("QQDelegate", "error det=>" + e.errorDetail);
        if (callback != null) {
            callback.onAuthorError(ShareKits.TYPE_QQ);
        }
        callback = null;
    }
}
