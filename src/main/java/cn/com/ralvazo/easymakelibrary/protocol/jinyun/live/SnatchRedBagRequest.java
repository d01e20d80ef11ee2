/*
 * Builds the snatch-red-bag call to the live host from a room id and a red-bag id. Its typed reply
 * is only a JYStringResponse rather than a dedicated result class.
 */
package cn.com.ralvazo.easymakelibrary.protocol.jinyun.live;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.JYNeedCheckSumRequest;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.JYStringResponse;
import cn.com.ralvazo.easymakelibrary.tools.Config;

import java.util.Map;

/**
 * 抢红包，结果经聊天服务器以 pickRedBag 消息送达
 */
@CheckSumKeys({"roomId", "redBagId"})
public class SnatchRedBagRequest extends JYNeedCheckSumRequest<SnatchRedBagRequest, JYStringResponse> {
    String roomId;
    String redBagId;

    public SnatchRedBagRequest(String roomId, String redBagId) {
        this.roomId = roomId;
        this.redBagId = redBagId;
    }

    @Override
    public String host() {
        return Config.curConfig().getLiveHost();
    }

    @Override
    public String path() {
        return "/api/live/snatchRedBag.do";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("roomId", roomId);
        // Exactly the two keys named in @CheckSumKeys, in the same order. Any parameter added here
        // should be added to the annotation too.
        params.put("redBagId", redBagId);
    }
}
