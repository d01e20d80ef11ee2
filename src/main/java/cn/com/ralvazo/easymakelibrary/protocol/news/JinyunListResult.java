/*
 * Carries a list of Category entries and has no getter of its own. The nested response reads the
 * field in getList and returns null when there is no result.
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import cn.com.ralvazo.easymakelibrary.bean.news.Category;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResult;

import java.util.List;

public class JinyunListResult extends BaseResult{
    List<Category> data;

    public static class JinyunListResponse extends BaseResponse<JinyunListResult>{
        JinyunListResult result;
        public List<Category> getList(){
            return result == null ? null : result.data;
        }

        @Override
        public JinyunListResult getResult() {
            return result;
        }
    }
}
