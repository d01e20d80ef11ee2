/*
 * Builds the signed request for a keyword search of channels within one type, paging by last id
 * and count. The reply is read as SearchChannelInTypeResponse, the same type SearchGzsRequest
 * uses.
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;

import java.util.Map;

/**
 * 按类型搜索栏目，从 lastId 之后取 pageSize 条（EMNews 的 categoryId、pageIndex 两个参数，调用方传的是末条 id 与条数）
 */
@CheckSumKeys({"lastId", "keyword", "type", "pageSize"})
public class SearchChannelInTypeRequest extends NeedCheckRequest<SearchChannelInTypeRequest, SearchChannelInTypeResult.SearchChannelInTypeResponse> {
    String lastId;
    String keyword;
    String type;
    int pageSize;

    public SearchChannelInTypeRequest(String lastId, String keyword, String type, int pageSize) {
        this.lastId = lastId;
        this.keyword = keyword;
        this.type = type;
        this.pageSize = pageSize;
    }

    @Override
    protected String api() {
        return "r/ec3_mi_api/MiApiAction!searchChannelInType.do";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        // The four values are written under the same names, and in the same order, as the
        // CheckSumKeys list. Only pageSize is converted, so 10 becomes "10".
        params.put("lastId", lastId);
        params.put("keyword", keyword);
        params.put("type", type);
        params.put("pageSize", String.valueOf(pageSize));
    }
}
