/*
 * Wraps an OSSAccess payload. The nested response returns it through getData, or null when there
 * is no result, and getResult exposes the wrapper.
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import cn.com.ralvazo.easymakelibrary.bean.OSSAccess;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResult;

public class GetAccessKeyResult extends BaseResult{
    OSSAccess data;
    public static class GetAccessKeyResponse extends BaseResponse<GetAccessKeyResult>{
        GetAccessKeyResult result;
        public OSSAccess getData(){
            return result == null ? null : result.data;
        }

        @Override
        public GetAccessKeyResult getResult() {
            return result;
        }
    }
}
