/*
 * Builds the forgot-code call to the politics host. The only input is the asker's mobile number,
 * stored by the constructor and sent by initParams.
 */
package cn.com.ralvazo.easymakelibrary.protocol.jinyun.politics;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.JYNeedCheckSumRequest;
import cn.com.ralvazo.easymakelibrary.tools.Config;

import java.util.Map;

/**
 * 忘记查询码，查询码发送给提问人
 */
@CheckSumKeys({"mobile"})
public class ForgetCodeRequest extends JYNeedCheckSumRequest<ForgetCodeRequest, ForgetCodeResponse> {
    String mobile;

    public ForgetCodeRequest(String mobile) {
        this.mobile = mobile;
    }

    @Override
    public String host() {
        // Uses the politics host rather than the live host, like the other politics requests, and
        // reads it afresh from Config on each call.
        return Config.curConfig().getPoliticsHost();
    }

    @Override
    public String path() {
        return "/api/politics/forgetCode.do";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        // mobile is the sole parameter and the sole @CheckSumKeys entry.
        params.put("mobile", mobile);
    }
}
