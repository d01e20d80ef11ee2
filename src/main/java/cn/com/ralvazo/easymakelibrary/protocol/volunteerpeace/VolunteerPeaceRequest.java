/*
 * Base for non-paged VolunteerPeace requests: inherits everything from VolunteerRequest and
 * overrides only host(), taking it from the current Config.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace;

import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.VolunteerRequest;
import cn.com.ralvazo.easymakelibrary.tools.Config;

/**
 * 和平区志愿者服务请求基类：同志愿者请求，发往和平区志愿者域名
 */
public abstract class VolunteerPeaceRequest<Request extends VolunteerPeaceRequest, Response extends BaseResponse>
        extends VolunteerRequest<Request, Response> {

    @Override
    public String host() {
        // Not cached; each call asks Config.curConfig() again.
        return Config.curConfig().getVolunteerPeaceHost();
    }
}
