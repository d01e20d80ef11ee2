/*
 * Builds a checked request for the sub-categories under one category, filtered by keywords and
 * answered with a category list response. The three constructor values become the request
 * parameters in initParams, under the same names the checksum annotation lists.
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;

import java.util.Map;

/**
 * 搜索某一栏目下面的栏目
 */
@CheckSumKeys({
        "categoryId",
        "childDepth",
        "keywords"
})
public class SubCategoryByKeywordsRequest extends NeedCheckRequest<SubCategoryByKeywordsRequest,CategoryListResult.CategoryListResponse> {

    String categoryId;
    int childDepth;
    String keywords;

    public SubCategoryByKeywordsRequest(String categoryId, int childDepth, String keywords) {
        this.categoryId = categoryId;
        this.childDepth = childDepth;
        this.keywords = keywords;
    }

    @Override
    protected String api() {
        return "r/ec3_pub/v1.0/getSubCategoryByKeywords";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("categoryId",categoryId);
        // childDepth is the only non-string field, so String.valueOf converts it; for example, 2
        // is sent as "2".
        params.put("childDepth",String.valueOf(childDepth));
        params.put("keywords",keywords);
    }
}
