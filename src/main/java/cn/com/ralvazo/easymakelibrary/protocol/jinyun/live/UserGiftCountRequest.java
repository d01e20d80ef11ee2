/*
 * Asks the live host for the user's gifts and their counts with no request parameters. initParams
 * adds nothing and the class carries no @CheckSumKeys annotation. The reply is parsed as
 * UserGiftCountResponse.
 */
package cn.com.ralvazo.easymakelibrary.protocol.jinyun.live;

import cn.com.ralvazo.easymakelibrary.protocol.jinyun.JYNeedCheckSumRequest;
import cn.com.ralvazo.easymakelibrary.tools.Config;

import java.util.Map;

/**
 * 获取用户拥有的礼物数量
 */
public class UserGiftCountRequest extends JYNeedCheckSumRequest<UserGiftCountRequest, UserGiftCountResponse> {
    @Override
    public String host() {
        return Config.curConfig().getLiveHost();
    }

    @Override
    public String path() {
        return "/api/live/userGiftCount.do";
    }

    @Override
    protected void initParams(Map<String, String> params) {
    }
}
