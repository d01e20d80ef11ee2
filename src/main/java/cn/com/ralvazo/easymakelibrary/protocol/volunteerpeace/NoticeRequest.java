/*
 * Pages through notices from the noticeList endpoint and parses them as NoticeResponse. The
 * inherited initParams supplies the paging values, and this class adds only the path.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;

/**
 * 通知列表
 */
@CheckSumKeys({"pageNo", "pageSize"})
public class NoticeRequest extends VolunteerPeacePageRequest<NoticeRequest, NoticeResponse> {
    public NoticeRequest(int pageNo, int pageSize) {
        super(pageNo, pageSize);
    }

    @Override
    protected String api() {
        return "api2/Api2ActionPlus!noticeList.action";
    }
}
