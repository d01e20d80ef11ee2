/*
 * Pages through replies to the topic given by topicId and parses them as TopicReplyResponse.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;

import java.util.Map;

/**
 * 问答回复列表
 */
@CheckSumKeys({"topicId", "pageNo", "pageSize"})
public class TopicReplyRequest extends VolunteerPeacePageRequest<TopicReplyRequest, TopicReplyResponse> {
    String topicId;

    public TopicReplyRequest(String topicId, int pageNo, int pageSize) {
        super(pageNo, pageSize);
        this.topicId = topicId;
    }

    @Override
    protected String api() {
        return "api2/Api2ActionPlus!topicReplyList.action";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        // The base call keeps the parameters VolunteerPeacePageRequest adds. topicId is already a
        // String and is then put in unchanged.
        super.initParams(params);
        params.put("topicId", topicId);
    }
}
