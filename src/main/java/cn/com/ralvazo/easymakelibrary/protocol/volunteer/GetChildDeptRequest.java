/*
 * Builds the volunteer request for the areas one level below deptId; GetChildDeptResponse parses
 * the reply with the VolunteerQueryDeptResponse shape.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteer;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;

import java.util.Map;

/**
 * 查询下级区域
 */
@CheckSumKeys({"deptId"})
public class GetChildDeptRequest extends VolunteerRequest<GetChildDeptRequest, GetChildDeptResponse> {
    String deptId;

    public GetChildDeptRequest(String deptId) {
        this.deptId = deptId;
    }

    @Override
    protected String api() {
        return "api2/Api2ActionPlus!getChildDept.action";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("deptId", deptId);
    }
}
