/*
 * Connects to an XMPP server over TCP to register an account or log in, then passes chat messages
 * and results to a ChatCallback. A Builder holds the host, port, domain, credentials and callback,
 * and build() creates the instance. login() and regist() record the wanted step in enumOper on a
 * new thread and call conn(), which opens a fresh connection with this object as its listener.
 * When connected() fires, it runs loginAfterConn or registAfterConn according to enumOper. A
 * successful login reaches authenticated(), which starts the message listener, sends presence and
 * reports success; failures go to callback.fail with a Builder error code or to
 * callback.reconnection.
 */
package cn.com.ralvazo.easymakelibrary.live.xmpp;

import cn.com.ralvazo.easymakelibrary.tools.ENLog;

import java.io.IOException;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.StanzaListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.filter.StanzaFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.packet.Stanza;
import org.jivesoftware.smack.packet.XMPPError;
import org.jivesoftware.smack.roster.Roster;
import org.jivesoftware.smack.roster.RosterEntry;
import org.jivesoftware.smack.roster.packet.RosterPacket;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smackx.iqregister.AccountManager;
import org.jivesoftware.smackx.offline.OfflineMessageManager;
import org.jxmpp.jid.impl.JidCreate;
import org.jxmpp.jid.parts.Localpart;
import org.jxmpp.stringprep.XmppStringprepException;

@SuppressWarnings("WeakerAccess")
public class ChatUtils implements ConnectionListener {

    private static final String TAG = ChatUtils.class.getSimpleName();
    /**
     * Static, so every ChatUtils instance shares one connection; conn() replaces it, and a failed
     * connect or connectionClosed sets it back to null.
     */
    private static XMPPTCPConnection connection;
    private Builder builder;
    /**
     * Written on the worker thread by login() or regist() just before conn(), and read in
     * connected() to choose the next step; if it is null, connecting does nothing more.
     */
    private EnumOper enumOper;

    /**
     * Private constructors, so instances come only from Builder.build().
     */
    private ChatUtils() {
    }

    private ChatUtils(Builder builder) {
        this.builder = builder;
    }

    /**
     * 接受加好友请求
     */
    private void acceptAddUserRequest() {
        ENLog.d(TAG, "开始进行好友验证通过操作");
        Roster roster = Roster.getInstanceFor(connection);
        Collection<RosterEntry> rosterEntrys = roster.getEntries();
        // Entries with subscription type both are skipped; every other entry is created again with
        // its own JID and name and no groups.
        for (RosterEntry entry : rosterEntrys) {
            if (entry.getType() == RosterPacket.ItemType.both) {
                continue;
            }
            try {
                roster.createEntry(entry.getJid(), entry.getName(), null);
                continue;
            } catch (SmackException.NotLoggedInException | SmackException.NoResponseException | SmackException.NotConnectedException | XMPPException.XMPPErrorException | InterruptedException e) {
                String errorMg = e.getMessage();
                ENLog.e(TAG, errorMg);
                builder.callback.fail(Builder.ERR_CODE_03_ADD_GOOD_FRIEND, "加好友失败");
            }

            // Reached only after a failed createEntry, so the first failure reports ERR_CODE_03
            // and stops without handling the remaining entries or logging success.
            return;
        }
        ENLog.d(TAG, "验证好友登录成功");
    }

    /**
     * 设置在线状态
     */
    private void setOnLineState() {
        ENLog.d(TAG, "准备设置登录状态");
        // Needed because conn() turns off automatic presence; until this available presence is
        // sent, the user does not appear online.
        Presence presence = new Presence(Presence.Type.available);
        try {
            connection.sendStanza(presence);
        } catch (SmackException.NotConnectedException | InterruptedException e) {
            String errorMg = e.getMessage();
            ENLog.e(TAG, errorMg);
            builder.callback.fail(Builder.ERR_CODE_06_SEND_MSG, "发送消息包失败");
            return;
        }
        ENLog.d(TAG, "设置登录状态成功");
    }

    /**
     * 显示离线聊天记录
     *
     * @param isClearWhenRead 读完后是否删除 true删除 false不删除
     */
    private void showOfflineMsg(boolean isClearWhenRead) {
        ENLog.d(TAG, "开始获取离线消息");
        OfflineMessageManager offlineMessageManager = new OfflineMessageManager(connection);
        List<Message> messages;
        try {
            // The messages are fetched before any deletion, so a failed fetch (ERR_CODE_04) never
            // deletes anything.
            messages = offlineMessageManager.getMessages();
            if (isClearWhenRead) {
                try {
                    ENLog.d(TAG, "开始删除离线消息");
                    offlineMessageManager.deleteMessages();
                } catch (SmackException.NoResponseException | XMPPException.XMPPErrorException | SmackException.NotConnectedException | InterruptedException e) {
                    String errorMg = e.getMessage();
                    ENLog.e(TAG, errorMg);
                    builder.callback.fail(Builder.ERR_CODE_05_DEL_MSG, "删除离线消息失败");
                    // A failed delete returns before the loop below, so the messages already
                    // fetched are not delivered.
                    return;
                }
                ENLog.d(TAG, "离线消息删除成功");
            }
        } catch (SmackException.NoResponseException | XMPPException.XMPPErrorException | SmackException.NotConnectedException | InterruptedException e) {
            String errorMg = e.getMessage();
            ENLog.e(TAG, errorMg);
            builder.callback.fail(Builder.ERR_CODE_04_OFFLINE_MSG, "获取离线消息失败");
            return;
        }
        // 显示离线消息
        for (Message message : messages) {
            // The second argument, true, marks the body as offline history; the live listener
            // passes false.
            builder.callback.receiveMessage(message.getBody(), true);
        }
        ENLog.d(TAG, "离线消息发送成功");
    }

    /**
     * 开启接收聊天消息的方法
     */
    private void startReceiveMsg() {
        ENLog.d(TAG, "开启接收聊天功能");
        // The filter accepts every stanza, but only Message stanzas reach the callback. Being an
        // async listener, receiveMessage may run on a thread other than the one that called
        // login().
        connection.addAsyncStanzaListener(new StanzaListener() {

            @Override
            public void processStanza(Stanza stanza) {
                if (stanza instanceof Message) {
                    Message message = (Message) stanza;
                    builder.callback.receiveMessage(message.getBody(), false);
                }
            }

        }, new StanzaFilter() {

            @Override
            public boolean accept(Stanza stanza) {
                return true;
            }
        });
        ENLog.d(TAG, "开启接收聊天功能成功");
    }

    @Override
    public void authenticated(XMPPConnection xmppConnection, boolean resumed) {
        ENLog.d(TAG, "XMPP登录成功");
        // The listener is registered before presence is sent, so messages the server pushes once
        // the user appears online already have a receiver.
        startReceiveMsg();
        setOnLineState();
        builder.callback.loginSuccess();
    }

    public void closeConn() {
        // disconnect() does network I/O, so it runs on its own thread and the caller does not
        // block.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (connection != null && connection.isConnected()) {
                    connection.disconnect();
                }
            }
        }).start();
    }

    /**
     * 连接OPENFIRE
     */
    public void conn() {
        // Any live connection is dropped first, because the static field is about to point to a
        // new one.
        if (connection != null && connection.isConnected()) {
            connection.disconnect();
        }
        ENLog.d(TAG, "开始连接OPENFIRE");
        try {
            XMPPTCPConnectionConfiguration.Builder builder = XMPPTCPConnectionConfiguration.builder();
            // Transport security is disabled, and host, port and XMPP domain are taken from the
            // Builder fields.
            builder.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled)
                    .setHost(this.builder.host)
                    .setPort(this.builder.port)
                    .setXmppDomain(this.builder.serverName);
            builder.setSendPresence(false);
            XMPPTCPConnectionConfiguration xmppConnectionConfiguration = builder.build();
            connection = new XMPPTCPConnection(xmppConnectionConfiguration);
            // The listener is registered before connect(), so the connected() callback that drives
            // registration or login is not missed.
            connection.addConnectionListener(this);
            connection.connect();
        } catch (SmackException | IOException | XMPPException | InterruptedException e) {
            String errorMg = e.getMessage();
            ENLog.e(TAG, "XMPP连接失败：" + errorMg);
            // On any connect failure the caller is asked to reconnect, and the field is cleared so
            // closeConn() and the next conn() see no connection.
            this.builder.callback.reconnection();
            connection = null;
        }
    }

    @Override
    public void connected(XMPPConnection xmppConnection) {
        // Runs once the TCP stream is up and dispatches on the step recorded by login() or
        // regist().
        ENLog.d(TAG, "XMPP连接成功");
        // 注册
        if (enumOper == EnumOper.REGIST) {
            registAfterConn();
        }
        // 登录
        else if (enumOper == EnumOper.ENLogIN) {
            loginAfterConn();
        }
    }

    @Override
    public void connectionClosed() {
        ENLog.d(TAG, "连接已关闭");
        if (connection.isConnected()) {
            connection.disconnect();
        }
        // Cleared so the next conn() builds a fresh connection instead of reusing the closed one.
        connection = null;
    }

    @Override
    public void connectionClosedOnError(Exception e) {
        ENLog.d(TAG, "连接异常关闭：" + e.getMessage());
        // Only the callback is told; the connection reference is kept, unlike in
        // connectionClosed().
        builder.callback.reconnection();
    }

    /**
     * XMPP服务器连接，登录
     */
    public void login() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Set before conn() so that connected() knows to log in rather than register.
                enumOper = EnumOper.ENLogIN;
                conn();
            }
        }).start();
    }

    /**
     * 服务器连接成功后，执行登录
     */
    public void loginAfterConn() {
        try {
            ENLog.d(TAG, "开始登录");
            // A successful login triggers authenticated() through the listener; any exception here
            // is reported as ERR_CODE_02.
            connection.login(builder.username, builder.password);
        } catch (Exception e) {
            String errorMg = e.getMessage();
            ENLog.e(TAG, "XMPP登录失败：" + errorMg, e);
            builder.callback.fail(Builder.ERR_CODE_02_LOGIN, "chat登录失败");
        }
    }

    @Override
    public void reconnectingIn(int seconds) {
        ENLog.d(TAG, seconds + "秒重连");
    }

    @Override
    public void reconnectionFailed(Exception e) {
        ENLog.d(TAG, "重连失败：" + e.getMessage());
    }

    @Override
    public void reconnectionSuccessful() {
        ENLog.d(TAG, "重连成功");
    }

    /**
     * XMPP服务器连接，注册
     */
    public void regist() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Set before conn() so that connected() creates the account instead of logging in.
                enumOper = EnumOper.REGIST;
                conn();
            }
        }).start();
    }

    /**
     * 服务器连接成功后，执行注册：创建用户
     */
    public void registAfterConn() {
        ENLog.d(TAG, "开始注册用户");
        AccountManager accountManager = AccountManager.getInstance(connection);
        Localpart localpart;
        try {
            // 以用户名的 localpart 作为账号名
            localpart = JidCreate.bareFrom(builder.username).getLocalpartOrNull();
            if (localpart == null) {
                localpart = Localpart.from(builder.username);
            }
            accountManager.createAccount(localpart, builder.password);
            ENLog.d(TAG, "XMPP创建用户成功");
            // Reported only after createAccount returns without an exception.
            builder.callback.registSuccess();
        } catch (SmackException.NoResponseException | SmackException.NotConnectedException | XmppStringprepException | InterruptedException e) {
            String errorMg = e.getMessage();
            ENLog.e(TAG, "XMPP创建用户失败：" + errorMg);
            builder.callback.fail(Builder.ERR_CODE_07_REGIST, "创建用户失败");
        } catch (XMPPException.XMPPErrorException e) {
            XMPPError.Type type = e.getXMPPError().getType();
            // The condition "conflict" means the account already exists, so registering an
            // existing user again still ends in registSuccess.
            if (Objects.equals(e.getXMPPError().getCondition().toString(), "conflict")) {
                ENLog.e(TAG, "XMPP创建用户是失败：用户已存在");
                builder.callback.registSuccess();
            } else {
                // Any other server error is logged with its type, generator and condition and
                // reported as ERR_CODE_07.
                ENLog.e(TAG, "XMPP创建用户失败：type[" + type.toString() + "]，ErrorGenerator[" + e.getXMPPError().getErrorGenerator() + "]，ErrorGenerator[" + e.getXMPPError().getErrorGenerator() + "]，Condition[" + e.getXMPPError().getCondition().toString() + "]，errorMsg["
                        + e.getMessage() + "]");
                builder.callback.fail(Builder.ERR_CODE_07_REGIST, "创建用户失败");
            }
        }
    }

    // 连接成功后要执行的操作
    enum EnumOper {
        REGIST,//注册
        ENLogIN//登录
    }

    /**
     * Collects connection settings and the callback; each setter returns this for chaining.
     * build() gives the new ChatUtils this same Builder, so setter calls made on it afterwards
     * still change that instance's settings.
     */
    public static class Builder {
        /**
         * 创建用户失败
         */
        public static final int ERR_CODE_07_REGIST = 7;
        /**
         * 发送消息包失败
         */
        public static final int ERR_CODE_06_SEND_MSG = 6;
        /**
         * 删除离线消息失败
         */
        public static final int ERR_CODE_05_DEL_MSG = 5;
        /**
         * 获取离线消息失败
         */
        public static final int ERR_CODE_04_OFFLINE_MSG = 4;
        /**
         * 加好友失败
         */
        public static final int ERR_CODE_03_ADD_GOOD_FRIEND = 3;
        /**
         * 登录openfire失败
         */
        public static final int ERR_CODE_02_LOGIN = 2;
        /**
         * Host, port and serverName configure the connection in conn(); username and password are
         * used by both login and registration.
         */
        private String host;
        private int port;
        private String serverName;
        private String username;
        private String password;
        private int retryTimeDelay = 1500;
        private int numberOfRetries = 3;
        /**
         * Must be set before any operation, because every result and failure path calls it without
         * a null check.
         */
        private ChatCallback callback;

        public ChatUtils build() {
            return new ChatUtils(this);
        }

        public Builder callback(ChatCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder host(String host) {
            this.host = host;
            return this;
        }

        public Builder numberOfRetries(int numberOfRetries) {
            this.numberOfRetries = numberOfRetries;
            return this;
        }

        public Builder password(String password) {
            this.password = password;
            return this;
        }

        public Builder port(int port) {
            this.port = port;
            return this;
        }

        public Builder retryTimeDelay(int retryTimeDelay) {
            this.retryTimeDelay = retryTimeDelay;
            return this;
        }

        public Builder serverName(String serverName) {
            this.serverName = serverName;
            return this;
        }

        public Builder username(String username) {
            this.username = username;
            return this;
        }
    }
}
