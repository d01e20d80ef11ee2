/*
 * Asks the queryUserVolunteer action for the volunteer's certificate data and adds no parameters
 * of its own.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteer;

import java.util.Map;

/**
 * 当前志愿者的证书信息
 */
public class UserVolunteerRequest extends VolunteerRequest<UserVolunteerRequest, UserVolunteerResponse> {
    @Override
    protected String api() {
        return "api2/Api2ActionPlus!queryUserVolunteer.action";
    }

    @Override
    protected void initParams(Map<String, String> params) {
    }
}
