/*
 * Asks the queryVolunteerInfo action for the volunteer's profile and adds no parameters of its
 * own.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteer;

import java.util.Map;

/**
 * 当前志愿者资料
 */
public class VolunteerInfoRequest extends VolunteerRequest<VolunteerInfoRequest, VolunteerInfoResponse> {
    @Override
    protected String api() {
        return "api2/Api2ActionPlus!queryVolunteerInfo.action";
    }

    @Override
    protected void initParams(Map<String, String> params) {
    }
}
