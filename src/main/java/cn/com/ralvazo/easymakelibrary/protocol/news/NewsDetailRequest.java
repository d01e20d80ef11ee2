/*
 * Fetches one news item's detail by newsId. newsId is also the only @CheckSumKeys entry, and the
 * reply type is nested in NewsDetailResult.
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;

import java.util.Map;

/**
 * 获取新闻详情
 */
@CheckSumKeys({"newsId"})
public class NewsDetailRequest extends NeedCheckRequest<NewsDetailRequest, NewsDetailResult.NewsDetailResponse> {
    String newsId;

    public NewsDetailRequest(String newsId) {
        this.newsId = newsId;
    }

    @Override
    protected String api() {
        return "r/ec3_mi_api/MiApiAction!newsDetail.do";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        // newsId is put as given, with no null check here.
        params.put("newsId", newsId);
    }
}
