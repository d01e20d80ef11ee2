/*
 * Requests the team detail for one deptId. The constructor stores the id, and initParams sends it
 * as the only parameter and the only checksum key.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteer;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;

import java.util.Map;

/**
 * 团队详情
 */
@CheckSumKeys({"deptId"})
public class TeamDetailRequest extends VolunteerRequest<TeamDetailRequest, TeamDetailResponse> {
    String deptId;

    public TeamDetailRequest(String deptId) {
        this.deptId = deptId;
    }

    @Override
    protected String api() {
        return "api2/Api2ActionPlus!queryTeamDetail.action";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        // Put as passed, with no null or empty check.
        params.put("deptId", deptId);
    }
}
