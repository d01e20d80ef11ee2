/*
 * Pages through the ongoing activities of the project given by projectId, and parses them as
 * ProjectOngoingActivitiesResponse.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;

import java.util.Map;

/**
 * 项目正在进行的活动
 */
@CheckSumKeys({"projectId", "pageNo", "pageSize"})
public class ProjectOngoingActivitiesRequest extends VolunteerPeacePageRequest<ProjectOngoingActivitiesRequest, ProjectOngoingActivitiesResponse> {
    int projectId;

    public ProjectOngoingActivitiesRequest(int projectId, int pageNo, int pageSize) {
        super(pageNo, pageSize);
        this.projectId = projectId;
    }

    @Override
    protected String api() {
        return "api2/Api2ActionPlus!projectOngoingActivities.action";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        // The base call comes first to keep the parameters VolunteerPeacePageRequest adds.
        // projectId then goes in as decimal text, so 12 becomes "12".
        super.initParams(params);
        params.put("projectId", String.valueOf(projectId));
    }
}
