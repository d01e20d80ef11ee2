/*
 * Asks the queryMyTeams action for a TeamsListResponse and adds nothing to the parameter map.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteer;

import java.util.Map;

/**
 * 我的团队列表
 */
public class MineTeamsListRequest extends VolunteerRequest<MineTeamsListRequest, TeamsListResponse> {
    @Override
    protected String api() {
        return "api2/Api2ActionPlus!queryMyTeams.action";
    }

    @Override
    protected void initParams(Map<String, String> params) {
    }
}
