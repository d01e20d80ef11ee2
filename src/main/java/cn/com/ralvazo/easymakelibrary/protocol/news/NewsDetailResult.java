/*
 * Wraps one NewsDetail payload, and the nested response's getNews returns that same object typed
 * as News. Callers that need detail fields use getResult().getData() instead; getNews is null
 * without a result.
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import cn.com.ralvazo.easymakelibrary.bean.news.News;
import cn.com.ralvazo.easymakelibrary.bean.news.NewsDetail;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResult;

public class NewsDetailResult extends BaseResult{
    NewsDetail data;
    public NewsDetail getData(){
        return data;
    }

    public static class NewsDetailResponse extends BaseResponse<NewsDetailResult>{
        NewsDetailResult result;

        public News getNews(){
            return result == null ? null : result.data;
        }

        @Override
        public NewsDetailResult getResult() {
            return result;
        }
    }
}
