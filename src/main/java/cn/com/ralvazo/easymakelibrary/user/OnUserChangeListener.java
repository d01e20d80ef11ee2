package cn.com.ralvazo.easymakelibrary.user;

/**
 * Told when the signed-in user is replaced (login, logout, register) or refreshed.
 */
public interface OnUserChangeListener {
    void onChangeUser(User user);

    void onUserRefresh(User user);
}
