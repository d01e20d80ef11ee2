/*
 * Holds the image verification payload for sending an SMS as a string in data. The nested response
 * returns it from getBase64, or null when no result is present.
 */
package cn.com.ralvazo.easymakelibrary.protocol.user;

import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResult;

public class GetSendSmsImageVerifyResult extends BaseResult {

    public static class GetSendSmsImageVerifyResponse extends BaseResponse<GetSendSmsImageVerifyResult> {

        GetSendSmsImageVerifyResult result;

        @Override
        public GetSendSmsImageVerifyResult getResult() {
            return result;
        }

        public String getBase64(){
            return result == null ? null : result.data;
        }
    }

    String data;
}
