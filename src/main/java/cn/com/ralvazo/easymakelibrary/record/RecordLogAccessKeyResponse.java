/*
 * Carries the access-key result; getConfig returns its RecordConfig, or null when the result is
 * absent, which callers treat as no config.
 */
package cn.com.ralvazo.easymakelibrary.record;

import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BasicResult;

public class RecordLogAccessKeyResponse extends BaseResponse<BasicResult<RecordConfig>> {
    BasicResult<RecordConfig> result;

    public RecordConfig getConfig() {
        return result == null ? null : result.getData();
    }

    @Override
    public BasicResult<RecordConfig> getResult() {
        return result;
    }

}
