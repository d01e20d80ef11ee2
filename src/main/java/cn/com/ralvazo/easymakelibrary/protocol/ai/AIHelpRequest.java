/*
 * Asks the mi API for the AI help list; it adds no params of its own and names no check sum keys.
 */
package cn.com.ralvazo.easymakelibrary.protocol.ai;

import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;

import java.util.Map;

/**
 * 获取AI帮助列表
 */
public class AIHelpRequest extends NeedCheckRequest<AIHelpRequest, AIHelpResult.AIHelpResponse> {
    @Override
    protected String api() {
        return "r/ec3_mi_api/MiApiAction!aiHelp.do";
    }

    @Override
    protected void initParams(Map<String, String> params) {
    }
}
