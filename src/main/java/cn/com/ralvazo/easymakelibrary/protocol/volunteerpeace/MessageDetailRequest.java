/*
 * Fetches one message's detail by msgId and parses it as MessageDetailResponse. The only parameter
 * is the constructor's id, sent unchanged.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;

import java.util.Map;

/**
 * 留言详情
 */
@CheckSumKeys({"msgId"})
public class MessageDetailRequest extends VolunteerPeaceRequest<MessageDetailRequest, MessageDetailResponse> {
    // Kept as text and not parsed or checked before sending.
    String msgId;

    public MessageDetailRequest(String msgId) {
        this.msgId = msgId;
    }

    @Override
    protected String api() {
        return "api2/Api2ActionPlus!messageDetail.action";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("msgId", msgId);
    }
}
