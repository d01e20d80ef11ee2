/*
 * Builds the volunteer request that signs the user up for one activity by id; the reply is empty.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteer;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.EmptyResponse;

import java.util.Map;

/**
 * 报名参加活动
 */
@CheckSumKeys({"activeId"})
public class JoinActiveRequest extends VolunteerRequest<JoinActiveRequest, EmptyResponse> {
    String activeId;

    public JoinActiveRequest(String activeId) {
        this.activeId = activeId;
    }

    @Override
    protected String api() {
        return "api2/Api2ActionPlus!joinActive.action";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        // activeId is the only param and the only CheckSumKeys name.
        params.put("activeId", activeId);
    }
}
