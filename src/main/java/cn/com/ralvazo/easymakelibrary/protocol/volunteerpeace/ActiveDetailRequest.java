/*
 * Requests an activity's detail through VolunteerPeaceRequest. It sends the constructor's actId as
 * the only parameter and the only checksum key, and the reply is an ActiveDetailResponse.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;

import java.util.Map;

/**
 * 活动详情
 */
@CheckSumKeys({"actId"})
public class ActiveDetailRequest extends VolunteerPeaceRequest<ActiveDetailRequest, ActiveDetailResponse> {
    String actId;

    public ActiveDetailRequest(String actId) {
        this.actId = actId;
    }

    @Override
    protected String api() {
        return "api2/Api2ActionPlus!activeDetail.action";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        // Sent unchanged, with no null or empty check.
        params.put("actId", actId);
    }
}
