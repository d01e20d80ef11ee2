/*
 * Fetches one page of the user's signatures. The paging parameters come from VolunteerPageRequest,
 * and this class only sets the queryUserSigns action.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteer;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;

/**
 * 我的签名列表
 */
@CheckSumKeys({"pageNo", "pageSize"})
public class UserSignListRequest extends VolunteerPageRequest<UserSignListRequest, UserSignListResponse> {
    public UserSignListRequest(int pageNo, int pageSize) {
        super(pageNo, pageSize);
    }

    @Override
    protected String api() {
        return "api2/Api2ActionPlus!queryUserSigns.action";
    }
}
