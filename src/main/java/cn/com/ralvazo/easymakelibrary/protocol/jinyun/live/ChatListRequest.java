/*
 * Asks the live host for a room's chat history: pageSize records after lastId. The HTTP answer's
 * result is only a string, because the records arrive from the chat server as a list message.
 */
package cn.com.ralvazo.easymakelibrary.protocol.jinyun.live;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.JYNeedCheckSumRequest;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.JYStringResponse;
import cn.com.ralvazo.easymakelibrary.tools.Config;

import java.util.Map;

/**
 * 获取聊天记录，记录经聊天服务器以 list 消息送达
 */
@CheckSumKeys({"roomId", "pageSize", "lastId"})
public class ChatListRequest extends JYNeedCheckSumRequest<ChatListRequest, JYStringResponse> {
    String roomId;
    int pageSize;
    // Signed after pageSize, following @CheckSumKeys. A null lastId is still put into the map but
    // skipped by the check sum.
    String lastId;

    public ChatListRequest(String roomId, int pageSize, String lastId) {
        this.roomId = roomId;
        this.pageSize = pageSize;
        this.lastId = lastId;
    }

    @Override
    public String host() {
        return Config.curConfig().getLiveHost();
    }

    @Override
    public String path() {
        return "/api/live/chatList.do";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("roomId", roomId);
        params.put("pageSize", String.valueOf(pageSize));
        params.put("lastId", lastId);
    }
}
