package cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;

import java.util.Map;

/**
 * 通知列表
 */
@CheckSumKeys({"pageNo", "pageSize"})
public class NoticeRequest extends VolunteerPeaceRequest<NoticeRequest, NoticeResponse> {
    int pageNo;
    int pageSize;

    public NoticeRequest(int pageNo, int pageSize) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    @Override
    protected String api() {
        return "api2/Api2ActionPlus!noticeList.action";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
    }
}
