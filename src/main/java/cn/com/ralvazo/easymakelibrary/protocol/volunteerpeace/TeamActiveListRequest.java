package cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;

import java.util.Map;

/**
 * 团队活动记录
 */
@CheckSumKeys({"teamId", "pageNo", "pageSize"})
public class TeamActiveListRequest extends VolunteerPeaceRequest<TeamActiveListRequest, MyReceivedDemandResponse> {
    int teamId;
    int pageNo;
    int pageSize;

    public TeamActiveListRequest(int teamId, int pageNo, int pageSize) {
        this.teamId = teamId;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    @Override
    protected String api() {
        return "api2/Api2ActionPlus!teamActives.action";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("teamId", String.valueOf(teamId));
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
    }
}
