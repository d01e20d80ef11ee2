package cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;

import java.util.Map;

/**
 * 我发布的需求，按状态查
 */
@CheckSumKeys({"state", "pageNo", "pageSize"})
public class MyDemandRequest extends VolunteerPeaceRequest<MyDemandRequest, MyDemandResponse> {
    int state;
    int pageNo;
    int pageSize;

    public MyDemandRequest(int state, int pageNo, int pageSize) {
        this.state = state;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    @Override
    protected String api() {
        return "api2/Api2ActionPlus!myDemand.action";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("state", String.valueOf(state));
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
    }
}
