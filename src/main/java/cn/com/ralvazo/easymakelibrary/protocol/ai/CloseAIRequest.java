/*
 * Ends the AI session with the given id. The answer carries only the envelope, so EmptyResponse is
 * its type.
 */
package cn.com.ralvazo.easymakelibrary.protocol.ai;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.EmptyResponse;
import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;

import java.util.Map;

/**
 * 关闭AI服务
 */
@CheckSumKeys({"sessionId"})
public class CloseAIRequest extends NeedCheckRequest<CloseAIRequest, EmptyResponse> {
    // Sent as the sessionId param and the only key named for the check sum.
    String sessionId;

    public CloseAIRequest(String sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    protected String api() {
        return "r/ec3_mi_api/MiApiAction!closeAI.do";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("sessionId", sessionId);
    }
}
