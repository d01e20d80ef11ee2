/*
 * Asks for the title and detail URL of one notice by noticeId and parses the reply as
 * NoticeUrlResponse. The id is sent as given, with no check for null or empty.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;

import java.util.Map;

/**
 * 通知详情地址
 */
@CheckSumKeys({"noticeId"})
public class NoticeUrlRequest extends VolunteerPeaceRequest<NoticeUrlRequest, NoticeUrlResponse> {
    String noticeId;

    public NoticeUrlRequest(String noticeId) {
        this.noticeId = noticeId;
    }

    @Override
    protected String api() {
        return "api2/Api2ActionPlus!noticeUrl.action";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("noticeId", noticeId);
    }
}
