/*
 * Holds a news search reply: the response wraps a result whose data is a list of News.
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import cn.com.ralvazo.easymakelibrary.bean.news.News;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BasicResult;

import java.util.List;

/**
 * 新闻搜索结果
 */
public class SearchNewsInTypeResult extends BasicResult<List<News>> {
    public static class SearchNewsInTypeResponse extends BaseResponse<SearchNewsInTypeResult> {
        /**
         * getResult hands back this field directly, with no copy or default, so it is null unless
         * set.
         */
        SearchNewsInTypeResult result;

        @Override
        public SearchNewsInTypeResult getResult() {
            return result;
        }
    }
}
