/*
 * Enters a live room on the live host, sending and signing roomId. The OpenRoomResponse carries
 * the room info and the chat server to connect to.
 */
package cn.com.ralvazo.easymakelibrary.protocol.jinyun.live;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.JYNeedCheckSumRequest;
import cn.com.ralvazo.easymakelibrary.tools.Config;

import java.util.Map;

/**
 * 进入直播间，返回直播间信息和聊天服务器
 */
@CheckSumKeys({"roomId"})
public class OpenRoomRequest extends JYNeedCheckSumRequest<OpenRoomRequest, OpenRoomResponse> {
    // The single param and the only @CheckSumKeys entry.
    String roomId;

    public OpenRoomRequest(String roomId) {
        this.roomId = roomId;
    }

    @Override
    public String host() {
        return Config.curConfig().getLiveHost();
    }

    @Override
    public String path() {
        return "/api/live/openRoom.do";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("roomId", roomId);
    }
}
