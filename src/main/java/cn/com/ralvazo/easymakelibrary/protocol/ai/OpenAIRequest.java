/*
 * Opens an AI session whose id is later passed to AskRequest and CloseAIRequest; no params of its
 * own are sent.
 */
package cn.com.ralvazo.easymakelibrary.protocol.ai;

import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;

import java.util.Map;

/**
 * 打开AI服务，返回sessionId
 */
public class OpenAIRequest extends NeedCheckRequest<OpenAIRequest, OpenAIResult.OpenAIResponse> {
    @Override
    protected String api() {
        return "r/ec3_mi_api/MiApiAction!openAI.do";
    }

    @Override
    protected void initParams(Map<String, String> params) {
    }
}
