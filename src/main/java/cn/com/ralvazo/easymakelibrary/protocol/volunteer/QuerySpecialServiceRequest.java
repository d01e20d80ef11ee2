/*
 * Asks the querySpecialService action for the options as a VolunteerQueryKeyValueResponse list,
 * with no parameters of its own.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteer;

import java.util.Map;

/**
 * 查询特殊服务选项
 */
public class QuerySpecialServiceRequest extends VolunteerRequest<QuerySpecialServiceRequest, VolunteerQueryKeyValueResponse> {
    @Override
    protected String api() {
        return "api2/Api2ActionPlus!querySpecialService.action";
    }

    @Override
    protected void initParams(Map<String, String> params) {
    }
}
