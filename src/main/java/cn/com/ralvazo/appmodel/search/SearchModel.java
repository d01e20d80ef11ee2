/*
 * Serves as the front for search features. It holds one shared instance that forwards each search
 * and auto-complete request to a loader taken from the app's loader factory. It also keeps the
 * latest hot keywords: loadHotKeywords stores a successful result in memory and in a lazily
 * created disk cache, then delivers the stored keywords and any error on the main thread. The
 * other methods pass their arguments straight through and return the loader's cancel handle, so
 * callback threading for them depends on the loader.
 */
package cn.com.ralvazo.appmodel.search;

import android.os.Handler;
import android.os.Looper;

import cn.com.ralvazo.appmodel.AppModel;
import cn.com.ralvazo.appmodel.channel.bean.UIChannel;
import cn.com.ralvazo.appmodel.news.bean.UITag;
import cn.com.ralvazo.appmodel.search.bean.UISearchResult;
import cn.com.ralvazo.appmodel.search.bean.UISearchType;
import cn.com.ralvazo.appmodel.search.loader.ISearchLoader;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.widget.cache.ENDiskCache;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * 搜索模块的功能类
 */
public class SearchModel {


    /**
     * 新闻
     */
    public static final int TYPE_NEWS = 0;
    /**
     * 金云端搜索
     */
    public static final int TYPE_JINYUN = 1;
    /**
     * 标签搜索
     */
    public static final int TYPE_TAG = 2;
    /**
     * 金云直投搜索
     */
    public static final int TYPE_CLOUD = 3;


    /**
     * Source retention means this annotation exists only for compile-time checks and carries
     * nothing at runtime. It declares no members.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface HistoryType {}

    /**
     * The enum constant is created once, when the JVM first initializes this enum, so every call
     * to get() returns the same SearchModel.
     */
    enum Model{
        INSTANCE(new SearchModel());
        SearchModel instance;
        Model(SearchModel model){
            this.instance = model;
        }
    }

    /**
     * The constructor is private, so get() is the way to reach the instance.
     */
    private SearchModel(){
    }

    public static SearchModel get(){
        return SearchModel.Model.INSTANCE.instance;
    }

    /**
     * Holds the last successfully loaded hot keywords and stays null until the first successful
     * load.
     */
    List<String> hotKeys;
    Handler uiHandler = new Handler(Looper.getMainLooper());

    /**
     * Field initializers run while the singleton is being constructed, so AppModel's loader
     * factory must be ready before the first get().
     */
    ISearchLoader searchLoader = AppModel.getLoaderFactory().createSearchLoader();
    static ENDiskCache<HotKeywords> hotKeywordsCache;

    /**
     * The cache is created on first use under a fixed name and reused afterwards.
     */
    static ENDiskCache<HotKeywords> getHotKeywordsCache(){
        if(hotKeywordsCache == null){
            hotKeywordsCache = ENDiskCache.getCache("search_hot_keywords", HotKeywords.class);
        }
        return hotKeywordsCache;
    }

    public List<String> getHotKeywords() {
        return hotKeys;
    }


    /**
     * 获取热搜标签
     * @param callback 回调
     */
    public ENCancelable loadHotKeywords(final Callback<List<String>> callback){
        return searchLoader.loadHotKeywords(new Callback<HotKeywords>() {
            @Override
            public void onComplete(HotKeywords keywords, IError error) {
                // On an error the cache and hotKeys stay as they were, so the callback then
                // receives the previously loaded keywords (or null) together with the error.
                if(error == null){
                    getHotKeywordsCache().cache(keywords);
                    if(keywords == null){
                        hotKeys = null;
                    }else{
                        hotKeys = keywords.getKeywords();
                    }
                }
                // Posting through a main-looper handler makes the callback run on the UI thread,
                // whichever thread the loader completes on.
                uiHandler.post(new Runnable(){
                    @Override
                    public void run() {
                        if(callback != null){
                            callback.onComplete(getHotKeywords(), error);
                        }
                    }
                });
            }
        });
    }


    /**
     * 根据搜索的type搜索内容
     * @param searchType 搜索的类型：金云：1 标签：2 金云直投：3
     * @return 搜索结果
     */
    public ENCancelable searchTypeWithKeywords(String searchType, Callback<List<UISearchType>> callback) {
        // The string passed here as searchType goes into the loader's keywords parameter.
        return searchLoader.searchTypeWithKeywords(searchType,callback);
    }

    /**
     * 标签搜索
     * @param keywords
     */
    public ENCancelable searchTagWithKeywords(String keywords, Callback<List<UITag>> callback) {
        return searchLoader.searchTagWithKeywords(keywords,callback);
    }

    /**
     * 根据搜索类型加载搜索结果
     * @param searchType
     * @param keywords
     * @param lastId
     */
    public ENCancelable searchWithKeywordsAndType(String searchType,String tagId,String keywords, int lastId,  Callback<UISearchResult> callback) {
        // Every argument, including tagId and lastId, is passed to the loader unchanged.
        return searchLoader.searchWithKeywordsAndType(searchType,tagId,keywords,lastId,callback);
    }

    /**
     * 金云端搜索
     * @param keywords
     * @param sign
     * @param lastId
     */
    public ENCancelable searchJinYunWithKeywords(String keywords, String sign, int lastId, final Callback<List<UIChannel>> callback) {
        // This is the variant that takes lastId; the three-argument version below omits it.
        return searchLoader.searchJinyunWithKeywords(keywords,sign,lastId,callback);
    }

    /**
     * 金云直投搜索
     * @param keywords
     * @param sign
     * @param lastId
     */
    public ENCancelable searchCloudUpWithKeywords(String keywords, String sign, int lastId, final Callback<List<UIChannel>> callback) {
        // Delegates unchanged, with a callback of the same UIChannel list type as the other
        // channel searches.
        return searchLoader.searchCloudUpWithKeywords(keywords,sign,lastId,callback);
    }

    /**
     *动态资讯搜索
     * @param keywords
     * @param sign
     * @param lastId
     */
    public ENCancelable searchGzsWithKeywords(String keywords, String sign, int lastId, Callback<List<UIChannel>> callback) {
        // Delegates unchanged to the loader's searchGzsWithKeywords.
        return searchLoader.searchGzsWithKeywords(keywords,sign,lastId,callback);
    }

    /**
     *金云端搜索联想
     * @param keywords
     */
    public ENCancelable loadAutoCompleteJinYun(String keywords, Callback<List<String>> callback) {
        // The four auto-complete methods differ only in which loader method they call, and each
        // returns a list of suggestion strings.
        return searchLoader.loadAutoCompleteJinYun(keywords,callback);
    }

    /**
     * 标签搜索联想
     * @param keywords
     */
    public ENCancelable loadAutoCompleteTag(String keywords, Callback<List<String>> callback) {
        return searchLoader.loadAutoCompleteTag(keywords,callback);
    }

    /**
     *金云直投搜索联想
     * @param keywords
     */
    public ENCancelable loadAutoCompleteJCloud(String keywords, Callback<List<String>> callback) {
        return searchLoader.loadAutoCompleteJCloud(keywords,callback);
    }

    /**
     * 新闻搜索联想
     * @param keywords
     */
    public ENCancelable loadAutoCompleteNews(String keywords, Callback<List<String>> callback) {
        return searchLoader.loadAutoCompleteNews(keywords,callback);
    }

    /**
     * 金云端搜索
     * @param keywords
     * @param sign
     */
    public ENCancelable searchJinyunWithKeywords(final String keywords,final String sign, final Callback<List<UIChannel>> callback) {
       // An overload without lastId that maps to the loader's matching three-argument method.
       return searchLoader.searchJinyunWithKeywords(keywords,sign,callback);
    }
}
