/*
 * Fetches a page of a live room's gifts after lastId from the live host. roomId, lastId and
 * pageSize are sent and signed in that order.
 */
package cn.com.ralvazo.easymakelibrary.protocol.jinyun.live;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.JYNeedCheckSumRequest;
import cn.com.ralvazo.easymakelibrary.tools.Config;

import java.util.Map;

/**
 * 获取直播间的礼物列表
 */
@CheckSumKeys({"roomId", "lastId", "pageSize"})
public class GiftListRequest extends JYNeedCheckSumRequest<GiftListRequest, GiftListResponse> {
    String roomId;
    String lastId;
    // Sent as decimal text, so 20 becomes "20".
    int pageSize;

    public GiftListRequest(String roomId, String lastId, int pageSize) {
        this.roomId = roomId;
        this.lastId = lastId;
        this.pageSize = pageSize;
    }

    @Override
    public String host() {
        return Config.curConfig().getLiveHost();
    }

    @Override
    public String path() {
        return "/api/live/giftList.do";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("roomId", roomId);
        params.put("lastId", lastId);
        params.put("pageSize", String.valueOf(pageSize));
    }
}
