/*
 * Builds the signed request for suggested news linked to one news item, asking for a given number
 * of entries.
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;

import java.util.Map;

/**
 * 加载为您推荐
 */
@CheckSumKeys({"newsId", "count"})
public class SugestNewsRequest extends NeedCheckRequest<SugestNewsRequest, SugestNewsResult.SugestNewsResponse> {
    String newsId;
    int count;

    public SugestNewsRequest(String newsId, int count) {
        this.newsId = newsId;
        this.count = count;
    }

    @Override
    protected String api() {
        return "r/ec3_mi_api/MiApiAction!sugestNews.do";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("newsId", newsId);
        // count goes as text, so 5 becomes "5". It and newsId match the two CheckSumKeys names.
        params.put("count", String.valueOf(count));
    }
}
