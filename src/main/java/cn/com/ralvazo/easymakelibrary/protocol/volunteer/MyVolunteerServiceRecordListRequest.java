/*
 * Fetches one page of service records. The page number and size given to the constructor are
 * written by VolunteerPageRequest, so this class only supplies the queryServiceRecords action
 * path.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteer;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;

/**
 * 我的志愿服务记录
 */
@CheckSumKeys({"pageNo", "pageSize"})
public class MyVolunteerServiceRecordListRequest extends VolunteerPageRequest<MyVolunteerServiceRecordListRequest, MyVolunteerServiceRecordListResponse> {
    public MyVolunteerServiceRecordListRequest(int pageNo, int pageSize) {
        super(pageNo, pageSize);
    }

    @Override
    protected String api() {
        return "api2/Api2ActionPlus!queryServiceRecords.action";
    }
}
