/*
 * Posts a reply to a topic with three string parameters: topicId, content and ip. These are also
 * the checksum keys, and the reply type is EmptyResponse.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.EmptyResponse;

import java.util.Map;

/**
 * 回复问答
 */
@CheckSumKeys({"topicId", "content", "ip"})
public class AddTopicReplyRequest extends VolunteerPeaceRequest<AddTopicReplyRequest, EmptyResponse> {
    String topicId;
    String content;
    String ip;

    // The values are stored as given; nothing here trims or validates them.
    public AddTopicReplyRequest(String topicId, String content, String ip) {
        this.topicId = topicId;
        this.content = content;
        this.ip = ip;
    }

    @Override
    protected String api() {
        return "api2/Api2ActionPlus!addTopicReply.action";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("topicId", topicId);
        params.put("content", content);
        // The caller supplies the ip string, and nothing here looks it up.
        params.put("ip", ip);
    }
}
