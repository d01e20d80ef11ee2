package cn.com.ralvazo.appmodel.user;

import cn.com.ralvazo.appmodel.user.bean.UIUser;

/**
 * Told when the user changes (login, logout, new account) or is refreshed from the server.
 */
public interface UIUserChangeListener {

    void onUserChange(UIUser user);

    void onUserRefresh(UIUser user);
}
