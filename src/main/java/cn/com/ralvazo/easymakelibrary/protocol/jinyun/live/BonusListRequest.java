/*
 * Fetches one page of a live stream's tip ranking from the live host. liveId and pageNo are sent
 * and signed in that order, and the body parses as BonusListResponse.
 */
package cn.com.ralvazo.easymakelibrary.protocol.jinyun.live;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.JYNeedCheckSumRequest;
import cn.com.ralvazo.easymakelibrary.tools.Config;

import java.util.Map;

/**
 * 获取打赏榜
 */
@CheckSumKeys({"liveId", "pageNo"})
public class BonusListRequest extends JYNeedCheckSumRequest<BonusListRequest, BonusListResponse> {
    String liveId;
    // Sent as decimal text, so 2 becomes "2".
    int pageNo;

    public BonusListRequest(String liveId, int pageNo) {
        this.liveId = liveId;
        this.pageNo = pageNo;
    }

    @Override
    public String host() {
        return Config.curConfig().getLiveHost();
    }

    @Override
    public String path() {
        return "/api/live/bonusList.do";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("liveId", liveId);
        params.put("pageNo", String.valueOf(pageNo));
    }
}
