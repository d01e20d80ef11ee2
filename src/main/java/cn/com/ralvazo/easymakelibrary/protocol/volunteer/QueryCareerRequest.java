/*
 * Fetches the career options as key-value items for a single-selection list and adds no parameters
 * of its own.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteer;

import java.util.Map;

/**
 * 查询职业选项
 */
public class QueryCareerRequest extends VolunteerRequest<QueryCareerRequest, VolunteerQueryKeyValueResponse> {
    @Override
    protected String api() {
        return "api2/Api2ActionPlus!queryCareer.action";
    }

    @Override
    protected void initParams(Map<String, String> params) {
    }
}
