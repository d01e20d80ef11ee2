package cn.com.ralvazo.easymakelibrary.protocol.volunteer;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;

import java.util.Map;

/**
 * 我参加的活动列表
 */
@CheckSumKeys({"pageNo", "pageSize"})
public class JoinedActivitiesRequest extends VolunteerRequest<JoinedActivitiesRequest, JoinedActivitiesResponse> {
    int pageNo;
    int pageSize;

    public JoinedActivitiesRequest(int pageNo, int pageSize) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    @Override
    protected String api() {
        return "api2/Api2ActionPlus!queryJoinedActivities.action";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
    }
}
