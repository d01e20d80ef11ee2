/*
 * Fetches one project's detail by its numeric id and parses it as ProjectDetailResponse.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;

import java.util.Map;

/**
 * 志愿项目详情
 */
@CheckSumKeys({"projectId"})
public class ProjectDetailRequest extends VolunteerPeaceRequest<ProjectDetailRequest, ProjectDetailResponse> {
    // This is an int, the same type as ProjectListResult.projectId, so an id from the project list
    // can be passed straight in.
    int projectId;

    public ProjectDetailRequest(int projectId) {
        this.projectId = projectId;
    }

    @Override
    protected String api() {
        return "api2/Api2ActionPlus!projectDetail.action";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("projectId", String.valueOf(projectId));
    }
}
