/*
 * Builds the signed request for news related to one item, paging by the id of the last item
 * already held. The constructor stores the values, and initParams writes them under the names in
 * CheckSumKeys.
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;

import java.util.Map;

/**
 * 加载相关新闻，从 lastId 之后取 pageSize 条
 */
@CheckSumKeys({"newsId", "lastId", "pageSize"})
public class RelateNewsRequest extends NeedCheckRequest<RelateNewsRequest, NewsListResult.NewsListResponse> {
    String newsId;
    String lastId;
    int pageSize;

    public RelateNewsRequest(String newsId, String lastId, int pageSize) {
        this.newsId = newsId;
        this.lastId = lastId;
        this.pageSize = pageSize;
    }

    @Override
    protected String api() {
        return "r/ec3_mi_api/MiApiAction!relateNews.do";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("newsId", newsId);
        params.put("lastId", lastId);
        // pageSize is sent as text, so 20 becomes "20".
        params.put("pageSize", String.valueOf(pageSize));
    }
}
