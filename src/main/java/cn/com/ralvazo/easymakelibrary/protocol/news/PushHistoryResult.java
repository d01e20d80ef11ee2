/*
 * Wraps a list of push history entries returned by the server. The nested response exposes the
 * wrapper through getResult and the list itself through getList.
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import cn.com.ralvazo.easymakelibrary.bean.news.PushHistory;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResult;

import java.util.List;

public class PushHistoryResult extends BaseResult {

    List<PushHistory> data;

    public static class PushHistoryResponse extends BaseResponse<PushHistoryResult> {

        PushHistoryResult result;

        @Override
        public PushHistoryResult getResult() {
            return result;
        }

        public List<PushHistory> getList() {
            // Null when the result is absent, so callers must check before iterating.
            return result == null ? null : result.data;
        }
    }
}
