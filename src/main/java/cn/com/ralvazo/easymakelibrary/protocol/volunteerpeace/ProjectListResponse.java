/*
 * Parses one page of projects into ProjectListResult entries that hold only the numeric id and the
 * name.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace;

import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BasicResult;

import java.util.List;

/**
 * 志愿项目列表
 */
public class ProjectListResponse extends BaseResponse<BasicResult<List<ProjectListResponse.ProjectListResult>>> {
    BasicResult<List<ProjectListResponse.ProjectListResult>> result;

    @Override
    public BasicResult<List<ProjectListResponse.ProjectListResult>> getResult() {
        return result;
    }

    /**
     * 志愿项目
     */
    public static class ProjectListResult {
        /**
         * An int, the same type that ProjectDetailRequest and ProjectOngoingActivitiesRequest
         * take, so it can be passed to them directly.
         */
        int projectId;
        String projectName;

        public int getProjectId() {
            return projectId;
        }

        public String getProjectName() {
            return projectName;
        }
    }
}
