/*
 * Registers a volunteer by sending a form map, built by the caller, as the request parameters.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteer;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;

import java.util.Map;

/**
 * 注册志愿者，表单（trueName、idNumber、deptId）由调用方拼好
 */
@CheckSumKeys({"trueName", "idNumber", "deptId"})
public class RegistVolunteerRequest extends VolunteerRequest<RegistVolunteerRequest, RegistVolunteerResponse> {
    // Only the reference is stored, so any change the caller makes to the map before initParams
    // runs is what gets sent.
    Map<String, String> form;

    public RegistVolunteerRequest(Map<String, String> form) {
        this.form = form;
    }

    @Override
    protected String api() {
        return "api2/Api2ActionPlus!registVolunteer.action";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        // Every form entry is copied, including keys that the annotation does not list.
        params.putAll(form);
    }
}
