package cn.com.ralvazo.appmodel.search.bean;

import cn.com.ralvazo.appmodel.news.bean.UINews;

import java.util.List;

/**
 * One page of search results.
 */
public interface UISearchResult {

    List<UINews> getNewsList();
}
