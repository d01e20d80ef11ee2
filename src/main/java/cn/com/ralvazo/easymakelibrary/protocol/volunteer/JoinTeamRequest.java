/*
 * Builds the volunteer request that answers a team join with a flag and a reason; all three values
 * are sent as the given strings.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteer;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.EmptyResponse;

import java.util.Map;

/**
 * 申请加入团队，flag "1" 加入 "0" 不加入
 */
@CheckSumKeys({"deptId", "flag", "reason"})
public class JoinTeamRequest extends VolunteerRequest<JoinTeamRequest, EmptyResponse> {
    String deptId;
    // flag is kept as a String, unlike the int flag in CheckInOrOutRequest, so the caller passes
    // "1" or "0" itself.
    String flag;
    String reason;

    public JoinTeamRequest(String deptId, String flag, String reason) {
        this.deptId = deptId;
        this.flag = flag;
        this.reason = reason;
    }

    @Override
    protected String api() {
        return "api2/Api2ActionPlus!joinTeam.action";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("deptId", deptId);
        params.put("flag", flag);
        params.put("reason", reason);
    }
}
