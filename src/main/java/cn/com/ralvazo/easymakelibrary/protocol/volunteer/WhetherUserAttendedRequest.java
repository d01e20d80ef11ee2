/*
 * Asks whether a user has signed up, sending communityId and userId, which are the two checksum
 * keys. The reply type is the WhetherUserAttendedResponse nested in WhetherUserAttendedResult.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteer;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;

import java.util.Map;

/**
 * 用户是否报名了活动
 */
@CheckSumKeys({"communityId", "userId"})
public class WhetherUserAttendedRequest extends VolunteerRequest<WhetherUserAttendedRequest, WhetherUserAttendedResult.WhetherUserAttendedResponse> {
    String communityId;
    String userId;

    public WhetherUserAttendedRequest(String communityId, String userId) {
        this.communityId = communityId;
        this.userId = userId;
    }

    @Override
    protected String api() {
        return "api2/Api2ActionPlus!whetherUserAttended.action";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        // Both values are put exactly as the constructor received them, including null.
        params.put("communityId", communityId);
        params.put("userId", userId);
    }
}
