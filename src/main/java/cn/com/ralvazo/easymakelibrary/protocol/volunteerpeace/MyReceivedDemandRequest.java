package cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;

import java.util.Map;

/**
 * 我接到的需求记录
 */
@CheckSumKeys({"pageNo", "pageSize"})
public class MyReceivedDemandRequest extends VolunteerPeaceRequest<MyReceivedDemandRequest, MyReceivedDemandResponse> {
    int pageNo;
    int pageSize;

    public MyReceivedDemandRequest(int pageNo, int pageSize) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    @Override
    protected String api() {
        return "api2/Api2ActionPlus!myReceivedDemand.action";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
    }
}
