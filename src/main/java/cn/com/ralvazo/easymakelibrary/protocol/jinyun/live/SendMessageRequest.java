/*
 * Builds the chat-message call to the live host from room, content and parentId. All three are
 * stored as given and copied into the parameter map by initParams, and the reply is read as a
 * plain JYStringResponse.
 */
package cn.com.ralvazo.easymakelibrary.protocol.jinyun.live;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.JYNeedCheckSumRequest;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.JYStringResponse;
import cn.com.ralvazo.easymakelibrary.tools.Config;

import java.util.Map;

/**
 * 发送聊天消息，parentId 为回复的消息
 */
@CheckSumKeys({"roomId", "content", "parentId"})
public class SendMessageRequest extends JYNeedCheckSumRequest<SendMessageRequest, JYStringResponse> {
    String roomId;
    String content;
    String parentId;

    public SendMessageRequest(String roomId, String content, String parentId) {
        this.roomId = roomId;
        this.content = content;
        this.parentId = parentId;
    }

    @Override
    public String host() {
        // Resolved from Config each time host() runs, so the request follows whatever live host is
        // current when it is sent.
        return Config.curConfig().getLiveHost();
    }

    @Override
    public String path() {
        return "/api/live/sendMessage.do";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("roomId", roomId);
        params.put("content", content);
        // parentId is put unconditionally, whatever its value. All three keys here also appear, in
        // the same order, in @CheckSumKeys.
        params.put("parentId", parentId);
    }
}
