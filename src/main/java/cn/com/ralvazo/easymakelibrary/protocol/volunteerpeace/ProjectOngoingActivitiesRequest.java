package cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;

import java.util.Map;

/**
 * 项目正在进行的活动
 */
@CheckSumKeys({"projectId", "pageNo", "pageSize"})
public class ProjectOngoingActivitiesRequest extends VolunteerPeaceRequest<ProjectOngoingActivitiesRequest, ProjectOngoingActivitiesResponse> {
    int projectId;
    int pageNo;
    int pageSize;

    public ProjectOngoingActivitiesRequest(int projectId, int pageNo, int pageSize) {
        this.projectId = projectId;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    @Override
    protected String api() {
        return "api2/Api2ActionPlus!projectOngoingActivities.action";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("projectId", String.valueOf(projectId));
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
    }
}
