/*
 * Pages through demands from the myDemand endpoint, filtered by state, and parses the reply as
 * MyDemandResponse.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;

import java.util.Map;

/**
 * 我发布的需求，按状态查
 */
@CheckSumKeys({"state", "pageNo", "pageSize"})
public class MyDemandRequest extends VolunteerPeacePageRequest<MyDemandRequest, MyDemandResponse> {
    int state;

    public MyDemandRequest(int state, int pageNo, int pageSize) {
        super(pageNo, pageSize);
        this.state = state;
    }

    @Override
    protected String api() {
        return "api2/Api2ActionPlus!myDemand.action";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        // Calling the base first keeps whatever parameters VolunteerPeacePageRequest adds. Without
        // this call, only state would be sent.
        super.initParams(params);
        params.put("state", String.valueOf(state));
    }
}
