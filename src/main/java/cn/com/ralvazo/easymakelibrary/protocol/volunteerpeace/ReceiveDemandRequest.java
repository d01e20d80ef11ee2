/*
 * Takes on the demand given by helpId with a contact name and phone, and expects an EmptyResponse.
 * It sends the same fields as OrderDemandRequest except volunteerType, to the receiveDemand
 * endpoint.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.EmptyResponse;

import java.util.Map;

/**
 * 接单
 */
@CheckSumKeys({"helpId", "linkman", "phone"})
public class ReceiveDemandRequest extends VolunteerPeaceRequest<ReceiveDemandRequest, EmptyResponse> {
    String helpId;
    String linkman;
    String phone;

    public ReceiveDemandRequest(String helpId, String linkman, String phone) {
        this.helpId = helpId;
        this.linkman = linkman;
        this.phone = phone;
    }

    @Override
    protected String api() {
        return "api2/Api2ActionPlus!receiveDemand.action";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        // All three values are Strings and go in unchanged. Null is not filtered out here.
        params.put("helpId", helpId);
        params.put("linkman", linkman);
        params.put("phone", phone);
    }
}
