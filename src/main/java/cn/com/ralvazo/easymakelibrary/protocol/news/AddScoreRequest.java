/*
 * Requests points for a news item through NeedCheckRequest. api() names the endpoint as a relative
 * path, and initParams sends only newsId, which is also the sole @CheckSumKeys entry. The reply
 * type is nested in AddScoreResult.
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;

import java.util.Map;

/**
 * 阅读或分享新闻加积分，返回积分结果页地址
 */
@CheckSumKeys({"newsId"})
public class AddScoreRequest extends NeedCheckRequest<AddScoreRequest, AddScoreResult.AddScoreResponse> {
    String newsId;

    public AddScoreRequest(String newsId) {
        this.newsId = newsId;
    }

    @Override
    protected String api() {
        return "r/ec3_mi_api/MiApiAction!addScore.do";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("newsId", newsId);
    }
}
