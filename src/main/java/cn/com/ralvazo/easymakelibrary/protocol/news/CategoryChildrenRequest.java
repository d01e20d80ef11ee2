/*
 * Builds the call for the children of a category. It sends the parent id, the depth, a keyword
 * filter and a page size, and the reply is read as CategoryListResult.CategoryListResponse.
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;

import java.util.Map;

/**
 * 获取父栏目下的子栏目，childDepth 为子栏目层数
 */
@CheckSumKeys({"categoryId", "childDepth", "keywords", "pageSize"})
public class CategoryChildrenRequest extends NeedCheckRequest<CategoryChildrenRequest, CategoryListResult.CategoryListResponse> {
    String categoryId;
    int childDepth;
    String keywords;
    int pageSize;

    public CategoryChildrenRequest(String categoryId, int childDepth, String keywords, int pageSize) {
        this.categoryId = categoryId;
        this.childDepth = childDepth;
        this.keywords = keywords;
        this.pageSize = pageSize;
    }

    @Override
    protected String api() {
        return "r/ec3_mi_api/MiApiAction!categoryChildren.do";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("categoryId", categoryId);
        // Both int fields become decimal strings; for example, childDepth 2 and pageSize 20 go out
        // as "2" and "20". All four keys put here match @CheckSumKeys.
        params.put("childDepth", String.valueOf(childDepth));
        params.put("keywords", keywords);
        params.put("pageSize", String.valueOf(pageSize));
    }
}
