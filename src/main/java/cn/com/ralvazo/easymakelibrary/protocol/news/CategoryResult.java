/*
 * Wraps one Category payload. The nested response returns it through getCategory, or null when
 * there is no result, and getResult exposes the wrapper itself.
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import cn.com.ralvazo.easymakelibrary.bean.news.Category;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResult;

public class CategoryResult extends BaseResult{
    Category data;
    public Category getData(){
        return data;
    }

    public static class CategoryResponse extends BaseResponse<CategoryResult>{
        CategoryResult result;

        public Category getCategory(){
            return result == null ? null : result.data;
        }

        @Override
        public CategoryResult getResult() {
            return result;
        }
    }
}
