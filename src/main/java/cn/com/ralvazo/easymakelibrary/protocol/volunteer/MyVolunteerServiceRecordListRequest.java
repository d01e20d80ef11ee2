package cn.com.ralvazo.easymakelibrary.protocol.volunteer;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;

import java.util.Map;

/**
 * 我的志愿服务记录
 */
@CheckSumKeys({"pageNo", "pageSize"})
public class MyVolunteerServiceRecordListRequest extends VolunteerRequest<MyVolunteerServiceRecordListRequest, MyVolunteerServiceRecordListResponse> {
    int pageNo;
    int pageSize;

    public MyVolunteerServiceRecordListRequest(int pageNo, int pageSize) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    @Override
    protected String api() {
        return "api2/Api2ActionPlus!queryServiceRecords.action";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
    }
}
