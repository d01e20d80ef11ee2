package cn.com.ralvazo.easymakelibrary.protocol.common;

import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResult;

import java.util.Map;

/**
 * Wraps the system parameter reply, a map from key name to value, reachable from the result or
 * directly from the response.
 */
public class SystemParamsResult extends BaseResult {
    Map<String, String> data;

    public Map<String, String> getData() {
        return data;
    }

    public static class SystemParamsResponse extends BaseResponse<SystemParamsResult> {
        SystemParamsResult result;

        /**
         * Null when no result was decoded; a key missing from the map reads as null as well.
         */
        public Map<String, String> getParams() {
            return result == null ? null : result.data;
        }

        @Override
        public SystemParamsResult getResult() {
            return result;
        }
    }
}
