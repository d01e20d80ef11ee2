/*
 * Builds a cursor-paged request for the user's saved news of one type. The caller passes the
 * lastId of the previous page and gets up to pageSize items after it.
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;

import java.util.Map;

/**
 * 加载某类型的收藏新闻，从 lastId 之后取 pageSize 条，type 为 news、ugc 或 live
 */
@CheckSumKeys({"type", "lastId", "pageSize"})
public class MyCollectInTypeRequest extends NeedCheckRequest<MyCollectInTypeRequest, NewsListResult.NewsListResponse> {
    String type;
    String lastId;
    int pageSize;

    public MyCollectInTypeRequest(String type, String lastId, int pageSize) {
        this.type = type;
        this.lastId = lastId;
        this.pageSize = pageSize;
    }

    @Override
    protected String api() {
        return "r/ec3_mi_api/MiApiAction!myCollectInType.do";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("type", type);
        params.put("lastId", lastId);
        // lastId is sent as the given string, while pageSize is converted, e.g. 10 becomes "10".
        // The three keys match @CheckSumKeys in order.
        params.put("pageSize", String.valueOf(pageSize));
    }
}
