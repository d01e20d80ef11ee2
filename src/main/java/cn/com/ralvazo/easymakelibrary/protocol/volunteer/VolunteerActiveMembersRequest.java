/*
 * Requests the signed-up members of one activity by activeId. The response type is the
 * VolunteerActiveMembersResponse nested in VolunteerActiveMembersResult.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteer;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;

import java.util.Map;

/**
 * 活动报名成员
 */
@CheckSumKeys({"activeId"})
public class VolunteerActiveMembersRequest extends VolunteerRequest<VolunteerActiveMembersRequest, VolunteerActiveMembersResult.VolunteerActiveMembersResponse> {
    String activeId;

    public VolunteerActiveMembersRequest(String activeId) {
        this.activeId = activeId;
    }

    @Override
    protected String api() {
        return "api2/Api2ActionPlus!queryActivityMembers.action";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        // The only parameter, and it matches the only checksum key; the value is sent exactly as
        // passed.
        params.put("activeId", activeId);
    }
}
