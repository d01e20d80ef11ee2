/*
 * Defines the contract SearchModel uses to fetch hot keywords, auto-complete suggestions and
 * search results. Every method takes a callback for its result and returns an ENCancelable handle.
 * SearchModel forwards its calls here one to one; hot keywords are the exception, since it caches
 * them first.
 */
package cn.com.ralvazo.appmodel.search.loader;

import cn.com.ralvazo.appmodel.channel.bean.UIChannel;
import cn.com.ralvazo.appmodel.news.bean.UITag;
import cn.com.ralvazo.appmodel.search.HotKeywords;
import cn.com.ralvazo.appmodel.search.bean.UISearchResult;
import cn.com.ralvazo.appmodel.search.bean.UISearchType;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;

import java.util.List;

public interface ISearchLoader {
    /**
     * Returns the raw HotKeywords object. SearchModel caches it to disk and extracts the keyword
     * list from it.
     */
    ENCancelable loadHotKeywords(Callback<HotKeywords> callback);

    /**
     * Each auto-complete method delivers plain suggestion strings for the typed keywords.
     */
    ENCancelable loadAutoCompleteNews(String keywords, Callback<List<String>> callback);

    ENCancelable loadAutoCompleteJCloud(String keywords, Callback<List<String>> callback);

    ENCancelable loadAutoCompleteTag(String keywords, Callback<List<String>> callback);

    ENCancelable loadAutoCompleteJinYun(String keywords, Callback<List<String>> callback);

    ENCancelable searchGzsWithKeywords(String keywords, String sign, int lastId, Callback<List<UIChannel>> callback);

    ENCancelable searchCloudUpWithKeywords(String keywords, String sign, int lastId, Callback<List<UIChannel>> callback);

    /**
     * Same as the following overload but without a lastId argument.
     */
    ENCancelable searchJinyunWithKeywords(String keywords, String sign, Callback<List<UIChannel>> callback);

    ENCancelable searchJinyunWithKeywords(String keywords, String sign, int lastId, Callback<List<UIChannel>> callback);


    /**
     * 根据搜索的type搜索内容
     * @param callback 回调
     * @return 搜索结果
     */
    ENCancelable searchTypeWithKeywords( String keywords,Callback<List<UISearchType>> callback);

    /**
     * 标签搜索
     * @param callback 回调
     */
    ENCancelable searchTagWithKeywords(String keywords, Callback<List<UITag>> callback);

    /**
     * 根据搜索类型加载搜索结果
     * @param searchType
     * @param keywords
     */
    ENCancelable searchWithKeywordsAndType(String searchType, String tagId,String keywords, int lastId,  Callback<UISearchResult> callback);
}
