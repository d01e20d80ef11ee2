/*
 * Holds a list of Category entries given through its constructor. The nested response reads that
 * list through the result's getList, so both layers return the same list; the response returns
 * null when it has no result.
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import cn.com.ralvazo.easymakelibrary.bean.news.Category;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResult;

import java.util.List;

public class CategoryListResult extends BaseResult{
    List<Category> data;

    public CategoryListResult(List<Category> data) {
        this.data = data;
    }

    public List<Category> getList(){
        return data;
    }

    public static class CategoryListResponse extends BaseResponse<CategoryListResult>{
        CategoryListResult result;

        public List<Category> getList(){
            return result == null ? null : result.getList();
        }

        @Override
        public CategoryListResult getResult() {
            return result;
        }
    }
}
