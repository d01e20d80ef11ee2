/*
 * Pages through records from the myActives endpoint and parses each page as MyActivitiesResponse.
 * The inherited initParams supplies the paging parameters.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;

/**
 * 我的志愿活动记录
 */
@CheckSumKeys({"pageNo", "pageSize"})
public class MyActivesRequest extends VolunteerPeacePageRequest<MyActivesRequest, MyActivitiesResponse> {
    public MyActivesRequest(int pageNo, int pageSize) {
        super(pageNo, pageSize);
    }

    @Override
    protected String api() {
        return "api2/Api2ActionPlus!myActives.action";
    }
}
