/*
 * Pages through projects filtered by category and status, and parses them as ProjectListResponse.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;

import java.util.Map;

/**
 * 志愿项目列表
 */
@CheckSumKeys({"category", "status", "pageNo", "pageSize"})
public class ProjectListRequest extends VolunteerPeacePageRequest<ProjectListRequest, ProjectListResponse> {
    int category;
    // No range is enforced, so any int, including 0 or a negative, is sent.
    int status;

    public ProjectListRequest(int category, int status, int pageNo, int pageSize) {
        super(pageNo, pageSize);
        this.category = category;
        this.status = status;
    }

    @Override
    protected String api() {
        return "api2/Api2ActionPlus!projectList.action";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        // Calling the base first keeps the parameters VolunteerPeacePageRequest adds. category and
        // status then go in as decimal text, so 3 becomes "3".
        super.initParams(params);
        params.put("category", String.valueOf(category));
        params.put("status", String.valueOf(status));
    }
}
