/*
 * Parses the project type list into entries, each pairing a numeric type id with its display name.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace;

import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BasicResult;

import java.util.List;

/**
 * 项目类别列表
 */
public class ProjectTypeListResponse extends BaseResponse<BasicResult<List<ProjectTypeListResponse.ProjectTypeListResult>>> {
    BasicResult<List<ProjectTypeListResponse.ProjectTypeListResult>> result;

    @Override
    public BasicResult<List<ProjectTypeListResponse.ProjectTypeListResult>> getResult() {
        return result;
    }

    /**
     * 项目类别
     */
    public static class ProjectTypeListResult {
        /**
         * An int, the same type as the category field in ProjectListRequest.
         */
        int typeId;
        /**
         * Returned as received, with no check for null or empty names.
         */
        String typeName;

        public int getTypeId() {
            return typeId;
        }

        public String getTypeName() {
            return typeName;
        }
    }
}
