/*
 * Builds the paged cloud-list call from a category id and a page number. The reply type,
 * JinyunListResult.JinyunListResponse, is shared with GzsListRequest.
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;

import java.util.Map;

/**
 * 加载金云列表
 */
@CheckSumKeys({"categoryId", "pageNo"})
public class JinyunListRequest extends NeedCheckRequest<JinyunListRequest, JinyunListResult.JinyunListResponse> {
    String categoryId;
    int pageNo;

    public JinyunListRequest(String categoryId, int pageNo) {
        this.categoryId = categoryId;
        this.pageNo = pageNo;
    }

    @Override
    protected String api() {
        return "r/ec3_mi_api/MiApiAction!jinyunList.do";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("categoryId", categoryId);
        // pageNo is converted with String.valueOf, so page 3 goes out as "3". Both keys match
        // @CheckSumKeys.
        params.put("pageNo", String.valueOf(pageNo));
    }
}
