/*
 * Builds the signed request that registers or removes a push token. The constructor stores four
 * values, and initParams writes them as strings under the four names listed in CheckSumKeys for
 * the pushToken endpoint.
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.EmptyResponse;
import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;

import java.util.Map;

/**
 * 注册或取消注册推送token，operType 1 为注册，0 为取消
 */
@CheckSumKeys({"operType", "token", "alias", "dev"})
public class PushTokenRequest extends NeedCheckRequest<PushTokenRequest, EmptyResponse> {
    int operType;
    String token;
    String alias;
    boolean dev;

    public PushTokenRequest(int operType, String token, String alias, boolean dev) {
        this.operType = operType;
        this.token = token;
        this.alias = alias;
        this.dev = dev;
    }

    @Override
    protected String api() {
        return "r/ec3_mi_api/MiApiAction!pushToken.do";
    }

    // dev goes as "1" for a development build and "0" otherwise.
    @Override
    protected void initParams(Map<String, String> params) {
        // operType is sent as its decimal string with no check, so 1 goes as "1" and 0 as "0", and
        // any other int passes the same way.
        params.put("operType", String.valueOf(operType));
        params.put("token", token);
        params.put("alias", alias);
        params.put("dev", dev ? "1" : "0");
    }
}
