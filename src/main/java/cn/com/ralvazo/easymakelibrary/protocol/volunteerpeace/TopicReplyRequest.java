package cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;

import java.util.Map;

/**
 * 问答回复列表
 */
@CheckSumKeys({"topicId", "pageNo", "pageSize"})
public class TopicReplyRequest extends VolunteerPeaceRequest<TopicReplyRequest, TopicReplyResponse> {
    String topicId;
    int pageNo;
    int pageSize;

    public TopicReplyRequest(String topicId, int pageNo, int pageSize) {
        this.topicId = topicId;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    @Override
    protected String api() {
        return "api2/Api2ActionPlus!topicReplyList.action";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("topicId", topicId);
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
    }
}
