/*
 * Builds the signed request that files a report. The constructor stores three strings, and
 * initParams copies them unchanged into the params under the names listed in CheckSumKeys, for the
 * report endpoint.
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.EmptyResponse;
import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;

import java.util.Map;

/**
 * 举报，type 为 news 或 user
 */
@CheckSumKeys({"targetId", "type", "reason"})
public class ReportRequest extends NeedCheckRequest<ReportRequest, EmptyResponse> {
    String targetId;
    String type;
    String reason;

    public ReportRequest(String targetId, String type, String reason) {
        this.targetId = targetId;
        this.type = type;
        this.reason = reason;
    }

    @Override
    protected String api() {
        return "r/ec3_mi_api/MiApiAction!report.do";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("targetId", targetId);
        // type is passed through as given, and no check here limits it to the two values named
        // above.
        params.put("type", type);
        params.put("reason", reason);
    }
}
