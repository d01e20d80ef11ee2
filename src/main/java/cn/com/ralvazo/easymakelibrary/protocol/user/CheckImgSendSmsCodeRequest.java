/*
 * Builds the signed request that sends an SMS code after a picture code check. It carries the
 * phone number plus the picture code and its id, and the reply is empty.
 */
package cn.com.ralvazo.easymakelibrary.protocol.user;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.Consts;
import cn.com.ralvazo.easymakelibrary.protocol.EmptyResponse;
import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;

import java.util.Map;

/**
 * 校验图形验证码后发送短信验证码
 */
@CheckSumKeys({"phone", "picCode", "picCodeId"})
public class CheckImgSendSmsCodeRequest extends NeedCheckRequest<CheckImgSendSmsCodeRequest, EmptyResponse> {
    String phone;
    String picCode;
    String picCodeId;

    public CheckImgSendSmsCodeRequest(String phone, String picCode, String picCodeId) {
        this.phone = phone;
        this.picCode = picCode;
        this.picCodeId = picCodeId;
    }

    @Override
    protected String api() {
        return "r/ec3_mi_api/MiApiAction!checkImgSendSmsCode.do";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        // phone uses the shared Consts key, while the two picture params are named inline, as in
        // CheckSumKeys.
        params.put(Consts.KEY_PHONE, phone);
        params.put("picCode", picCode);
        params.put("picCodeId", picCodeId);
    }
}
