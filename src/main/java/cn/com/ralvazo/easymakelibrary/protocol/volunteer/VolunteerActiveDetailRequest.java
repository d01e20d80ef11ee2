/*
 * Requests the detail of one activity by activeId. The response type is the
 * VolunteerActiveDetailResponse nested in VolunteerActiveDetailResult.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteer;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;

import java.util.Map;

/**
 * 活动详情
 */
@CheckSumKeys({"activeId"})
public class VolunteerActiveDetailRequest extends VolunteerRequest<VolunteerActiveDetailRequest, VolunteerActiveDetailResult.VolunteerActiveDetailResponse> {
    String activeId;

    public VolunteerActiveDetailRequest(String activeId) {
        this.activeId = activeId;
    }

    @Override
    protected String api() {
        return "api2/Api2ActionPlus!queryActivityDetail.action";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        // The only parameter, and it matches the only checksum key; a null id is put as is.
        params.put("activeId", activeId);
    }
}
