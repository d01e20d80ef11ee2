/*
 * Result and response types for opening an AI session. The session id lives in result.data, and
 * both getSessionId methods return null when result or data is missing, which ChatRobot.open
 * treats as a failure.
 */
package cn.com.ralvazo.easymakelibrary.protocol.ai;

import cn.com.ralvazo.easymakelibrary.bean.ai.OpenAI;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResult;

public class OpenAIResult extends BaseResult {
    OpenAI data;

    String getSessionId() {
        return data == null ? null : data.getSessionId();
    }

    public static class OpenAIResponse extends BaseResponse<OpenAIResult> {
        OpenAIResult result;

        @Override
        public OpenAIResult getResult() {
            return result;
        }

        public String getSessionId() {
            return result == null ? null : result.getSessionId();
        }
    }
}
