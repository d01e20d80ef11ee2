/*
 * Sends every subclass to the volunteer host and leaves parameter building and checks to
 * NeedCheckRequest.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteer;

import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;
import cn.com.ralvazo.easymakelibrary.tools.Config;

/**
 * 志愿者服务请求基类：发往志愿者域名，路径为 "/" + api()，参数与校验同 NeedCheckRequest
 */
public abstract class VolunteerRequest<Request extends VolunteerRequest, Response extends BaseResponse>
        extends NeedCheckRequest<Request, Response> {

    @Override
    public String host() {
        // Looked up from the current config each time host() is called, rather than stored in the
        // request.
        return Config.curConfig().getVolunteerHost();
    }

    @Override
    protected String middlePath() {
        return "/";
    }
}
