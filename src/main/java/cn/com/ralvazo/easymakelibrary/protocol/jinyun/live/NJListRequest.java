/*
 * Fetches the anchor ranking from the live host, limited to pageSize entries. pageSize is the only
 * param and the only signed key, and the result is a List of NJ.
 */
package cn.com.ralvazo.easymakelibrary.protocol.jinyun.live;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.JYNeedCheckSumRequest;
import cn.com.ralvazo.easymakelibrary.tools.Config;

import java.util.Map;

/**
 * 获取主播排行
 */
@CheckSumKeys({"pageSize"})
public class NJListRequest extends JYNeedCheckSumRequest<NJListRequest, NJListResponse> {
    // Sent as decimal text, e.g. 10 becomes "10".
    int pageSize;

    public NJListRequest(int pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    public String host() {
        return Config.curConfig().getLiveHost();
    }

    @Override
    public String path() {
        return "/api/live/njList.do";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("pageSize", String.valueOf(pageSize));
    }
}
