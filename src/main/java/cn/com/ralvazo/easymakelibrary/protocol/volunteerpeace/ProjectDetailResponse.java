/*
 * Parses a project detail reply into a single ProjectDetailResult with name, image, type, date,
 * address, contact, phone and memo, all as strings. Nothing is converted or checked, and each
 * getter returns the received value.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace;

import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BasicResult;

/**
 * 志愿项目详情
 */
public class ProjectDetailResponse extends BaseResponse<BasicResult<ProjectDetailResponse.ProjectDetailResult>> {
    BasicResult<ProjectDetailResponse.ProjectDetailResult> result;

    @Override
    public BasicResult<ProjectDetailResponse.ProjectDetailResult> getResult() {
        return result;
    }

    /**
     * 项目详情
     */
    public static class ProjectDetailResult {
        String projectName;
        /**
         * Holds whatever string the reply gives, with no URL handling here.
         */
        String image;
        String projectType;
        /**
         * A String, unlike the long times in ProjectOngoingActivitiesResult, so no numeric time
         * conversion applies to it.
         */
        String projectDate;
        String address;
        String linkman;
        String phone;
        String memo;

        public String getProjectName() {
            return projectName;
        }

        public String getImage() {
            return image;
        }

        public String getProjectType() {
            return projectType;
        }

        public String getProjectDate() {
            return projectDate;
        }

        public String getAddress() {
            return address;
        }

        public String getLinkman() {
            return linkman;
        }

        public String getPhone() {
            return phone;
        }

        public String getMemo() {
            return memo;
        }
    }
}
