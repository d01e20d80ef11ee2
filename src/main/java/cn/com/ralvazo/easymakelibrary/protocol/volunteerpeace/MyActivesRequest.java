package cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;

import java.util.Map;

/**
 * 我的志愿活动记录
 */
@CheckSumKeys({"pageNo", "pageSize"})
public class MyActivesRequest extends VolunteerPeaceRequest<MyActivesRequest, MyActivitiesResponse> {
    int pageNo;
    int pageSize;

    public MyActivesRequest(int pageNo, int pageSize) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    @Override
    protected String api() {
        return "api2/Api2ActionPlus!myActives.action";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
    }
}
