/*
 * Requests one page of left messages and parses it as LeaveMessageListResponse. This class does
 * not override initParams, so the paging parameters come only from the inherited method.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;

/**
 * 留言列表
 */
@CheckSumKeys({"pageNo", "pageSize"})
public class LeaveMessageListRequest extends VolunteerPeacePageRequest<LeaveMessageListRequest, LeaveMessageListResponse> {
    public LeaveMessageListRequest(int pageNo, int pageSize) {
        super(pageNo, pageSize);
    }

    @Override
    protected String api() {
        return "api2/Api2ActionPlus!leaveMessageList.action";
    }
}
