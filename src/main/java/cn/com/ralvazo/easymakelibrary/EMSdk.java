/*
 * Library entry point, where init must run first. It stores the application Context, records
 * whether the host app is debuggable, and initialises the UserManager singleton with an optional
 * user-change listener. The stored context is shared static state read by getAppContext and
 * getVersionName, and before init it is null. The remaining methods follow the request pattern
 * used across the EM classes. Each builds a request, queues it, unwraps the response into an
 * optional Callback, and returns the request for cancellation. They cover version checking, system
 * parameters, launcher images, QR code parsing, and push token registration.
 */
package cn.com.ralvazo.easymakelibrary;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import cn.com.ralvazo.easymakelibrary.bean.AppVersion;
import cn.com.ralvazo.easymakelibrary.bean.LauncherItem;
import cn.com.ralvazo.easymakelibrary.bean.QRCode;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.easymakelibrary.network.RequestDoneCallback;
import cn.com.ralvazo.easymakelibrary.protocol.EmptyResponse;
import cn.com.ralvazo.easymakelibrary.protocol.common.CheckVersionRequest;
import cn.com.ralvazo.easymakelibrary.protocol.common.CheckVersionResult;
import cn.com.ralvazo.easymakelibrary.protocol.common.LauncherImageRequest;
import cn.com.ralvazo.easymakelibrary.protocol.common.LauncherImageResult;
import cn.com.ralvazo.easymakelibrary.protocol.common.SystemParamsRequest;
import cn.com.ralvazo.easymakelibrary.protocol.common.SystemParamsResult;
import cn.com.ralvazo.easymakelibrary.protocol.news.ParseQRCodeRequest;
import cn.com.ralvazo.easymakelibrary.protocol.news.ParseQRCodeResult;
import cn.com.ralvazo.easymakelibrary.protocol.news.PushTokenRequest;
import cn.com.ralvazo.easymakelibrary.user.OnUserChangeListener;
import cn.com.ralvazo.easymakelibrary.user.UserManager;

import java.util.List;
import java.util.Map;

public class EMSdk {

    /**
     * Package-private so other classes in this package can read it directly; null until init runs.
     */
    static Context appContext;
    /**
     * Set from the host app's debuggable flag at init, not from BuildConfig.DEBUG.
     */
    private static boolean isDebug;

    /**
     * 初始化sdk
     */
    public static void init(Context context) {
        // Same as calling init with no user-change listener.
        init(context, null);
    }

    public static void init(Context context, OnUserChangeListener listener) {
        // Computed from the passed context before it is swapped for the application context.
        isDebug = isDebug(context);
        // Keeping the application context instead of the passed one means an Activity handed to
        // init is not held in this static field.
        appContext = context.getApplicationContext();

        // UserManager receives the context as given, not appContext, together with the possibly
        // null listener.
        UserManager.instance().init(context, listener);
    }

    public static Context getAppContext() {
        return appContext;
    }

    private static boolean isDebug(Context context) {
        // Masks the debuggable bit out of the application flags; the result is true only when that
        // bit is set.
        return((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) == ApplicationInfo.FLAG_DEBUGGABLE);
    }

    public static boolean isDebug() {
        return isDebug;
    }
    /**
     * 获取当前的app版本号
     */
    public static String getVersionName() {
        // This initial value is returned unchanged if the package lookup fails, so callers get an
        // empty string instead of null.
        String versionName = "";
        try {
            // Reads appContext, so calling this before init throws on a null context.
            versionName = appContext.getPackageManager()
                    .getPackageInfo(appContext.getPackageName(), 0).versionName;

        } catch (PackageManager.NameNotFoundException e) {
            // The failure is only printed; no error reaches the caller.
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 检查app新版本
     */
    public static ENCancelable checkAppVersion(final Callback<AppVersion> callback) {
        CheckVersionRequest request = new CheckVersionRequest();
        request.queue(new RequestDoneCallback<CheckVersionRequest, CheckVersionResult.CheckVersionResponse>() {
            @Override
            public void onRequestDone(CheckVersionRequest requestCancelable, CheckVersionResult.CheckVersionResponse response, IError error) {
                if(callback != null) {
                    // Only the nested AppVersion is passed on; null when there is no response.
                    callback.onComplete(response == null ? null : response.getVersion(), error);
                }
            }
        });
        return request;
    }

    /**
     * 获取系统配置参数
     */
    public static ENCancelable loadSysConfig(List<String> keyList, final Callback<Map<String, String>> callback) {
        // keyList names the parameters wanted; the callback receives them as a key-to-value map,
        // or null without a response.
        SystemParamsRequest request = new SystemParamsRequest(keyList);
        request.queue(new RequestDoneCallback<SystemParamsRequest, SystemParamsResult.SystemParamsResponse>() {
            @Override
            public void onRequestDone(SystemParamsRequest requestCancelable, SystemParamsResult.SystemParamsResponse response, IError error) {
                if(callback != null) {
                    callback.onComplete(response == null ? null : response.getParams(), error);
                }
            }
        });
        return request;
    }

    /**
     * 获取启动页图片
     */
    public static ENCancelable loadLauncherImages(final Callback<LauncherItem> callback) {
        LauncherImageRequest request = new LauncherImageRequest();
        request.queue(new RequestDoneCallback<LauncherImageRequest, LauncherImageResult.LauncherImageResponse>() {
            @Override
            public void onRequestDone(LauncherImageRequest requestCancelable, LauncherImageResult.LauncherImageResponse response, IError error) {
                if(callback != null) {
                    // Only the LauncherItem is handed on; a null response yields null.
                    callback.onComplete(response == null ? null : response.getItem(), error);
                }
            }
        });
        return request;
    }

    /**
     * 解析二维码数据
     */
    public static ENCancelable parseQRCode(String content, final Callback<QRCode> callback) {
        ParseQRCodeRequest request = new ParseQRCodeRequest(content);
        return request.queue(new RequestDoneCallback<ParseQRCodeRequest, ParseQRCodeResult.ParseQRCodeResponse>() {
            @Override
            public void onRequestDone(ParseQRCodeRequest requestCancelable, ParseQRCodeResult.ParseQRCodeResponse response, IError error) {
                if(callback != null) {
                    // The handle comes from queue's return value, unlike the other methods in this
                    // class, which return the request variable.
                    callback.onComplete(response == null ? null : response.getData(), error);
                }
            }
        });
    }

    /**
     * 注册推送token
     * @param token 推送token
     * @param alias 别名
     */
    public static ENCancelable registerPushToken(String token, String alias, boolean dev, final Callback<Void> callback) {
        // Differs from unregisterPushToken only in the first constructor argument, which is 1 here
        // and 0 there. token, alias and dev are forwarded as given.
        PushTokenRequest request = new PushTokenRequest(1, token, alias, dev);
        request.queue(new RequestDoneCallback<PushTokenRequest, EmptyResponse>() {
            @Override
            public void onRequestDone(PushTokenRequest requestCancelable, EmptyResponse response, IError error) {
                if(callback != null) {
                    callback.onComplete(null, error);
                }
            }
        });
        return request;
    }

    /**
     * 取消注册推送token
     * @param token    推送token
     * @param alias    别名
     */
    public static ENCancelable unregisterPushToken(String token, String alias, boolean dev, final Callback<Void> callback) {
        // Builds the same request as registerPushToken except for the leading 0. The caller sees
        // only the error on completion.
        PushTokenRequest request = new PushTokenRequest(0, token, alias, dev);
        request.queue(new RequestDoneCallback<PushTokenRequest, EmptyResponse>() {
            @Override
            public void onRequestDone(PushTokenRequest requestCancelable, EmptyResponse response, IError error) {
                if(callback != null) {
                    callback.onComplete(null, error);
                }
            }
        });
        return request;
    }

}
