/*
 * Builds the paged studio-list call from a category id and a page number. It has the same
 * parameters and reply type as JinyunListRequest and differs only in the endpoint.
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;

import java.util.Map;

/**
 * 加载工作室列表
 */
@CheckSumKeys({"categoryId", "pageNo"})
public class GzsListRequest extends NeedCheckRequest<GzsListRequest, JinyunListResult.JinyunListResponse> {
    String categoryId;
    int pageNo;

    public GzsListRequest(String categoryId, int pageNo) {
        this.categoryId = categoryId;
        this.pageNo = pageNo;
    }

    @Override
    protected String api() {
        return "r/ec3_mi_api/MiApiAction!gzsList.do";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("categoryId", categoryId);
        // pageNo is sent as its decimal string; both keys match @CheckSumKeys.
        params.put("pageNo", String.valueOf(pageNo));
    }
}
