/*
 * Pages through received demand records and parses them as MyReceivedDemandResponse.
 * TeamActiveListRequest uses the same response type, and the inherited initParams supplies the
 * paging parameters.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;

/**
 * 我接到的需求记录
 */
@CheckSumKeys({"pageNo", "pageSize"})
public class MyReceivedDemandRequest extends VolunteerPeacePageRequest<MyReceivedDemandRequest, MyReceivedDemandResponse> {
    public MyReceivedDemandRequest(int pageNo, int pageSize) {
        super(pageNo, pageSize);
    }

    @Override
    protected String api() {
        return "api2/Api2ActionPlus!myReceivedDemand.action";
    }
}
