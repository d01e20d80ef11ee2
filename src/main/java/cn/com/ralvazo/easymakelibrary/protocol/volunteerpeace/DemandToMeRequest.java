/*
 * Pages through demands from the demandToMe endpoint. Replies reuse DemandListResponse, so each
 * entry has the same fields as the general demand list.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;

/**
 * 上级派给本组织的需求
 */
@CheckSumKeys({"pageNo", "pageSize"})
public class DemandToMeRequest extends VolunteerPeacePageRequest<DemandToMeRequest, DemandListResponse> {
    public DemandToMeRequest(int pageNo, int pageSize) {
        super(pageNo, pageSize);
    }

    @Override
    protected String api() {
        return "api2/Api2ActionPlus!demandToMe.action";
    }
}
