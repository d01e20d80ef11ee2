/*
 * Deletes a demand by sending the constructor's helpId as the only parameter and the only checksum
 * key. The reply type is EmptyResponse.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.EmptyResponse;

import java.util.Map;

/**
 * 删除需求
 */
@CheckSumKeys({"helpId"})
public class DelDemandRequest extends VolunteerPeaceRequest<DelDemandRequest, EmptyResponse> {
    String helpId;

    public DelDemandRequest(String helpId) {
        this.helpId = helpId;
    }

    @Override
    protected String api() {
        return "api2/Api2ActionPlus!delDemand.action";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        // Put as passed, so a null or empty id is not caught here.
        params.put("helpId", helpId);
    }
}
