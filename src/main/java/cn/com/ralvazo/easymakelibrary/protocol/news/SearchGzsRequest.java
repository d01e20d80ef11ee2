/*
 * Builds the signed request for a keyword search of studios, paging by the id of the last item
 * held and a count. The reply is parsed with SearchChannelInTypeResponse, so results arrive as a
 * list of Category.
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;

import java.util.Map;

/**
 * 搜索工作室，从 lastId 之后取 pageSize 条（EMNews 的 type、pageIndex 两个参数，调用方传的是末条 id 与条数）
 */
@CheckSumKeys({"keyword", "lastId", "pageSize"})
public class SearchGzsRequest extends NeedCheckRequest<SearchGzsRequest, SearchChannelInTypeResult.SearchChannelInTypeResponse> {
    String keyword;
    String lastId;
    int pageSize;

    public SearchGzsRequest(String keyword, String lastId, int pageSize) {
        this.keyword = keyword;
        this.lastId = lastId;
        this.pageSize = pageSize;
    }

    @Override
    protected String api() {
        return "r/ec3_mi_api/MiApiAction!searchGzs.do";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("keyword", keyword);
        params.put("lastId", lastId);
        // pageSize goes as text, so 15 becomes "15"; keyword and lastId are sent as given.
        params.put("pageSize", String.valueOf(pageSize));
    }
}
