/*
 * Submits one signature text as the single content parameter, which is also the only checksum key.
 * The reply type is UserSignResponse, which reuses the profile-save response.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteer;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;

import java.util.Map;

/**
 * 提交签名
 */
@CheckSumKeys({"content"})
public class UserSignRequest extends VolunteerRequest<UserSignRequest, UserSignResponse> {
    String content;

    public UserSignRequest(String content) {
        this.content = content;
    }

    @Override
    protected String api() {
        return "api2/Api2ActionPlus!userSign.action";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("content", content);
    }
}
