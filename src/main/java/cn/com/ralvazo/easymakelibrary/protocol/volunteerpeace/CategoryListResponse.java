/*
 * Wraps a BasicResult that lists question categories, where each entry holds a categoryId and a
 * categoryName as strings.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace;

import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BasicResult;

import java.util.List;

/**
 * 问答类别列表
 */
public class CategoryListResponse extends BaseResponse<BasicResult<List<CategoryListResponse.CategoryListResult>>> {
    BasicResult<List<CategoryListResponse.CategoryListResult>> result;

    @Override
    public BasicResult<List<CategoryListResponse.CategoryListResult>> getResult() {
        // Returned as stored, and null until something assigns it, because this class never sets
        // it.
        return result;
    }

    /**
     * 问答类别
     */
    public static class CategoryListResult {
        String categoryId;
        String categoryName;

        public String getCategoryId() {
            return categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }
    }
}
