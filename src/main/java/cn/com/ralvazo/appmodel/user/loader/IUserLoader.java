/*
 * Declares the user state getters, which answer at once, and the profile and login requests, which
 * take a Callback and return an ENCancelable.
 */
package cn.com.ralvazo.appmodel.user.loader;

import cn.com.ralvazo.appmodel.user.bean.UIUser;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;

/**
 * Source of the user and login operations, created by AppModel's loader factory.
 */
public interface IUserLoader {

    boolean isRealUser();

    UIUser getUser();

    String getLoginSeed();

    String getApiToken();

    ENCancelable updateAvatar(String path, Callback<UIUser> callback);

    ENCancelable editNickname(String nickname, Callback<UIUser> callback);

    ENCancelable checkSMSCode(String phone, String code, Callback<UIUser> callback);

    ENCancelable bindThird(int type, String id, Callback<UIUser> callback);

    ENCancelable sendSMSCode(String phone, Callback<Void> callback);

    /**
     * There are two logout forms: this one gives no result, the next reports through its Callback,
     * and neither returns an ENCancelable.
     */
    void logout();

    void logout(Callback<Void> callback);
}
