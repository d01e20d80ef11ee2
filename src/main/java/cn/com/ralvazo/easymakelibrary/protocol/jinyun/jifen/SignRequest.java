/*
 * Performs the points sign-in on the point host. It sends no params of its own and names no
 * @CheckSumKeys, so only the common values are signed.
 */
package cn.com.ralvazo.easymakelibrary.protocol.jinyun.jifen;

import cn.com.ralvazo.easymakelibrary.protocol.jinyun.JYNeedCheckSumRequest;
import cn.com.ralvazo.easymakelibrary.tools.Config;

import java.util.Map;

/**
 * 积分签到
 */
public class SignRequest extends JYNeedCheckSumRequest<SignRequest, SignResposne> {
    @Override
    public String host() {
        return Config.curConfig().getPointHost();
    }

    @Override
    public String path() {
        return "/api/point/sign.do";
    }

    @Override
    protected void initParams(Map<String, String> params) {
    }
}
