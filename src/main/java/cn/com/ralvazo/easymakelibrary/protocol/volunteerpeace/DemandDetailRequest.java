/*
 * Requests the detail of a demand by helpId, which is the only parameter and the only checksum
 * key. The reply type is DemandDetailRespose.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;

import java.util.Map;

/**
 * 需求详情
 */
@CheckSumKeys({"helpId"})
public class DemandDetailRequest extends VolunteerPeaceRequest<DemandDetailRequest, DemandDetailRespose> {
    String helpId;

    public DemandDetailRequest(String helpId) {
        this.helpId = helpId;
    }

    @Override
    protected String api() {
        return "api2/Api2ActionPlus!demandDetail.action";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        // Sent unchanged, with no null or empty check.
        params.put("helpId", helpId);
    }
}
