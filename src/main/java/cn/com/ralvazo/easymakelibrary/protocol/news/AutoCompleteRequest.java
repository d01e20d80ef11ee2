/*
 * Builds the search auto-complete call from a keyword and a search type. Both are sent as given
 * strings and both are listed in @CheckSumKeys.
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;

import java.util.Map;

/**
 * 搜索自动完成，type 为 jinYun、cloud、news 或 tag
 */
@CheckSumKeys({"keyword", "type"})
public class AutoCompleteRequest extends NeedCheckRequest<AutoCompleteRequest, AutoCompleteResult.AutoCompleteResponse> {
    String keyword;
    String type;

    public AutoCompleteRequest(String keyword, String type) {
        this.keyword = keyword;
        this.type = type;
    }

    @Override
    protected String api() {
        return "r/ec3_mi_api/MiApiAction!autoComplete.do";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("keyword", keyword);
        // type is passed through unchecked, so the caller must supply one of the values listed in
        // the class comment.
        params.put("type", type);
    }
}
