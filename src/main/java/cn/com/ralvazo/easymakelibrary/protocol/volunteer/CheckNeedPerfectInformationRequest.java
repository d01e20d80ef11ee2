/*
 * Asks whether the current volunteer must fill in more details, sending no params; the reply
 * reuses the Boolean shape of CheckIsVolunteerResponse.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteer;

import java.util.Map;

/**
 * 当前志愿者是否需要完善资料
 */
public class CheckNeedPerfectInformationRequest extends VolunteerRequest<CheckNeedPerfectInformationRequest, CheckNeedPerfectInformationResponse> {
    @Override
    protected String api() {
        return "api2/Api2ActionPlus!checkNeedPerfectInformation.action";
    }

    @Override
    protected void initParams(Map<String, String> params) {
    }
}
