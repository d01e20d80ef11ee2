/*
 * Holds a list of Category entries. The nested response reads it by calling the result's getList,
 * so both layers return the same list; the response returns null when it has no result.
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import cn.com.ralvazo.easymakelibrary.bean.news.Category;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResult;

import java.util.List;

public class MyCategoriesResult extends BaseResult{
    List<Category> data;

    public List<Category> getList() {
        return data;
    }

    public static class MyCategoriesResponse extends BaseResponse<MyCategoriesResult>{
        MyCategoriesResult result;

        public List<Category> getList(){
            return result == null ? null : result.getList();
        }

        @Override
        public MyCategoriesResult getResult() {
            return result;
        }
    }
}
