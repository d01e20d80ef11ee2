/*
 * Wraps a version check reply: the response holds a CheckVersionResult whose data is an
 * AppVersion, readable either from the result or directly from the response.
 */
package cn.com.ralvazo.easymakelibrary.protocol.common;

import cn.com.ralvazo.easymakelibrary.bean.AppVersion;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResult;

public class CheckVersionResult extends BaseResult {
    AppVersion data;

    public AppVersion getData() {
        return data;
    }

    public static class CheckVersionResponse extends BaseResponse<CheckVersionResult> {
        CheckVersionResult result;

        @Override
        public CheckVersionResult getResult() {
            return result;
        }

        /**
         * Gives null when the response has no result; otherwise the same AppVersion that getData
         * on the result returns.
         */
        public AppVersion getVersion(){
            return result == null ? null : result.data;
        }
    }
}
