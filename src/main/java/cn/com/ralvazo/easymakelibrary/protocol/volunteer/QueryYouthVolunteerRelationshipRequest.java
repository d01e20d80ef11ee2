/*
 * Looks up relationship options for one department id and gets back QueryDeptResult entries
 * through VolunteerQueryDeptResponse; deptId is the only parameter and the only checksum key.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteer;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;

import java.util.Map;

/**
 * 查询青年志愿者归属
 */
@CheckSumKeys({"deptId"})
public class QueryYouthVolunteerRelationshipRequest extends VolunteerRequest<QueryYouthVolunteerRelationshipRequest, VolunteerQueryDeptResponse> {
    String deptId;

    public QueryYouthVolunteerRelationshipRequest(String deptId) {
        this.deptId = deptId;
    }

    @Override
    protected String api() {
        return "api2/Api2ActionPlus!queryYouthVolunteerRelationship.action";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        // The value is sent exactly as the constructor received it, and that includes null.
        params.put("deptId", deptId);
    }
}
