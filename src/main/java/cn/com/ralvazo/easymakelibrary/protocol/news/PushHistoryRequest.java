/*
 * Builds a cursor-paged push-history request. lastId marks the last push date of the previous page
 * and pageSize sets how many days to return.
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;

import java.util.Map;

/**
 * 加载推送历史，从 lastId（上一页最后的推送日期，第一页为 0）之后取 pageSize 天
 */
@CheckSumKeys({"lastId", "pageSize"})
public class PushHistoryRequest extends NeedCheckRequest<PushHistoryRequest, PushHistoryResult.PushHistoryResponse> {
    String lastId;
    int pageSize;

    public PushHistoryRequest(String lastId, int pageSize) {
        this.lastId = lastId;
        this.pageSize = pageSize;
    }

    @Override
    protected String api() {
        return "r/ec3_mi_api/MiApiAction!pushHistory.do";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("lastId", lastId);
        // lastId stays a String and is sent as given, while pageSize is converted, e.g. 7 becomes
        // "7". Both keys match @CheckSumKeys in order.
        params.put("pageSize", String.valueOf(pageSize));
    }
}
