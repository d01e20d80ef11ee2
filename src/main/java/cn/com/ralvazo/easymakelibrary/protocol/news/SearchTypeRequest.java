/*
 * Builds the signed request that asks which searchable types match a keyword; the reply is parsed
 * as TypeItemListResponse.
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;

import java.util.Map;

/**
 * 根据关键字查找可搜索的类型
 */
@CheckSumKeys({"keyword"})
public class SearchTypeRequest extends NeedCheckRequest<SearchTypeRequest, TypeItemList.TypeItemListResponse> {
    String keyword;

    public SearchTypeRequest(String keyword) {
        this.keyword = keyword;
    }

    @Override
    protected String api() {
        return "r/ec3_mi_api/MiApiAction!searchType.do";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        // keyword is the only param and the only CheckSumKeys entry.
        params.put("keyword", keyword);
    }
}
