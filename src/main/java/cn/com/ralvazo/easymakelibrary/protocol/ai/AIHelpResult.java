/*
 * Result and response types for the AI help list call. The response JSON fills result, whose data
 * field holds the list, and getList returns null when no result was parsed.
 */
package cn.com.ralvazo.easymakelibrary.protocol.ai;

import cn.com.ralvazo.easymakelibrary.bean.ai.HelpItem;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResult;

public class AIHelpResult extends BaseResult {
    HelpItem.HelpList data;

    public static class AIHelpResponse extends BaseResponse<AIHelpResult> {
        AIHelpResult result;

        @Override
        public AIHelpResult getResult() {
            return result;
        }

        public HelpItem.HelpList getList() {
            return result == null ? null : result.data;
        }
    }
}
