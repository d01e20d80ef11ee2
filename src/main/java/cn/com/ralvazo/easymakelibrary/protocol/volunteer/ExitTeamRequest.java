/*
 * Builds the volunteer request that leaves one team, named by deptId; the reply is empty.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteer;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.EmptyResponse;

import java.util.Map;

/**
 * 退出团队
 */
@CheckSumKeys({"deptId"})
public class ExitTeamRequest extends VolunteerRequest<ExitTeamRequest, EmptyResponse> {
    String deptId;

    public ExitTeamRequest(String deptId) {
        this.deptId = deptId;
    }

    @Override
    protected String api() {
        return "api2/Api2ActionPlus!exitTeam.action";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        // deptId is the sole param and the sole CheckSumKeys name.
        params.put("deptId", deptId);
    }
}
