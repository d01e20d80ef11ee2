/*
 * Carries the reply on whether the current user has checked in to an activity. The nested response
 * unwraps the CheckMember from the parsed result.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteer;

import cn.com.ralvazo.easymakelibrary.bean.volunteer.CheckMember;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResult;

/**
 * 当前用户是否在某个活动中签过到的返回信息
 */
public class WhetherUserAttendedResult extends BaseResult {
    CheckMember data;

    public static class WhetherUserAttendedResponse extends BaseResponse<WhetherUserAttendedResult> {
        WhetherUserAttendedResult result;

        @Override
        public WhetherUserAttendedResult getResult() {
            return result;
        }

        public CheckMember getData() {
            // Returns null when no result was parsed, so callers must handle null.
            return result == null ? null : result.data;
        }
    }
}
