/*
 * Builds the signed request asking for access to one channel; the reply type, UserGrantResponse,
 * carries a String result.
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;

import java.util.Map;

/**
 * 申请栏目授权，结果为文字
 */
@CheckSumKeys({"channelId"})
public class UserGrantRequest extends NeedCheckRequest<UserGrantRequest, UserGrantResponse> {
    String channelId;

    public UserGrantRequest(String channelId) {
        this.channelId = channelId;
    }

    @Override
    protected String api() {
        return "r/ec3_mi_api/MiApiAction!userGrant.do";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        // channelId is the sole param and the sole CheckSumKeys name.
        params.put("channelId", channelId);
    }
}
