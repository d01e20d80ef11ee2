/*
 * Fetches one category's details by categoryId. The reply is parsed as
 * CategoryResult.CategoryResponse, the same type DefaultCloudRequest returns.
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;

import java.util.Map;

/**
 * 获取栏目详情
 */
@CheckSumKeys({"categoryId"})
public class CategoryDetailRequest extends NeedCheckRequest<CategoryDetailRequest, CategoryResult.CategoryResponse> {
    String categoryId;

    public CategoryDetailRequest(String categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    protected String api() {
        return "r/ec3_mi_api/MiApiAction!categoryDetail.do";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        // categoryId is sent as given and is the only @CheckSumKeys entry.
        params.put("categoryId", categoryId);
    }
}
