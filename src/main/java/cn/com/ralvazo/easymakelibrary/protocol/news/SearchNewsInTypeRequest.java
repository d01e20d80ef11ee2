/*
 * Builds the signed request for a keyword news search within one type, paging from the last id
 * held. The constructor stores four values, and initParams writes them under the names in
 * CheckSumKeys; the reply is a SearchNewsInTypeResponse.
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;

import java.util.Map;

/**
 * 按类型搜索新闻，从 lastId 之后取 pageSize 条（EMNews 的 categoryId、pageIndex 两个参数，调用方传的是末条 id 与条数）
 */
@CheckSumKeys({"keyword", "type", "lastId", "pageSize"})
public class SearchNewsInTypeRequest extends NeedCheckRequest<SearchNewsInTypeRequest, SearchNewsInTypeResult.SearchNewsInTypeResponse> {
    String keyword;
    String type;
    String lastId;
    int pageSize;

    public SearchNewsInTypeRequest(String keyword, String type, String lastId, int pageSize) {
        this.keyword = keyword;
        this.type = type;
        this.lastId = lastId;
        this.pageSize = pageSize;
    }

    @Override
    protected String api() {
        return "r/ec3_mi_api/MiApiAction!searchNewsInType.do";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("keyword", keyword);
        params.put("type", type);
        params.put("lastId", lastId);
        // Only pageSize needs converting, so 10 becomes "10"; the three strings go unchanged.
        params.put("pageSize", String.valueOf(pageSize));
    }
}
