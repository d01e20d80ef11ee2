/*
 * Pages through a team's activity records by teamId from the teamActives endpoint. Replies are
 * parsed with the same MyReceivedDemandResponse used by MyReceivedDemandRequest.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;

import java.util.Map;

/**
 * 团队活动记录
 */
@CheckSumKeys({"teamId", "pageNo", "pageSize"})
public class TeamActiveListRequest extends VolunteerPeacePageRequest<TeamActiveListRequest, MyReceivedDemandResponse> {
    int teamId;

    public TeamActiveListRequest(int teamId, int pageNo, int pageSize) {
        super(pageNo, pageSize);
        this.teamId = teamId;
    }

    @Override
    protected String api() {
        return "api2/Api2ActionPlus!teamActives.action";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        // The base call keeps the parameters VolunteerPeacePageRequest adds. teamId is then sent
        // as decimal text, so 7 becomes "7".
        super.initParams(params);
        params.put("teamId", String.valueOf(teamId));
    }
}
