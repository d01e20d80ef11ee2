/*
 * Asks the queryNation action for the nation options as a key-value list and adds no parameters of
 * its own.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteer;

import java.util.Map;

/**
 * 查询民族选项
 */
public class QueryNationRequest extends VolunteerRequest<QueryNationRequest, VolunteerQueryKeyValueResponse> {
    @Override
    protected String api() {
        return "api2/Api2ActionPlus!queryNation.action";
    }

    @Override
    protected void initParams(Map<String, String> params) {
    }
}
