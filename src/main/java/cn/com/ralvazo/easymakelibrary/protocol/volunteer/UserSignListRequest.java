package cn.com.ralvazo.easymakelibrary.protocol.volunteer;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;

import java.util.Map;

/**
 * 我的签名列表
 */
@CheckSumKeys({"pageNo", "pageSize"})
public class UserSignListRequest extends VolunteerRequest<UserSignListRequest, UserSignListResponse> {
    int pageNo;
    int pageSize;

    public UserSignListRequest(int pageNo, int pageSize) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    @Override
    protected String api() {
        return "api2/Api2ActionPlus!queryUserSigns.action";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
    }
}
