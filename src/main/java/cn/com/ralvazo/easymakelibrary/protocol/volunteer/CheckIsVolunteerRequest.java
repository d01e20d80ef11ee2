/*
 * Asks whether the current user is a registered volunteer; it sends no params of its own.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteer;

import java.util.Map;

/**
 * 当前用户是否已注册志愿者
 */
public class CheckIsVolunteerRequest extends VolunteerRequest<CheckIsVolunteerRequest, CheckIsVolunteerResponse> {
    @Override
    protected String api() {
        return "api2/Api2ActionPlus!checkIsVolunteer.action";
    }

    @Override
    protected void initParams(Map<String, String> params) {
    }
}
