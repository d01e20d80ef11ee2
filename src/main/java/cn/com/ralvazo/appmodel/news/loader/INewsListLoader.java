/*
 * Declares the news list requests. Every list method takes a Callback and returns an ENCancelable;
 * getCacheAITuijian instead returns an item directly. Several lists page by a size and a position
 * taken from the previous page, such as a sign or the last item's id.
 */
package cn.com.ralvazo.appmodel.news.loader;

import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.appmodel.news.bean.UINewsGroup;
import cn.com.ralvazo.appmodel.news.bean.UIPushHistory;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;

import java.util.List;

/**
 * Source of news lists, created by AppModel's loader factory.
 */
public interface INewsListLoader {

    /**
     * The category, JinYun and JCloud variants share one signature: channel id, sign, order and
     * page size, delivering groups of news.
     */
    ENCancelable loadCategoryNewsList(String cid, String sign, String order, int dataSize, Callback<List<UINewsGroup>> callback);

    ENCancelable loadJinYunNewsList(String cid, String sign, String order, int dataSize, Callback<List<UINewsGroup>> callback);

    ENCancelable loadJCloudNewsList(String cid, String sign, String order, int dataSize, Callback<List<UINewsGroup>> callback);

    /**
     * The cached first page of a channel, delivered on the main thread.
     */
    ENCancelable loadCacheCategoryNewsList(String cid, Callback<List<UINewsGroup>> callback);

    ENCancelable loadGuideNewsList(String guideUid, String guideSign, int dataSize, Callback<List<UINews>> callback);

    ENCancelable loadTopicGuideList(String tid, String sign, int dataSize, Callback<List<UINewsGroup>> callback);

    ENCancelable loadRelateNewsList(String newsId, String lastId, int dataSize, Callback<List<UINews>> callback);

    ENCancelable loadServiceList(Callback<List<UINews>> callback);

    /**
     * Takes no Callback, so it answers on the calling thread, while loadAITuijianNews below
     * fetches the item through a callback.
     */
    UINews getCacheAITuijian();

    ENCancelable loadAITuijianNews(Callback<UINews> callback);

    ENCancelable loadNewSugestNews(Callback<List<UINews>> callback);

    /**
     * Pages with the previous page's lastId, while loadNewSugestNews takes no position.
     */
    ENCancelable loadOldSugestNews(String lastId, Callback<List<UINews>> callback);

    /**
     * Results come grouped per push date as UIPushHistory, paged by lastId and dataSize.
     */
    ENCancelable loadPushHistory(String lastId, int dataSize, Callback<List<UIPushHistory>> callback);
}
