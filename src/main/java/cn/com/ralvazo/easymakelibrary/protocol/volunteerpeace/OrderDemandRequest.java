/*
 * Claims the demand given by helpId for an individual or a team, sending the volunteer type with a
 * contact name and phone, and expects an EmptyResponse. initParams copies the four values and
 * converts only volunteerType to text.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.EmptyResponse;

import java.util.Map;

/**
 * 抢单（个人或团队）
 */
@CheckSumKeys({"helpId", "volunteerType", "linkman", "phone"})
public class OrderDemandRequest extends VolunteerPeaceRequest<OrderDemandRequest, EmptyResponse> {
    String helpId;
    int volunteerType;
    String linkman;
    String phone;

    public OrderDemandRequest(String helpId, int volunteerType, String linkman, String phone) {
        this.helpId = helpId;
        this.volunteerType = volunteerType;
        this.linkman = linkman;
        this.phone = phone;
    }

    @Override
    protected String api() {
        return "api2/Api2ActionPlus!orderDemand.action";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("helpId", helpId);
        // The int goes out as its decimal text, so 2 becomes "2". No allowed values are checked
        // here.
        params.put("volunteerType", String.valueOf(volunteerType));
        params.put("linkman", linkman);
        params.put("phone", phone);
    }
}
