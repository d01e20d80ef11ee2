/*
 * Wraps a single string payload. The nested response returns it through getUrl, or null when no
 * result is present, and getResult hands back the whole wrapper.
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResult;

public class AddScoreResult extends BaseResult{
    String data;
    public static class AddScoreResponse extends BaseResponse<AddScoreResult>{
        AddScoreResult result;

        public String getUrl(){
            return result == null ? null : result.data;
        }

        @Override
        public AddScoreResult getResult() {
            return result;
        }
    }
}
