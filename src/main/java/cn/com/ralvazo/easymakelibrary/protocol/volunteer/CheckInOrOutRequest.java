/*
 * Builds the volunteer request, through VolunteerRequest, that checks a user in to or out of an
 * activity; the flag chooses which.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteer;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;

import java.util.Map;

/**
 * 活动签到/签退，flag 1 签到 2 签退
 */
@CheckSumKeys({"communityId", "userId", "flag"})
public class CheckInOrOutRequest extends VolunteerRequest<CheckInOrOutRequest, CheckInOrOutResult.CheckInOrOutResponse> {
    String communityId;
    String userId;
    int flag;

    public CheckInOrOutRequest(String communityId, String userId, int flag) {
        this.communityId = communityId;
        this.userId = userId;
        this.flag = flag;
    }

    @Override
    protected String api() {
        return "api2/Api2ActionPlus!checkInOrOut.action";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("communityId", communityId);
        params.put("userId", userId);
        // flag goes as text, so 1 and 2 become "1" and "2"; no other value is rejected here.
        params.put("flag", String.valueOf(flag));
    }
}
