/*
 * Searches topics page by page, filtered by searchType and keywords, and parses them as
 * TopicListResponse.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;

import java.util.Map;

/**
 * 问答列表，searchType 0 全部 1 我的提问 2 我的回答
 */
@CheckSumKeys({"searchType", "keywords", "pageNo", "pageSize"})
public class TopicListRequest extends VolunteerPeacePageRequest<TopicListRequest, TopicListResponse> {
    // Stored and sent as a String, so callers pass "1" rather than the int 1.
    String searchType;
    String keywords;

    public TopicListRequest(String searchType, String keywords, int pageNo, int pageSize) {
        super(pageNo, pageSize);
        this.searchType = searchType;
        this.keywords = keywords;
    }

    @Override
    protected String api() {
        return "api2/Api2ActionPlus!topicList.action";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        // Base parameters come first. searchType and keywords then go in unchanged, so a null
        // keywords is passed to put as null.
        super.initParams(params);
        params.put("searchType", searchType);
        params.put("keywords", keywords);
    }
}
