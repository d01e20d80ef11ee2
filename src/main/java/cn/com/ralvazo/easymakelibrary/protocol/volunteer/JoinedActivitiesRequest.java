/*
 * Requests one page of the user's joined activities. This class only sets the endpoint and passes
 * pageNo and pageSize up to VolunteerPageRequest.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteer;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;

/**
 * 我参加的活动列表
 */
@CheckSumKeys({"pageNo", "pageSize"})
public class JoinedActivitiesRequest extends VolunteerPageRequest<JoinedActivitiesRequest, JoinedActivitiesResponse> {
    public JoinedActivitiesRequest(int pageNo, int pageSize) {
        super(pageNo, pageSize);
    }

    @Override
    protected String api() {
        return "api2/Api2ActionPlus!queryJoinedActivities.action";
    }
}
