/*
 * Adapts the library's UserCenter and EMSdk to the app's IUserLoader interface. The constructor
 * initialises EMSdk with the context and a listener that turns library user-change and refresh
 * events into UIUserChangeListener calls. Request methods delegate to static UserCenter calls and
 * return their ENCancelable. Any User they deliver is wrapped in a fresh EC3User, while a null
 * User stays null and the error is forwarded beside it.
 */
package cn.com.ralvazo.ec3model.user.loader;

import android.content.Context;

import cn.com.ralvazo.appmodel.user.UIUserChangeListener;
import cn.com.ralvazo.appmodel.user.bean.UIUser;
import cn.com.ralvazo.appmodel.user.loader.IUserLoader;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.EMSdk;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.easymakelibrary.user.OnUserChangeListener;
import cn.com.ralvazo.easymakelibrary.user.User;
import cn.com.ralvazo.easymakelibrary.user.UserCenter;
import cn.com.ralvazo.ec3model.user.bean.EC3User;

public class EC3UserLoader implements IUserLoader {

    Context context;
    /**
     * Read through EC3UserLoader.this inside the listener, so reassigning this field redirects
     * later events and setting it to null silences them.
     */
    UIUserChangeListener changeCallback;

    public EC3UserLoader(Context context, final UIUserChangeListener changeCallback) {
        this.context = context;
        this.changeCallback = changeCallback;
        // EMSdk.init runs once per constructed loader, each time with a new listener bound to this
        // instance.
        EMSdk.init(context, new OnUserChangeListener() {
            @Override
            public void onChangeUser(User user) {
                if (EC3UserLoader.this.changeCallback != null) {
                    // A null User is forwarded as null rather than wrapped, so listeners must
                    // accept a null argument.
                    EC3UserLoader.this.changeCallback.onUserChange(user == null ? null : new EC3User(user));
                }
            }

            @Override
            public void onUserRefresh(User user) {
                if (EC3UserLoader.this.changeCallback != null) {
                    EC3UserLoader.this.changeCallback.onUserRefresh(user == null ? null : new EC3User(user));
                }
            }
        });
    }

    /**
     * Only the returned User is converted; type and id go to UserCenter unchanged, and a null
     * callback discards the result.
     */
    @Override
    public ENCancelable bindThird(int type, String id, final Callback<UIUser> callback) {
        return UserCenter.bindThird(type, id, new Callback<User>() {
            @Override
            public void onComplete(User user, IError iError) {
                if (callback != null) {
                    callback.onComplete(user == null ? null : new EC3User(user), iError);
                }
            }
        });
    }

    @Override
    public ENCancelable checkSMSCode(String phone, String code, final Callback<UIUser> callback) {
        return UserCenter.checkSMSCode(phone, code, new Callback<User>() {
            @Override
            public void onComplete(User user, IError iError) {
                if (callback != null) {
                    callback.onComplete(user == null ? null : new EC3User(user), iError);
                }
            }
        });
    }

    @Override
    public ENCancelable editNickname(String nickname, final Callback<UIUser> callback) {
        return UserCenter.editNickname(nickname, new Callback<User>() {
            @Override
            public void onComplete(User user, IError iError) {
                if (callback != null) {
                    callback.onComplete(user == null ? null : new EC3User(user), iError);
                }
            }
        });
    }

    @Override
    public String getApiToken() {
        return UserCenter.getApiToken();
    }

    @Override
    public String getLoginSeed() {
        return UserCenter.getLoginSeed();
    }

    /**
     * UserCenter.getUser is called once for the null test and again for the wrap. Each call
     * creates a new EC3User, so repeated calls return distinct wrapper objects.
     */
    @Override
    public UIUser getUser() {
        return UserCenter.getUser() == null ? null : new EC3User((UserCenter.getUser()));
    }

    @Override
    public boolean isRealUser() {
        return UserCenter.isRealUser();
    }

    @Override
    public void logout() {
        UserCenter.logout();
    }

    /**
     * The caller's Void callback goes to UserCenter as given, with no null check or conversion in
     * between.
     */
    @Override
    public void logout(Callback<Void> callback) {
        UserCenter.logout(callback);
    }

    /**
     * No User is involved, so the callback is handed straight to UserCenter instead of being
     * adapted like the other requests.
     */
    @Override
    public ENCancelable sendSMSCode(String phone, final Callback<Void> callback) {
        return UserCenter.sendSMSCode(phone, callback);
    }

    /**
     * The path goes to UserCenter unchanged; the updated User is wrapped the same way as in the
     * other requests.
     */
    @Override
    public ENCancelable updateAvatar(String path, final Callback<UIUser> callback) {
        return UserCenter.updateAvatar(path, new Callback<User>() {
            @Override
            public void onComplete(User user, IError iError) {
                if (callback != null) {
                    callback.onComplete(user == null ? null : new EC3User(user), iError);
                }
            }
        });
    }
}
