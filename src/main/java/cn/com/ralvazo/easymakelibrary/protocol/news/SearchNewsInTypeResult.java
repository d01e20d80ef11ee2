package cn.com.ralvazo.easymakelibrary.protocol.news;

import cn.com.ralvazo.easymakelibrary.bean.news.News;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResult;

import java.util.List;

/**
 * 新闻搜索结果
 */
public class SearchNewsInTypeResult extends BaseResult {
    List<News> data;

    public List<News> getData() {
        return data;
    }

    public static class SearchNewsInTypeResponse extends BaseResponse<SearchNewsInTypeResult> {
        SearchNewsInTypeResult result;

        @Override
        public SearchNewsInTypeResult getResult() {
            return result;
        }
    }
}
