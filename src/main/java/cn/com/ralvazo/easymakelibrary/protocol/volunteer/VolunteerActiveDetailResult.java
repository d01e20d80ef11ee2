/*
 * Carries the volunteer activity detail reply. The nested response keeps the parsed result, and
 * getData unwraps the VolunteerActive it holds.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteer;

import cn.com.ralvazo.easymakelibrary.bean.volunteer.VolunteerActive;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResult;

/**
 * 志愿者活动详情
 */
public class VolunteerActiveDetailResult extends BaseResult {
    VolunteerActive data;

    public static class VolunteerActiveDetailResponse extends BaseResponse<VolunteerActiveDetailResult> {
        VolunteerActiveDetailResult result;

        @Override
        public VolunteerActiveDetailResult getResult() {
            return result;
        }

        public VolunteerActive getData() {
            // Returns null, not an exception, when no result was parsed.
            return result == null ? null : result.data;
        }
    }
}
