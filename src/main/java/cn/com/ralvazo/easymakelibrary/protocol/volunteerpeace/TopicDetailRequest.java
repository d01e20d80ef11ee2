/*
 * Fetches one topic's detail by topicId and parses it as TopicDetailResponse. topicId is the same
 * String type that TopicListResult carries and TopicReplyRequest sends.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;

import java.util.Map;

/**
 * 问答详情
 */
@CheckSumKeys({"topicId"})
public class TopicDetailRequest extends VolunteerPeaceRequest<TopicDetailRequest, TopicDetailResponse> {
    String topicId;

    public TopicDetailRequest(String topicId) {
        this.topicId = topicId;
    }

    @Override
    protected String api() {
        return "api2/Api2ActionPlus!topicDetail.action";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        // Sent as given, so a null or empty id is not rejected here.
        params.put("topicId", topicId);
    }
}
