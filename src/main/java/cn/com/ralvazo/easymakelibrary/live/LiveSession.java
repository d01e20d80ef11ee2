/*
 * Runs one live room's session. openRoom asks the server to open the room and posts the room to
 * the listener. It then builds a chat client from the returned chat-server settings and logs in,
 * with this object receiving the chat events. Incoming chat JSON is filtered by room id,
 * dispatched on its "prevent" type, and each listener call is posted to the main thread. The other
 * public methods each queue one server request for the room and hand its error, and for lists its
 * result, to the caller's callback. closeRoom tears down the chat connection and tells the server
 * the user left, while release only drops the listener.
 */
package cn.com.ralvazo.easymakelibrary.live;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.bean.live.BonusList;
import cn.com.ralvazo.easymakelibrary.bean.live.Gift;
import cn.com.ralvazo.easymakelibrary.bean.live.LiveRoom;
import cn.com.ralvazo.easymakelibrary.bean.live.OpenFireConfig;
import cn.com.ralvazo.easymakelibrary.live.event.ChatMsg;
import cn.com.ralvazo.easymakelibrary.live.event.LiveUser;
import cn.com.ralvazo.easymakelibrary.live.event.PickRedMsg;
import cn.com.ralvazo.easymakelibrary.live.xmpp.ChatCallback;
import cn.com.ralvazo.easymakelibrary.live.xmpp.ChatUtils;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.easymakelibrary.network.RequestDoneCallback;
import cn.com.ralvazo.easymakelibrary.protocol.ResultError;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.JYBaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.JYStringResponse;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.live.BonusListRequest;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.live.BonusListResponse;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.live.ChatListRequest;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.live.ExitRoomRequest;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.live.GiftListRequest;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.live.GiftListResponse;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.live.LoginSuccessRequest;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.live.OpenRoomRequest;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.live.OpenRoomResponse;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.live.SendGiftRequest;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.live.SendMessageRequest;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.live.SnatchRedBagRequest;
import cn.com.ralvazo.easymakelibrary.tools.ENLog;
import cn.com.ralvazo.easymakelibrary.tools.JsonKits;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveSession implements ChatCallback{

    static final String TAG = "LiveSession";

    /**
     * Error kinds passed to onErrorEvent: ERROR_OPEN_ROOM (1) for a failed or incomplete open-room
     * reply, ERROR_CONN_OPEN_FIRE (2) for failures the chat client reports through fail.
     */
    public static final int ERROR_OPEN_ROOM = 1;
    public static final int ERROR_CONN_OPEN_FIRE = ERROR_OPEN_ROOM+1;

    String roomId;

    /**
     * Listener for room events; every dispatch checks it for null both before posting and again on
     * the main thread, so release stops delivery even for events already queued.
     */
    LiveEventCallback liveEventCallback;

    /**
     * Chat client built in openRoom; it is null before the room opens and after closeRoom, which
     * reconnection and the delayed retry both test.
     */
    ChatUtils chatUtils;

    //重连次数
    int numberOfRetries = 3;
    /**
     * Milliseconds reconnection waits before calling login again; with the retry count above, at
     * most three retries follow each successful login.
     */
    int retryTimeDelay = 1500;
    /**
     * Starts true so reconnection may retry; set false once the server acknowledges a login or
     * when reconnection finds no chat client, and nothing in this class sets it back to true.
     */
    boolean isLogin = true;

    /**
     * Bound to the main looper so every listener callback runs on the UI thread, whatever thread
     * the request or chat callbacks arrive on.
     */
    Handler handler;

    /**
     * Volatile because closeRoom may run on a different thread from the open-room reply that reads
     * it.
     */
    volatile boolean roomClosed;

    public LiveSession(String roomId, LiveEventCallback liveEventCallback){
        this.roomId = roomId;
        this.liveEventCallback = liveEventCallback;
        // Passing the main looper explicitly lets the session be constructed on any thread.
        handler = new Handler(Looper.getMainLooper());
    }

    //开启授权
    public void openRoom(){

        // Reset so a session closed earlier can be opened and connected again.
        roomClosed = false;
        OpenRoomRequest openRoomRequest = new OpenRoomRequest(roomId);
        openRoomRequest.queue(new RequestDoneCallback<OpenRoomRequest, OpenRoomResponse>() {
            @Override
            public void onRequestDone(OpenRoomRequest openRoomRequest, OpenRoomResponse response, IError error) {
                // If the listener was already released, the whole reply is ignored: no chat login
                // starts and no error is reported.
                if (liveEventCallback != null) {
                    if (error == null) {
                        // A null response and a null result are treated alike and reported below
                        // with code -1.
                        LiveRoom openRoom = response == null ? null : response.getResult();
                        if (openRoom != null) {
                            final LiveRoom room = openRoom;
                            // onOpenRoom is posted before chat setup starts, so the listener sees
                            // the room even if the chat part later fails.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if(liveEventCallback != null){
                                        liveEventCallback.onOpenRoom(roomId, room);
                                    }
                                }
                            });
                            OpenFireConfig openFire = openRoom.getOpenFire();
                            if (openFire != null) {
                                // closeRoom may have run while the request was pending; returning
                                // here keeps a new chat client from being created after teardown.
                                if (roomClosed) {
                                    return;
                                }
                                // Every connection setting comes from the server's reply, and
                                // LiveSession.this is registered so loginSuccess, receiveMessage,
                                // fail and reconnection below receive the chat events.
                                ChatUtils.Builder builder = new ChatUtils.Builder();
                                builder.host(openFire.getHost())
                                        .serverName(openFire.getServerName())
                                        .port(openFire.getPort())
                                        .username(openFire.getUsername())
                                        .password(openFire.getPassword())
                                        .callback(LiveSession.this);
                                chatUtils = builder.build();
                                chatUtils.login();
                            } else {
                                //TODO 机顶失败回调
                                error = new ResultError(-1, null);
                                // Missing chat settings are reported as ERROR_OPEN_ROOM with code
                                // -1, even though onOpenRoom has already been posted.
                                onError(ERROR_OPEN_ROOM, error);
                            }
                        } else {
                            //TODO 机顶失败回调
                            error = new ResultError(-1, null);
                            onError(ERROR_OPEN_ROOM, error);
                        }
                    } else {
                        //TODO 机顶失败回调
                        onError(ERROR_OPEN_ROOM, error);
                    }
                }
            }
        });
    }

    public void closeRoom(){
        // The flag is set first so a pending open-room reply stops before building a client;
        // nulling chatUtils makes reconnection disable retries and makes pending retry runnables
        // skip login.
        roomClosed = true;
        //关闭授权
        if(chatUtils != null){
            chatUtils.closeConn();
            chatUtils = null;
        }
        //退出直播间服务器
        if(!TextUtils.isEmpty(roomId)){
            ExitRoomRequest exitRoomRequest = new ExitRoomRequest(roomId);
            // Fire-and-forget: with a null callback the exit result is not observed.
            exitRoomRequest.queue(null);
        }
    }

    //发送消息
    public ENCancelable sendMessage(String message, String parentId, Callback<Void> callback) {
        // The request is returned as the cancel handle; the callback gets null data plus the
        // request's error, so only a null error signals success.
        SendMessageRequest request = new SendMessageRequest(roomId, message, parentId);
        request.queue(new RequestDoneCallback<SendMessageRequest, JYStringResponse>() {

            @Override
            public void onRequestDone(SendMessageRequest request, JYStringResponse response, IError error) {
                if(callback != null){
                    callback.onComplete(null, error);
                }
            }
        });
        return request;
    }

    //赠送礼物
    public ENCancelable sendGift(String giftId, int count, Callback<Void> callback) {
        // The gift id and count go to the server unchanged; as with messages, the callback learns
        // only the error.
        SendGiftRequest request = new SendGiftRequest(roomId, giftId, count);
        request.queue(new RequestDoneCallback<SendGiftRequest, JYStringResponse>() {

            @Override
            public void onRequestDone(SendGiftRequest request, JYStringResponse response, IError error) {
                if(callback != null){
                    callback.onComplete(null, error);
                }
            }
        });
        return request;
    }

    //获取聊天列表
    public ENCancelable loadChatListRequest(String lastId, final int pageSize, Callback<Void> callback){
        // The callback receives no chat data from this reply, only the error.
        ChatListRequest chatListRequest = new ChatListRequest(roomId, pageSize, lastId);
        chatListRequest.queue(new RequestDoneCallback<ChatListRequest, JYStringResponse>() {

            @Override
            public void onRequestDone(ChatListRequest request, JYStringResponse response, IError error) {
                if(callback != null){
                    callback.onComplete(null, error);
                }
            }
        });
        return chatListRequest;
    }


    public ENCancelable loadBonusList(final int page, final Callback<BonusList> callback) {
        // The callback receives the response's result, or null when there is no response, together
        // with the error.
        BonusListRequest request = new BonusListRequest(roomId, page);
        request.queue(new RequestDoneCallback<BonusListRequest, BonusListResponse>() {

            @Override
            public void onRequestDone(BonusListRequest request, BonusListResponse response, IError error) {
                if(callback != null){
                    callback.onComplete(response == null ? null : response.getResult(), error);
                }
            }
        });
        return request;
    }


    //获取礼物列表
    public ENCancelable loadGiftListRequest(String lastId, final int pageSize, final Callback<Gift.GiftList> callback){
        // Arguments go to the request as lastId then pageSize, the reverse of ChatListRequest's
        // order; the callback gets the parsed gift list or null.
        GiftListRequest giftListRequest = new GiftListRequest(roomId, lastId, pageSize);
        giftListRequest.queue(new RequestDoneCallback<GiftListRequest, GiftListResponse>() {
            @Override
            public void onRequestDone(GiftListRequest request, GiftListResponse response, IError error) {
                if(callback != null){
                    callback.onComplete(response == null ? null : response.getResult(), error);
                }
            }
        });
        return giftListRequest;
    }

    public ENCancelable snatchRedBag(String redBagId, final Callback<Void> callback){
        // Only the error of the grab request reaches the callback; no data is passed.
        SnatchRedBagRequest snatchRedBagRequest = new SnatchRedBagRequest(roomId, redBagId);
        snatchRedBagRequest.queue(new RequestDoneCallback<SnatchRedBagRequest, JYStringResponse>() {
            @Override
            public void onRequestDone(SnatchRedBagRequest request, JYStringResponse response, IError error) {
                if(callback != null){
                    callback.onComplete(null, error);
                }
            }
        });
        return snatchRedBagRequest;
    }

    /**
     * Clears only the listener; the chat connection and the room stay open, so closeRoom is still
     * needed, and already-posted runnables become no-ops.
     */
    public void release() {
        liveEventCallback = null;
    }
    /**
     * 聊天监听事件
     */
    @Override
    public void registSuccess() {
        // Registration success is only logged.
        ENLog.d(TAG, "注册成功");
    }

    @Override
    public void loginSuccess() {
        // With no listener, a login success is ignored entirely: the retry count is not reset and
        // the server is not told.
        if(liveEventCallback != null) {
            // Reset so a later connection drop gets a fresh three retries.
            numberOfRetries = 3;
            LoginSuccessRequest loginSuccessRequest = new LoginSuccessRequest(roomId);
            loginSuccessRequest.queue(new RequestDoneCallback<LoginSuccessRequest, JYBaseResponse>() {
                @Override
                public void onRequestDone(LoginSuccessRequest request, JYBaseResponse response, IError error) {
                    //TODO 失败重连
                    if (error == null) {
                        // Once the server acknowledges the login, isLogin turns false, and
                        // reconnection then schedules no more retries.
                        isLogin = false;
                    }
                }
            });
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (liveEventCallback != null) {
                        liveEventCallback.connXmppSuccess();
                    }
                }
            });

        }
    }

    @Override
    public void receiveMessage(String message, boolean isHistory) {
        ENLog.d(TAG, "receiveMessage=>" + message);
        if(liveEventCallback != null){
            try{
                JSONObject jsonObject = new JSONObject(message);
                String roomId = jsonObject.optString("roomId");
                // Messages whose "roomId" differs from this session's room are dropped silently.
                if(TextUtils.equals(this.roomId, roomId)) {
                    String prevent = jsonObject.optString("prevent");
                    // Types are matched by enum constant name against the "prevent" string; an
                    // unknown type falls through every branch and is ignored.
                    if (EnumOpenFireType.welcome.toString().equals(prevent)) {
                        //初次连接成功
                        final String welcome = jsonObject.optString("message");
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (liveEventCallback != null) {
                                    liveEventCallback.onWelcome(welcome);
                                }
                            }
                        });
                    } else if (EnumOpenFireType.text.toString().equals(prevent)) {
                        // Text and gift messages are both parsed as ChatMsg and delivered through
                        // onChat, so the listener call itself does not say which type arrived.
                        final ChatMsg chatMsg = new ChatMsg(jsonObject.optJSONObject("message"));
                        //文本消息
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (liveEventCallback != null) {
                                    liveEventCallback.onChat(chatMsg);
                                }
                            }
                        });
                    } else if (EnumOpenFireType.gift.toString().equals(prevent)) {
                        //礼物消息
                        final ChatMsg chatMsg = new ChatMsg(jsonObject.optJSONObject("message"));
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (liveEventCallback != null) {
                                    liveEventCallback.onChat(chatMsg);
                                }
                            }
                        });
                    } else if (EnumOpenFireType.join.toString().equals(prevent)) {
                        //用户进入
                        final LiveUser liveUser = new LiveUser(jsonObject.optJSONObject("message"));
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (liveEventCallback != null) {
                                    liveEventCallback.onJoin(liveUser);
                                }
                            }
                        });
                    } else if (EnumOpenFireType.exit.toString().equals(prevent)) {
                        //用户退出
                        final LiveUser liveUser = new LiveUser(jsonObject.optJSONObject("message"));
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (liveEventCallback != null) {
                                    liveEventCallback.onExit(liveUser);
                                }
                            }
                        });
                    } else if (EnumOpenFireType.bonusUsers.toString().equals(prevent)) {
                        // The "message" field is read as a string and turned into a list by
                        // JsonKits.
                        final List<BonusList.BonusUser> bonusUsers = JsonKits.jsonToArrayList(jsonObject.optString("message"), BonusList.BonusUser.class);
                        //礼物用户列表
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (liveEventCallback != null) {
                                    liveEventCallback.onBonusUsers(bonusUsers);
                                }
                            }
                        });
                    } else if (EnumOpenFireType.list.toString().equals(prevent)) {
                        jsonObject.optJSONArray("message");
                        // The chat history arrives as the "message" string and is converted into a
                        // ChatMsg list.
                        final List<ChatMsg> list = JsonKits.jsonToArrayList(jsonObject.optString("message"), ChatMsg.class);
                        //聊天列表
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (liveEventCallback != null) {
                                    liveEventCallback.onChatList(list);
                                }
                            }
                        });
                    } else if (EnumOpenFireType.pickRedBag.toString().equals(prevent)) {
                        final JSONObject msgJson = jsonObject.optJSONObject("message");
                        final String redId = msgJson.optString("redBagId");
                        //res	返回状态（0失败，1成功）
                        //msg	成功时为消息json，失败时为失败信息
                        if (msgJson.optInt("res") == 1) {
                            // On success "msg" is a JSON object parsed into PickRedMsg; on failure
                            // the same key is read as plain text.
                            final PickRedMsg msg = new PickRedMsg(msgJson.optJSONObject("msg"));
                            //领取成功
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (liveEventCallback != null) {
                                        liveEventCallback.onPickRedBagSuccess(redId, msg);
                                    }
                                }
                            });
                        } else {

                            //领取失败
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (liveEventCallback != null) {
                                        // The failure text is read from the captured msgJson when
                                        // the runnable runs on the main thread.
                                        liveEventCallback.onPickRedBagFail(redId, msgJson.optString("msg"));
                                    }
                                }
                            });
                        }

                    } else if (EnumOpenFireType.raiseRedBag.toString().equals(prevent)) {
                        // The redeem message carries the red bag id and a text message, both
                        // passed to the listener as strings.
                        JSONObject pickJson = jsonObject.optJSONObject("message");
                        final String redId = pickJson.optString("redBagId");
                        final String msg = pickJson.optString("msg");
                        //兑奖
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (liveEventCallback != null) {
                                    liveEventCallback.onRaiseRedBag(redId, msg);
                                }
                            }
                        });

                    }
                }
            }catch (JSONException e){
                // Only JSONException is caught: a message that is not valid JSON is logged and
                // dropped.
                e.printStackTrace();
            }
        }
    }

    /**
     * Wraps the chat client's code and text in an IError with type 0 and no throwable, reported as
     * ERROR_CONN_OPEN_FIRE; it schedules no retry itself.
     */
    @Override
    public void fail(final int errorCode, final String errorMsg) {
        onError(ERROR_CONN_OPEN_FIRE, new IError() {
            @Override
            public int errorCode() {
                return errorCode;
            }

            @Override
            public String errorMessage() {
                return errorMsg;
            }

            @Override
            public int errorType() {
                return 0;
            }

            @Override
            public Throwable throwable() {
                return null;
            }
        });
    }

    /**
     * Example: after a login success the count is 3, so three drop reports each schedule one login
     * 1500 ms later and a fourth does nothing; the count never goes below zero because it only
     * falls when nonzero.
     */
    @Override
    public void reconnection(){
        // No chat client means the room was closed or never connected, so further retries are
        // switched off.
        if(chatUtils == null){
            isLogin = false;
        }else {
            //失败重连
            if (isLogin && numberOfRetries != 0 ) {
                numberOfRetries--;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // closeRoom may null the client during the delay, so the retry is skipped
                        // then.
                        if(chatUtils != null) {
                            chatUtils.login();
                        }
                    }
                }, retryTimeDelay);
            }
        }
    }

    /**
     * The first argument is the error kind constant passed through to onErrorEvent; the listener
     * is checked before posting and again on the main thread, so a release in between drops the
     * error.
     */
    void onError(final int openRoom, final IError error) {
        if(liveEventCallback != null){
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if(liveEventCallback != null){
                        liveEventCallback.onErrorEvent(openRoom, error);
                    }
                }
            });
        }
    }

    /**
     * Message types from the chat server, matched by constant name; value() exposes a number that
     * the dispatch in this class does not use.
     */
    public enum EnumOpenFireType {
        welcome(0),         //欢迎
        text(1),            //文本
        gift(2),                //礼物
        bonusUsers(3),      //礼物用户列表
        join(4),            //进入直播间
        exit(5),            //离开直播间
        list(6),        //聊天列表
        raiseRedBag(7),     //兑奖
        pickRedBag(8);     //领取红包

        private int value;

        private EnumOpenFireType(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }
}
