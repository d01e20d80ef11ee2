/*
 * Asks whether the user may access a channel, given channelId. The reply is IsGrantResponse, whose
 * result carries an Integer.
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;

import java.util.Map;

/**
 * 判断是否可以访问栏目，结果为整数
 */
@CheckSumKeys({"channelId"})
public class IsGrantRequest extends NeedCheckRequest<IsGrantRequest, IsGrantResponse> {
    String channelId;

    public IsGrantRequest(String channelId) {
        this.channelId = channelId;
    }

    @Override
    protected String api() {
        return "r/ec3_mi_api/MiApiAction!isGrant.do";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        // channelId is the only parameter and the only @CheckSumKeys entry.
        params.put("channelId", channelId);
    }
}
