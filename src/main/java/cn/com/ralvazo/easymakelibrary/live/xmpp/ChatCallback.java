package cn.com.ralvazo.easymakelibrary.live.xmpp;

/**
 * What ChatUtils reports from the chat server.
 */
public interface ChatCallback {

    void registSuccess();

    void loginSuccess();

    /**
     * isHistory is true for offline messages read at login.
     */
    void receiveMessage(String message, boolean isHistory);

    void fail(int errorCode, String errorMsg);

    //连接断开，需要重连
    void reconnection();
}
