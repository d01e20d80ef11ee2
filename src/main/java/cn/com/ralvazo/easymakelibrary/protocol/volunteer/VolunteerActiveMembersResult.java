/*
 * Carries the reply listing the members of an activity. The nested response holds the parsed
 * result, and getList unwraps its ActiveMember list.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteer;

import cn.com.ralvazo.easymakelibrary.bean.volunteer.ActiveMember;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResult;

import java.util.List;

/**
 * 志愿者活动签到用户列表返回信息
 */
public class VolunteerActiveMembersResult extends BaseResult {
    List<ActiveMember> data;

    public static class VolunteerActiveMembersResponse extends BaseResponse<VolunteerActiveMembersResult> {
        VolunteerActiveMembersResult result;

        @Override
        public VolunteerActiveMembersResult getResult() {
            return result;
        }

        public List<ActiveMember> getList() {
            // Returns null when no result was parsed, and it also returns null when the result
            // holds no list.
            return result == null ? null : result.data;
        }
    }
}
