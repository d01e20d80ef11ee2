/*
 * Asks the queryHighestEducation action for the education options, which come back as a
 * VolunteerQueryKeyValueResponse list; the request adds no parameters.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteer;

import java.util.Map;

/**
 * 查询最高学历选项
 */
public class QueryHighestEducationRequest extends VolunteerRequest<QueryHighestEducationRequest, VolunteerQueryKeyValueResponse> {
    @Override
    protected String api() {
        return "api2/Api2ActionPlus!queryHighestEducation.action";
    }

    @Override
    protected void initParams(Map<String, String> params) {
    }
}
