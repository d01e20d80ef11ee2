/*
 * Paged request base for the VolunteerPeace service. The page number and size pass unchanged to
 * VolunteerPageRequest, and only the host is replaced by the one Config supplies.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace;

import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.VolunteerPageRequest;
import cn.com.ralvazo.easymakelibrary.tools.Config;

/**
 * 分页的和平区志愿者请求：同 VolunteerPageRequest，发往和平区志愿者域名
 */
public abstract class VolunteerPeacePageRequest<Request extends VolunteerPeacePageRequest, Response extends BaseResponse>
        extends VolunteerPageRequest<Request, Response> {

    protected VolunteerPeacePageRequest(int pageNo, int pageSize) {
        super(pageNo, pageSize);
    }

    @Override
    public String host() {
        // Looked up through Config.curConfig() on each call rather than kept in a field.
        return Config.curConfig().getVolunteerPeaceHost();
    }
}
