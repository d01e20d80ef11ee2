/*
 * Builds the signed request for a page of guides filtered by topic, keywords and type id. Unlike
 * the lastId requests, it pages by page number.
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;

import java.util.Map;

/**
 * 根据专题、类型获取指导列表
 */
@CheckSumKeys({"topicId", "keywords", "pageNo", "typeId"})
public class TopicGuideListRequest extends NeedCheckRequest<TopicGuideListRequest, GuideList.GuideListResponse> {
    String topicId;
    String keywords;
    int pageNo;
    int typeId;

    public TopicGuideListRequest(String topicId, String keywords, int pageNo, int typeId) {
        this.topicId = topicId;
        this.keywords = keywords;
        this.pageNo = pageNo;
        this.typeId = typeId;
    }

    @Override
    protected String api() {
        return "r/ec3_mi_api/MiApiAction!topicGuideList.do";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("topicId", topicId);
        params.put("keywords", keywords);
        // Both int fields are sent as decimal text, so pageNo 2 and typeId 3 go as "2" and "3";
        // topicId and keywords go unchanged.
        params.put("pageNo", String.valueOf(pageNo));
        params.put("typeId", String.valueOf(typeId));
    }
}
