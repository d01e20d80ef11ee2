/*
 * Sends one question within an AI session opened by OpenAIRequest. The sessionId and question
 * params are both named by @CheckSumKeys, in that order.
 */
package cn.com.ralvazo.easymakelibrary.protocol.ai;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;

import java.util.Map;

/**
 * 向AI提问
 */
@CheckSumKeys({"sessionId", "question"})
public class AskRequest extends NeedCheckRequest<AskRequest, AskResult.AskResponse> {
    String sessionId;
    String question;

    public AskRequest(String sessionId, String question) {
        this.sessionId = sessionId;
        this.question = question;
    }

    @Override
    protected String api() {
        return "r/ec3_mi_api/MiApiAction!askAI.do";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        // These keys are the same strings as the @CheckSumKeys entries, which refer to params by
        // name.
        params.put("sessionId", sessionId);
        params.put("question", question);
    }
}
