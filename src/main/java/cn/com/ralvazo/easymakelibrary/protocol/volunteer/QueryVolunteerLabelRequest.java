/*
 * Asks the queryVolunteerLabel action for the label options as a key-value list, with no
 * parameters of its own.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteer;

import java.util.Map;

/**
 * 查询志愿者标签选项
 */
public class QueryVolunteerLabelRequest extends VolunteerRequest<QueryVolunteerLabelRequest, VolunteerQueryKeyValueResponse> {
    @Override
    protected String api() {
        return "api2/Api2ActionPlus!queryVolunteerLabel.action";
    }

    @Override
    protected void initParams(Map<String, String> params) {
    }
}
