/*
 * Builds the paged guide-news call from a guide id, a content type and a page number. It shares
 * the NewsListResult reply type with MyCollectInTypeRequest.
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;

import java.util.Map;

/**
 * 加载指导新闻列表，type 为 news、ugc 或 live
 */
@CheckSumKeys({"guideId", "type", "pageNo"})
public class GuideNewsListRequest extends NeedCheckRequest<GuideNewsListRequest, NewsListResult.NewsListResponse> {
    String guideId;
    String type;
    int pageNo;

    public GuideNewsListRequest(String guideId, String type, int pageNo) {
        this.guideId = guideId;
        this.type = type;
        this.pageNo = pageNo;
    }

    @Override
    protected String api() {
        return "r/ec3_mi_api/MiApiAction!guideNewsList.do";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("guideId", guideId);
        params.put("type", type);
        // pageNo becomes decimal text, e.g. page 1 becomes "1". The three keys match @CheckSumKeys
        // in order.
        params.put("pageNo", String.valueOf(pageNo));
    }
}
