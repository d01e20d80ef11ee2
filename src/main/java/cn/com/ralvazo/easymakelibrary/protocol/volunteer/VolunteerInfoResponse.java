/*
 * Wraps the profile reply as a BasicResult holding one VolunteerInfoResult. That result has a user
 * id, sex, birth value and team-leader flag.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteer;

import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BasicResult;

/**
 * 志愿者资料
 */
public class VolunteerInfoResponse extends BaseResponse<BasicResult<VolunteerInfoResponse.VolunteerInfoResult>> {
    BasicResult<VolunteerInfoResponse.VolunteerInfoResult> result;

    @Override
    public BasicResult<VolunteerInfoResponse.VolunteerInfoResult> getResult() {
        return result;
    }

    /**
     * 志愿者资料
     */
    public static class VolunteerInfoResult {
        String userId;
        String sex;
        String born;
        /**
         * This is a primitive boolean, so it reads false when nothing assigns it, and callers
         * cannot tell a missing value from false.
         */
        boolean teamLeader;

        public String getUserId() {
            return userId;
        }

        public String getSex() {
            return sex;
        }

        public String getBorn() {
            return born;
        }

        public boolean isTeamLeader() {
            return teamLeader;
        }
    }
}
