/*
 * Asks for the lower-level departments under deptId, optionally narrowed by keyword, and parses
 * the reply as DeptListResponse. The constructor stores both values, and initParams copies them
 * unchanged under the names listed in @CheckSumKeys.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;

import java.util.Map;

/**
 * 下级机构列表
 */
@CheckSumKeys({"deptId", "keyword"})
public class DeptListRequest extends VolunteerPeaceRequest<DeptListRequest, DeptListResponse> {
    String deptId;
    String keyword;

    public DeptListRequest(String deptId, String keyword) {
        this.deptId = deptId;
        this.keyword = keyword;
    }

    @Override
    protected String api() {
        return "api2/Api2ActionPlus!deptList.action";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("deptId", deptId);
        params.put("keyword", keyword);
    }
}
