/*
 * Fetches one page of the ongoing-activity list. VolunteerPageRequest writes pageNo and pageSize,
 * and this class only names the queryOngoingActivities action.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteer;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;

/**
 * 正在进行的活动列表
 */
@CheckSumKeys({"pageNo", "pageSize"})
public class OngoingActivitiesListRequest extends VolunteerPageRequest<OngoingActivitiesListRequest, OngoingActivitiesListResponse> {
    public OngoingActivitiesListRequest(int pageNo, int pageSize) {
        super(pageNo, pageSize);
    }

    @Override
    protected String api() {
        return "api2/Api2ActionPlus!queryOngoingActivities.action";
    }
}
