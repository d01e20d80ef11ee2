/*
 * Calls the myServiceDuration endpoint and parses the reply as
 * MyServiceDurationResult.MyServiceDurationResponse. It adds no parameters and carries no
 * @CheckSumKeys.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace;


import java.util.Map;

/**
 * 我的服务时长
 */
public class MyServiceDurationRequest extends VolunteerPeaceRequest<MyServiceDurationRequest, MyServiceDurationResult.MyServiceDurationResponse> {
    @Override
    protected String api() {
        return "api2/Api2ActionPlus!myServiceDuration.action";
    }

    @Override
    protected void initParams(Map<String, String> params) {
    }
}
