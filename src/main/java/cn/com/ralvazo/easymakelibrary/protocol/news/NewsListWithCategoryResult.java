/*
 * Carries a list of NewsCard entries with no getter on the result itself. The nested response
 * reads the field directly in getList and returns null when there is no result.
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import cn.com.ralvazo.easymakelibrary.bean.news.NewsCard;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResult;

import java.util.List;

public class NewsListWithCategoryResult extends BaseResult{
    List<NewsCard> data;
    public static class NewsListWithCategoryResponse extends BaseResponse<NewsListWithCategoryResult>{
        NewsListWithCategoryResult result;

        public List<NewsCard> getList(){
            return result == null ? null : result.data;
        }

        @Override
        public NewsListWithCategoryResult getResult() {
            return result;
        }
    }
}
