/*
 * Result and response types for an AI question. The response holds an AskResult whose data field
 * is the answer, and getAnswer returns null when no result was parsed.
 */
package cn.com.ralvazo.easymakelibrary.protocol.ai;

import cn.com.ralvazo.easymakelibrary.bean.ai.AIAnswer;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResult;

public class AskResult extends BaseResult {
    AIAnswer data;

    public static class AskResponse extends BaseResponse<AskResult> {
        AskResult result;

        @Override
        public AskResult getResult() {
            return result;
        }

        public AIAnswer getAnswer() {
            return result == null ? null : result.data;
        }
    }
}
