/*
 * Looks up units for one department id and gets back a list of QueryDeptResult entries; deptId is
 * the only parameter and the only checksum key.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteer;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;

import java.util.Map;

/**
 * 查询红十字会单位
 */
@CheckSumKeys({"deptId"})
public class QueryRedCrossUnitRequest extends VolunteerRequest<QueryRedCrossUnitRequest, VolunteerQueryDeptResponse> {
    String deptId;

    public QueryRedCrossUnitRequest(String deptId) {
        this.deptId = deptId;
    }

    @Override
    protected String api() {
        return "api2/Api2ActionPlus!queryRedCrossUnit.action";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        // A null or empty deptId is put into the map as passed, because no check happens here.
        params.put("deptId", deptId);
    }
}
