/*
 * Declares the events one live room reports: the room opening, the chat server connecting, welcome
 * text, chat messages, users joining and leaving, the reward ranking, a list of chat messages,
 * red-bag results, and errors.
 */
package cn.com.ralvazo.easymakelibrary.live;

import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.bean.live.BonusList;
import cn.com.ralvazo.easymakelibrary.bean.live.LiveRoom;
import cn.com.ralvazo.easymakelibrary.live.event.ChatMsg;
import cn.com.ralvazo.easymakelibrary.live.event.LiveUser;
import cn.com.ralvazo.easymakelibrary.live.event.PickRedMsg;

import java.util.List;

/**
 * Events of one live room, delivered by LiveSession on the main thread.
 */
public interface LiveEventCallback {

    void onOpenRoom(String roomId, LiveRoom room);

    //聊天服务器连接成功
    void connXmppSuccess();

    void onWelcome(String welcome);

    //文本或礼物消息
    void onChat(ChatMsg chatMsg);

    void onJoin(LiveUser user);

    void onExit(LiveUser user);

    void onBonusUsers(List<BonusList.BonusUser> members);

    void onChatList(List<ChatMsg> chatList);

    /**
     * Gets the id of the picked red bag together with the PickRedMsg it produced. The failure
     * event below gets a message instead.
     */
    void onPickRedBagSuccess(String redBagId, PickRedMsg msg);

    void onPickRedBagFail(String redBagId, String message);

    void onRaiseRedBag(String redBagId, String message);

    /**
     * errorKind is LiveSession.ERROR_OPEN_ROOM or LiveSession.ERROR_CONN_OPEN_FIRE.
     */
    void onErrorEvent(int errorKind, IError error);
}
