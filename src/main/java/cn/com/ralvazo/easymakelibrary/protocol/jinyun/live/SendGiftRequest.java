/*
 * Builds the send-gift call to the live host. The constructor stores room, gift and count, and
 * initParams copies them into the shared parameter map as strings.
 */
package cn.com.ralvazo.easymakelibrary.protocol.jinyun.live;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.JYNeedCheckSumRequest;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.JYStringResponse;
import cn.com.ralvazo.easymakelibrary.tools.Config;

import java.util.Map;

/**
 * 赠送礼物
 */
@CheckSumKeys({"roomId", "giftId", "count"})
public class SendGiftRequest extends JYNeedCheckSumRequest<SendGiftRequest, JYStringResponse> {
    String roomId;
    String giftId;
    int count;

    public SendGiftRequest(String roomId, String giftId, int count) {
        this.roomId = roomId;
        this.giftId = giftId;
        this.count = count;
    }

    @Override
    public String host() {
        // Host is looked up from the current Config on every call, not captured at construction,
        // so a config switch still takes effect.
        return Config.curConfig().getLiveHost();
    }

    @Override
    public String path() {
        return "/api/live/sendGift.do";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("roomId", roomId);
        params.put("giftId", giftId);
        // count is sent as its decimal text, e.g. 3 becomes "3". The three keys put here are the
        // same three named in @CheckSumKeys, so a new parameter belongs in both places.
        params.put("count", String.valueOf(count));
    }
}
