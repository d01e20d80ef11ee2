package cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;

import java.util.Map;

/**
 * 上级派给本组织的需求
 */
@CheckSumKeys({"pageNo", "pageSize"})
public class DemandToMeRequest extends VolunteerPeaceRequest<DemandToMeRequest, DemandListResponse> {
    int pageNo;
    int pageSize;

    public DemandToMeRequest(int pageNo, int pageSize) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    @Override
    protected String api() {
        return "api2/Api2ActionPlus!demandToMe.action";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
    }
}
