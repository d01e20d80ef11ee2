/*
 * Holds a list of News items. The nested response delegates to the result's getList, so both
 * layers return the same list; the response returns null when it has no result.
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import cn.com.ralvazo.easymakelibrary.bean.news.News;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResult;

import java.util.List;

public class NewsListResult extends BaseResult {
    List<News> data;

    public List<News> getList(){
        return data;
    }

    public static class NewsListResponse extends BaseResponse<NewsListResult>{
        NewsListResult result;

        public List<News> getList(){
            return result == null ? null : result.getList();
        }

        @Override
        public NewsListResult getResult() {
            return result;
        }
    }
}
