/*
 * Builds the signed login request from a phone number and the SMS code sent to it; the reply is a
 * UserResponse.
 */
package cn.com.ralvazo.easymakelibrary.protocol.user;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.Consts;
import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;

import java.util.Map;

/**
 * 手机号 + 短信验证码登录
 */
@CheckSumKeys({"phone", "msgCode"})
public class CheckSmsCodeRequest extends NeedCheckRequest<CheckSmsCodeRequest, UserResult.UserResponse> {
    String phone;
    String msgCode;

    public CheckSmsCodeRequest(String phone, String msgCode) {
        this.phone = phone;
        this.msgCode = msgCode;
    }

    @Override
    protected String api() {
        return "r/ec3_mi_api/MiApiAction!checkSmsCode.do";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put(Consts.KEY_PHONE, phone);
        // Both keys come from Consts, and CheckSumKeys lists them as "phone" and "msgCode".
        params.put(Consts.KEY_MSG_CODE, msgCode);
    }
}
