/*
 * Parses one page of a project's ongoing activities into entries with an activity id, a title, and
 * start and end times. The activity id is a String, the same type EvaluateDemanderRequest sends as
 * actId.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace;

import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BasicResult;

import java.util.List;

/**
 * 项目正在进行的活动
 */
public class ProjectOngoingActivitiesResponse extends BaseResponse<BasicResult<List<ProjectOngoingActivitiesResponse.ProjectOngoingActivitiesResult>>> {
    BasicResult<List<ProjectOngoingActivitiesResponse.ProjectOngoingActivitiesResult>> result;

    @Override
    public BasicResult<List<ProjectOngoingActivitiesResponse.ProjectOngoingActivitiesResult>> getResult() {
        return result;
    }

    /**
     * 活动
     */
    public static class ProjectOngoingActivitiesResult {
        String actId;
        String title;
        /**
         * startTime and endTime are raw longs from the reply. Nothing here checks that the end
         * comes after the start, and no units are converted.
         */
        long startTime;
        long endTime;

        public String getActId() {
            return actId;
        }

        public String getTitle() {
            return title;
        }

        public long getStartTime() {
            return startTime;
        }

        public long getEndTime() {
            return endTime;
        }
    }
}
