/*
 * Requests temporary upload credentials with no parameters and no @CheckSumKeys annotation. The
 * reply is read as GetAccessKeyResult.GetAccessKeyResponse.
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;

import java.util.Map;

/**
 * 获取上传 OSS 的临时授权
 */
public class GetAccessKeyRequest extends NeedCheckRequest<GetAccessKeyRequest, GetAccessKeyResult.GetAccessKeyResponse> {
    @Override
    protected String api() {
        return "r/ec3_mi_api/MiApiAction!getAccessKey.do";
    }

    @Override
    protected void initParams(Map<String, String> params) {
    }
}
