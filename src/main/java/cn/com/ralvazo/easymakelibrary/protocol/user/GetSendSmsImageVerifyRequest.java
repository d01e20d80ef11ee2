/*
 * Builds the signed request for the picture code used before an SMS code is sent; the reply type
 * is GetSendSmsImageVerifyResponse.
 */
package cn.com.ralvazo.easymakelibrary.protocol.user;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;

import java.util.Map;

/**
 * 获取发送短信前的图形验证码（base64 图片）
 */
@CheckSumKeys({"model"})
public class GetSendSmsImageVerifyRequest extends NeedCheckRequest<GetSendSmsImageVerifyRequest, GetSendSmsImageVerifyResult.GetSendSmsImageVerifyResponse> {
    String model;

    public GetSendSmsImageVerifyRequest(String model) {
        this.model = model;
    }

    @Override
    protected String api() {
        return "r/ec3_mi_api/MiApiAction!getSendSmsImageVerify.do";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        // model is the only param and the only CheckSumKeys entry, passed as given.
        params.put("model", model);
    }
}
