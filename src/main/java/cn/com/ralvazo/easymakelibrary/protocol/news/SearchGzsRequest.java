package cn.com.ralvazo.easymakelibrary.protocol.news;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;

import java.util.Map;

/**
 * 按类型搜索栏目，不限父栏目
 */
@CheckSumKeys({"keyword", "type", "pageNo"})
public class SearchGzsRequest extends NeedCheckRequest<SearchGzsRequest, SearchChannelInTypeResult.SearchChannelInTypeResponse> {
    String keyword;
    String type;
    int pageNo;

    public SearchGzsRequest(String keyword, String type, int pageNo) {
        this.keyword = keyword;
        this.type = type;
        this.pageNo = pageNo;
    }

    @Override
    protected String api() {
        return "r/ec3_mi_api/MiApiAction!searchGzs.do";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("keyword", keyword);
        params.put("type", type);
        params.put("pageNo", String.valueOf(pageNo));
    }
}
