/*
 * Marks one reply as the best answer for a topic by sending replyId, topicId and ip, which are
 * also the checksum keys. The reply type is EmptyResponse.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.EmptyResponse;

import java.util.Map;

/**
 * 设为最佳回答
 */
@CheckSumKeys({"replyId", "topicId", "ip"})
public class BestReplyRequest extends VolunteerPeaceRequest<BestReplyRequest, EmptyResponse> {
    String replyId;
    String topicId;
    String ip;

    public BestReplyRequest(String replyId, String topicId, String ip) {
        this.replyId = replyId;
        this.topicId = topicId;
        this.ip = ip;
    }

    @Override
    protected String api() {
        return "api2/Api2ActionPlus!bestReply.action";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        // All three values are put as passed, and none is checked for null.
        params.put("replyId", replyId);
        params.put("topicId", topicId);
        params.put("ip", ip);
    }
}
