/*
 * Tells the live host the user left a room. roomId is the only param and the only signed key, and
 * just the envelope's code and msg are read.
 */
package cn.com.ralvazo.easymakelibrary.protocol.jinyun.live;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.JYBaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.JYNeedCheckSumRequest;
import cn.com.ralvazo.easymakelibrary.tools.Config;

import java.util.Map;

/**
 * 退出直播间
 */
@CheckSumKeys({"roomId"})
public class ExitRoomRequest extends JYNeedCheckSumRequest<ExitRoomRequest, JYBaseResponse> {
    // Same room id used when the room was opened.
    String roomId;

    public ExitRoomRequest(String roomId) {
        this.roomId = roomId;
    }

    @Override
    public String host() {
        return Config.curConfig().getLiveHost();
    }

    @Override
    public String path() {
        return "/api/live/exitRoom.do";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("roomId", roomId);
    }
}
