/*
 * Keeps one shared UserModel that forwards user account work (profile edits, SMS codes,
 * third-party binding, logout) to an IUserLoader taken from the app's loader factory, and caches
 * the user's invitation code. The model passes itself to that loader as its change listener. It
 * then reposts each change or refresh event onto the main thread and hands it to every listener
 * registered with it. init must run before any method that uses userLoader.
 */
package cn.com.ralvazo.appmodel.user;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.com.ralvazo.appmodel.AppModel;
import cn.com.ralvazo.appmodel.user.bean.UIUser;
import cn.com.ralvazo.appmodel.user.loader.IUserLoader;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.bean.Invicode;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.easymakelibrary.user.UserCenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户管理、登录等数据操作
 */
public class UserModel implements UIUserChangeListener {

    private UserModel() {
    }

    /**
     * Enum holder for the singleton: the JVM builds INSTANCE once, when Model is first
     * initialised, so get always returns the same UserModel.
     */
    enum Model {
        INSTANCE(new UserModel());

        UserModel instance;

        Model(UserModel instance) {
            this.instance = instance;
        }
    }

    public static UserModel get() {
        return Model.INSTANCE.instance;
    }

    public void init(Context context) {
        // Until this runs userLoader is null, so every delegating method below would throw
        // NullPointerException; passing this makes the loader report user events back through
        // onUserChange and onUserRefresh.
        userLoader = AppModel.getLoaderFactory().createUserLoader(context, this);
    }

    IUserLoader userLoader;

    public boolean isRealUser() {
        return userLoader.isRealUser();
    }

    public UIUser getUser() {
        return userLoader.getUser();
    }

    public String getLoginSeed() {
        return userLoader.getLoginSeed();
    }

    public String getApiToken() {
        return userLoader.getApiToken();
    }

    public ENCancelable updateAvatar(String avatar, Callback<UIUser> callback) {
        return userLoader.updateAvatar(avatar, callback);
    }

    public ENCancelable editNickname(String nickname, Callback<UIUser> callback) {
        return userLoader.editNickname(nickname, callback);
    }

    public ENCancelable checkSMSCode(String phone, String code, Callback<UIUser> callback) {
        return userLoader.checkSMSCode(phone, code, callback);
    }

    public ENCancelable bindThird(int network, String code, Callback<UIUser> callback) {
        return userLoader.bindThird(network, code, callback);
    }

    public ENCancelable sendSMSCode(String phone, Callback<Void> callback) {
        return userLoader.sendSMSCode(phone, callback);
    }

    public void refreshUser() {
        // Unlike its neighbours this skips userLoader and calls UserCenter directly, passing
        // false.
        UserCenter.refreshUser(false);
    }

    public void logout(Callback<Void> callback) {
        userLoader.logout(callback);
    }

    public void logout() {
        userLoader.logout();
    }

    /**
     * Bound to the main looper, so listeners are always called on the UI thread whichever thread
     * the loader reports from.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    List<UIUserChangeListener> callbackList = new ArrayList<>();

    @Override
    public void onUserChange(UIUser user) {
        // The user reference is captured when the event arrives, but the listener list is read
        // only when the posted task runs, so listeners added or removed in between decide who
        // receives it.
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (UIUserChangeListener listener : callbackList) {
                    listener.onUserChange(user);
                }
            }
        });
    }

    @Override
    public void onUserRefresh(UIUser user) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (UIUserChangeListener listener : callbackList) {
                    listener.onUserRefresh(user);
                }
            }
        });
    }

    public void registerUserChangeCallback(UIUserChangeListener listener) {
        // Duplicates are detected with equals, so registering the same listener twice still gives
        // one notification per event.
        if (!callbackList.contains(listener)) {
            callbackList.add(listener);
        }
    }

    public void unregisterUserChangeCallback(UIUserChangeListener listener) {
        callbackList.remove(listener);
    }

    Invicode mInvicode;

    public ENCancelable loadMyInvicode(Callback<Invicode> callback) {
        return UserCenter.loadMyInvicode(new Callback<Invicode>() {
            @Override
            public void onComplete(Invicode invicode, IError err) {
                // Caches only a successful, non-null result; on error the previous invitation code
                // is kept, while the caller still receives the raw result and error.
                if (err == null && invicode != null) {
                    mInvicode = invicode;
                }
                if (callback != null) {
                    callback.onComplete(invicode, err);
                }
            }
        });
    }

    public Invicode getMyInvicode() {
        // Null until a loadMyInvicode call succeeds.
        return mInvicode;
    }

    public ENCancelable bindDingInvicode(String invicode, Callback<Void> callback) {
        return UserCenter.bindDingInvicode(invicode, callback);
    }
}
