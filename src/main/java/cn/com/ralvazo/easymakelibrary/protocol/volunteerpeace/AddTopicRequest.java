/*
 * Posts a new question with four string parameters: title, categoryId, content and ip. All four
 * are checksum keys, and the reply type is EmptyResponse.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.EmptyResponse;

import java.util.Map;

/**
 * 提问（标题与内容已 URL 编码）
 */
@CheckSumKeys({"title", "categoryId", "content", "ip"})
public class AddTopicRequest extends VolunteerPeaceRequest<AddTopicRequest, EmptyResponse> {
    String title;
    String categoryId;
    String content;
    String ip;

    public AddTopicRequest(String title, String categoryId, String content, String ip) {
        this.title = title;
        this.categoryId = categoryId;
        this.content = content;
        this.ip = ip;
    }

    @Override
    protected String api() {
        return "api2/Api2ActionPlus!addTopic.action";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        // Title and content are put exactly as given, so any encoding must already be done before
        // construction.
        params.put("title", title);
        params.put("categoryId", categoryId);
        params.put("content", content);
        params.put("ip", ip);
    }
}
