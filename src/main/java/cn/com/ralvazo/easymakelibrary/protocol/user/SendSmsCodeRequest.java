/*
 * Builds the signed request that sends an SMS code to one phone number; the reply is empty.
 */
package cn.com.ralvazo.easymakelibrary.protocol.user;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.Consts;
import cn.com.ralvazo.easymakelibrary.protocol.EmptyResponse;
import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;

import java.util.Map;

/**
 * 发送短信验证码
 */
@CheckSumKeys({"phone"})
public class SendSmsCodeRequest extends NeedCheckRequest<SendSmsCodeRequest, EmptyResponse> {
    String phone;

    public SendSmsCodeRequest(String phone) {
        this.phone = phone;
    }

    @Override
    protected String api() {
        return "r/ec3_mi_api/MiApiAction!sendSmsCode.do";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        // Unlike CheckImgSendSmsCodeRequest, no picture code goes with the phone number.
        params.put(Consts.KEY_PHONE, phone);
    }
}
