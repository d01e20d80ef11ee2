package cn.com.ralvazo.easymakelibrary.protocol.news;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;

import java.util.Map;

/**
 * 在指定类型与父栏目内搜索新闻
 */
@CheckSumKeys({"keyword", "type", "categoryId", "pageNo"})
public class SearchNewsInTypeRequest extends NeedCheckRequest<SearchNewsInTypeRequest, SearchNewsInTypeResult.SearchNewsInTypeResponse> {
    String keyword;
    String type;
    String categoryId;
    int pageNo;

    public SearchNewsInTypeRequest(String keyword, String type, String categoryId, int pageNo) {
        this.keyword = keyword;
        this.type = type;
        this.categoryId = categoryId;
        this.pageNo = pageNo;
    }

    @Override
    protected String api() {
        return "r/ec3_mi_api/MiApiAction!searchNewsInType.do";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("keyword", keyword);
        params.put("type", type);
        params.put("categoryId", categoryId);
        params.put("pageNo", String.valueOf(pageNo));
    }
}
