package cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;

import java.util.Map;

/**
 * 留言列表
 */
@CheckSumKeys({"pageNo", "pageSize"})
public class LeaveMessageListRequest extends VolunteerPeaceRequest<LeaveMessageListRequest, LeaveMessageListResponse> {
    int pageNo;
    int pageSize;

    public LeaveMessageListRequest(int pageNo, int pageSize) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    @Override
    protected String api() {
        return "api2/Api2ActionPlus!leaveMessageList.action";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
    }
}
