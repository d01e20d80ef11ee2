/*
 * Builds the signed request that links another user's invitation code to the current account; the
 * reply is empty.
 */
package cn.com.ralvazo.easymakelibrary.protocol.user;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.Consts;
import cn.com.ralvazo.easymakelibrary.protocol.EmptyResponse;
import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;

import java.util.Map;

/**
 * 绑定他人的邀请码
 */
@CheckSumKeys({"pinvitationCode"})
public class BinDingInviCodeRequest extends NeedCheckRequest<BinDingInviCodeRequest, EmptyResponse> {
    String code;

    public BinDingInviCodeRequest(String code) {
        this.code = code;
    }

    @Override
    protected String api() {
        return "r/ec3_mi_api/MiApiAction!bindInvitationCode.do";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        // The code is stored under the key from Consts.KEY_INVITATION_CODE, while CheckSumKeys
        // writes "pinvitationCode" directly.
        params.put(Consts.KEY_INVITATION_CODE, code);
    }
}
