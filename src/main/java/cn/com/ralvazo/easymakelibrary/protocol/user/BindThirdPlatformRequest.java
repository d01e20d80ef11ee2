/*
 * Builds the signed request that binds a third-party id or an email to the account; the type
 * number picks which, as listed above.
 */
package cn.com.ralvazo.easymakelibrary.protocol.user;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.Consts;
import cn.com.ralvazo.easymakelibrary.protocol.EmptyResponse;
import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;

import java.util.Map;

/**
 * 绑定第三方账号或邮箱：type 0 邮箱, 1 微信, 2 微博, 3 QQ
 */
@CheckSumKeys({"openId", "type"})
public class BindThirdPlatformRequest extends NeedCheckRequest<BindThirdPlatformRequest, EmptyResponse> {
    // The id from the third party, or the email when type is 0, sent under Consts.KEY_OPEN_ID.
    String thirdId;
    int type;

    public BindThirdPlatformRequest(String thirdId, int type) {
        this.thirdId = thirdId;
        this.type = type;
    }

    @Override
    protected String api() {
        return "r/ec3_mi_api/MiApiAction!bindThirdPlatform.do";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put(Consts.KEY_OPEN_ID, thirdId);
        // type goes as text, so 2 becomes "2"; the int is not range-checked here.
        params.put(Consts.KEY_TYPE, String.valueOf(type));
    }
}
