/*
 * Carries the reply to a check-in or check-out. The nested response holds the parsed result, and
 * getData unwraps the CheckMember stored in it.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteer;

import cn.com.ralvazo.easymakelibrary.bean.volunteer.CheckMember;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResult;

/**
 * 签到或签退返回数据
 */
public class CheckInOrOutResult extends BaseResult {
    CheckMember data;

    public static class CheckInOrOutResponse extends BaseResponse<CheckInOrOutResult> {
        CheckInOrOutResult result;

        @Override
        public CheckInOrOutResult getResult() {
            return result;
        }

        public CheckMember getData() {
            // Returns null, not an exception, when no result was parsed.
            return result == null ? null : result.data;
        }
    }
}
