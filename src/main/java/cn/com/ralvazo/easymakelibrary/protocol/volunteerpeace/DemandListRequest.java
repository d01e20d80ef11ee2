/*
 * Requests one page of demand entries from the demandList endpoint. The inherited initParams
 * supplies the paging values, and the reply is parsed as DemandListResponse.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;

/**
 * 志愿需求列表
 */
@CheckSumKeys({"pageNo", "pageSize"})
public class DemandListRequest extends VolunteerPeacePageRequest<DemandListRequest, DemandListResponse> {
    public DemandListRequest(int pageNo, int pageSize) {
        super(pageNo, pageSize);
    }

    @Override
    protected String api() {
        return "api2/Api2ActionPlus!demandList.action";
    }
}
