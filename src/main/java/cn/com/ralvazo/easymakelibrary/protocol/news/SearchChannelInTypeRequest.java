package cn.com.ralvazo.easymakelibrary.protocol.news;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;

import java.util.Map;

/**
 * 在指定类型与父栏目内搜索栏目
 */
@CheckSumKeys({"categoryId", "keyword", "type", "pageNo"})
public class SearchChannelInTypeRequest extends NeedCheckRequest<SearchChannelInTypeRequest, SearchChannelInTypeResult.SearchChannelInTypeResponse> {
    String categoryId;
    String keyword;
    String type;
    int pageNo;

    public SearchChannelInTypeRequest(String categoryId, String keyword, String type, int pageNo) {
        this.categoryId = categoryId;
        this.keyword = keyword;
        this.type = type;
        this.pageNo = pageNo;
    }

    @Override
    protected String api() {
        return "r/ec3_mi_api/MiApiAction!searchChannelInType.do";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("categoryId", categoryId);
        params.put("keyword", keyword);
        params.put("type", type);
        params.put("pageNo", String.valueOf(pageNo));
    }
}
