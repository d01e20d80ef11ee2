package cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;

import java.util.Map;

/**
 * 志愿项目列表
 */
@CheckSumKeys({"category", "status", "pageNo", "pageSize"})
public class ProjectListRequest extends VolunteerPeaceRequest<ProjectListRequest, ProjectListResponse> {
    int category;
    int status;
    int pageNo;
    int pageSize;

    public ProjectListRequest(int category, int status, int pageNo, int pageSize) {
        this.category = category;
        this.status = status;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    @Override
    protected String api() {
        return "api2/Api2ActionPlus!projectList.action";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("category", String.valueOf(category));
        params.put("status", String.valueOf(status));
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
    }
}
