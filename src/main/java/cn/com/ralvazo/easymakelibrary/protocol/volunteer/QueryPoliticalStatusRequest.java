/*
 * Asks the queryPoliticalStatus action for the options as a VolunteerQueryKeyValueResponse list,
 * with no parameters of its own.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteer;

import java.util.Map;

/**
 * 查询政治面貌选项
 */
public class QueryPoliticalStatusRequest extends VolunteerRequest<QueryPoliticalStatusRequest, VolunteerQueryKeyValueResponse> {
    @Override
    protected String api() {
        return "api2/Api2ActionPlus!queryPoliticalStatus.action";
    }

    @Override
    protected void initParams(Map<String, String> params) {
    }
}
