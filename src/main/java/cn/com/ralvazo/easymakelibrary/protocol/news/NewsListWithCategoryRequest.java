/*
 * Builds the paged news-card call for a category. It takes an optional keyword and a display type,
 * and sends all four values in the order @CheckSumKeys lists them.
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;

import java.util.Map;

/**
 * 加载栏目的新闻卡片列表
 */
@CheckSumKeys({"categoryId", "keyword", "disTypeId", "pageNo"})
public class NewsListWithCategoryRequest extends NeedCheckRequest<NewsListWithCategoryRequest, NewsListWithCategoryResult.NewsListWithCategoryResponse> {
    String categoryId;
    String keyword;
    String disTypeId;
    int pageNo;

    public NewsListWithCategoryRequest(String categoryId, String keyword, String disTypeId, int pageNo) {
        this.categoryId = categoryId;
        this.keyword = keyword;
        this.disTypeId = disTypeId;
        this.pageNo = pageNo;
    }

    @Override
    protected String api() {
        return "r/ec3_mi_api/MiApiAction!newsListWithCategory.do";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("categoryId", categoryId);
        params.put("keyword", keyword);
        params.put("disTypeId", disTypeId);
        // keyword and disTypeId are put as given, even when null, unlike the null-guarded streetId
        // in QuestionNewsListRequest. pageNo is converted, e.g. 2 becomes "2".
        params.put("pageNo", String.valueOf(pageNo));
    }
}
