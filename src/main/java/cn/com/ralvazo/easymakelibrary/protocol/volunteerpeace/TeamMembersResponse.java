/*
 * Wraps the team member list reply. getResult returns the parsed BasicResult, and getList unwraps
 * its list of VPTeamMember entries.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace;

import cn.com.ralvazo.easymakelibrary.bean.volunteerpeace.VPTeamMember;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BasicResult;

import java.util.List;

/**
 * 团队成员
 */
public class TeamMembersResponse extends BaseResponse<BasicResult<List<VPTeamMember>>> {
    BasicResult<List<VPTeamMember>> result;

    @Override
    public BasicResult<List<VPTeamMember>> getResult() {
        return result;
    }

    public List<VPTeamMember> getList() {
        // Yields null when no result was parsed.
        return result == null ? null : result.getData();
    }
}
