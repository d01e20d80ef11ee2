/*
 * Reports to the live host that the chat login for a room succeeded. roomId is sent and signed,
 * and only the envelope is read back.
 */
package cn.com.ralvazo.easymakelibrary.protocol.jinyun.live;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.JYBaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.JYNeedCheckSumRequest;
import cn.com.ralvazo.easymakelibrary.tools.Config;

import java.util.Map;

/**
 * 通知服务器聊天登录成功
 */
@CheckSumKeys({"roomId"})
public class LoginSuccessRequest extends JYNeedCheckSumRequest<LoginSuccessRequest, JYBaseResponse> {
    // The room whose chat login is being reported.
    String roomId;

    public LoginSuccessRequest(String roomId) {
        this.roomId = roomId;
    }

    @Override
    public String host() {
        return Config.curConfig().getLiveHost();
    }

    @Override
    public String path() {
        return "/api/live/loginSuccess.do";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("roomId", roomId);
    }
}
