/*
 * Builds a UISearchResult from either of two search responses. Only the news response contributes
 * items, each wrapped as EC3News in the constructor, and getNewsList returns that same list every
 * time.
 */
package cn.com.ralvazo.ec3model.search.bean;

import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.appmodel.search.bean.UISearchResult;
import cn.com.ralvazo.easymakelibrary.bean.news.News;
import cn.com.ralvazo.easymakelibrary.protocol.news.SearchChannelInTypeResult;
import cn.com.ralvazo.easymakelibrary.protocol.news.SearchNewsInTypeResult;
import cn.com.ralvazo.ec3model.news.bean.EC3News;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of search results. A channel search holds no news, so its news list is empty.
 */
public class EC3SearchResult implements UISearchResult {

    private List<UINews> newsList = new ArrayList<>();

    /**
     * The channel result is ignored, so this constructor leaves the news list empty.
     */
    public EC3SearchResult(SearchChannelInTypeResult result) {
    }

    public EC3SearchResult(SearchNewsInTypeResult result) {
        List<News> data = result.getData();
        if (data != null) {
            for (News news : data) {
                // Null entries in the response data are dropped rather than wrapped.
                if (news != null) {
                    newsList.add(new EC3News(news));
                }
            }
        }
    }

    @Override
    public List<UINews> getNewsList() {
        return newsList;
    }
}
