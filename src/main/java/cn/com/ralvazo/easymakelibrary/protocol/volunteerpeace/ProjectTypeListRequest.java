/*
 * Asks for the list of project types and parses the reply as ProjectTypeListResponse. It sends no
 * parameters and carries no @CheckSumKeys.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace;


import java.util.Map;

/**
 * 项目类别列表
 */
public class ProjectTypeListRequest extends VolunteerPeaceRequest<ProjectTypeListRequest, ProjectTypeListResponse> {
    @Override
    protected String api() {
        return "api2/Api2ActionPlus!projectTypeList.action";
    }

    @Override
    protected void initParams(Map<String, String> params) {
    }
}
