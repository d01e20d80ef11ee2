/*
 * Fetches the members of the team given by teamId and parses them as TeamMembersResponse. Here the
 * id is a String and is sent unchanged.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;

import java.util.Map;

/**
 * 团队成员
 */
@CheckSumKeys({"teamId"})
public class TeamMembersRequest extends VolunteerPeaceRequest<TeamMembersRequest, TeamMembersResponse> {
    String teamId;

    public TeamMembersRequest(String teamId) {
        this.teamId = teamId;
    }

    @Override
    protected String api() {
        return "api2/Api2ActionPlus!teamMembers.action";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("teamId", teamId);
    }
}
