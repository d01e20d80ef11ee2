/*
 * Checked request with no parameters to the recordLogAccessKey action, answered by a
 * RecordLogAccessKeyResponse.
 */
package cn.com.ralvazo.easymakelibrary.record;

import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;

import java.util.Map;

/**
 * 获取日志记录配置及日志上传 OSS 的授权
 */
public class RecordLogAccessKeyRequest extends NeedCheckRequest<RecordLogAccessKeyRequest, RecordLogAccessKeyResponse> {
    @Override
    protected String api() {
        return "r/ec3_mi_api/MiApiAction!recordLogAccessKey.do";
    }

    /**
     * Empty: the request adds no parameters of its own.
     */
    @Override
    protected void initParams(Map<String, String> params) {
    }
}
