/*
 * Adapts news-list requests from EMNews and RelateNewsRequest into the app's UI beans, wrapping
 * each library News, Guide or PushHistory in its EC3 counterpart before handing the list to the
 * caller's callback. Each load method returns an ENCancelable so the caller can abort it. Channel
 * lists fetched with an empty or "0" order are also written to an ENDiskCache under a key built
 * from the channel id, and loadCacheCategoryNewsList reads that key back on an AsyncTask. The
 * single recommended item works the same way through its own fixed cache key, written by
 * loadAITuijianNews and read by getCacheAITuijian.
 */
package cn.com.ralvazo.ec3model.news.loader;

import android.os.AsyncTask;
import android.text.TextUtils;

import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.appmodel.news.bean.UINewsGroup;
import cn.com.ralvazo.appmodel.news.bean.UIPushHistory;
import cn.com.ralvazo.appmodel.news.loader.INewsListLoader;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.EMNews;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.bean.news.Guide;
import cn.com.ralvazo.easymakelibrary.bean.news.News;
import cn.com.ralvazo.easymakelibrary.bean.news.NewsCardList;
import cn.com.ralvazo.easymakelibrary.bean.news.PushHistory;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.easymakelibrary.network.RequestDoneCallback;
import cn.com.ralvazo.easymakelibrary.protocol.ResultError;
import cn.com.ralvazo.easymakelibrary.protocol.news.NewsListResult;
import cn.com.ralvazo.easymakelibrary.protocol.news.RelateNewsRequest;
import cn.com.ralvazo.easymakelibrary.tools.Config;
import cn.com.ralvazo.ec3model.news.bean.EC3News;
import cn.com.ralvazo.ec3model.news.bean.EC3NewsGroup;
import cn.com.ralvazo.ec3model.news.bean.EC3PushHistory;
import cn.com.ralvazo.widget.cache.ENDiskCache;

import java.util.ArrayList;
import java.util.List;

public class EC3NewsListLoader implements INewsListLoader {

    /**
     * Disk cache key for a channel's first page. LoadCacheTask builds the same string inline, so
     * the two must change together. Example: channel "12" gives "channel_news_12".
     */
    private String getChannelNewsCacheName(String channelId) {
        return "channel_news_" + channelId;
    }

    @Override
    public ENCancelable loadGuideNewsList(String guideUid, String guideSign, int dataSize, final Callback<List<UINews>> callback) {
        // A null rows list reaches the caller as a null list, while an empty rows list gives an
        // empty list. Entries are wrapped as EC3News without a null check.
        return EMNews.loadGuideNewsList(guideUid, guideSign, dataSize, new Callback<List<News>>() {

            @Override
            public void onComplete(List<News> rows, IError error) {
                if (callback != null) {
                    List<UINews> list = null;
                    if (rows != null) {
                        list = new ArrayList<>();
                        for (News n : rows) {
                            list.add(new EC3News(n));
                        }
                    }
                    callback.onComplete(list, error);
                }
            }
        });
    }

    @Override
    public ENCancelable loadCategoryNewsList(final String cid, String sign, final String order, int dataSize, final Callback<List<UINewsGroup>> callback) {
        // Groups are built only when there is no error and the result is non-null. Otherwise the
        // caller gets null groups together with the error.
        return EMNews.loadChannelNewsList(cid, sign, order, dataSize, new Callback<NewsCardList>() {
            @Override
            public void onComplete(NewsCardList result, IError error) {
                List<UINewsGroup> card = null;
                if (error == null && result != null) {
                    card = EC3NewsGroup.createGroups(result.getList());
                    // Only the first page is cached: order null, empty or "0". Example: order "0"
                    // overwrites the channel's cache entry, while order "25" leaves it untouched.
                    // Caching happens even when callback is null.
                    if (TextUtils.isEmpty(order) || TextUtils.equals("0", order)) {
                        // cache first page
                        ENDiskCache.getCache(getChannelNewsCacheName(cid), NewsCardList.class).cache(result);
                    }
                }
                if (callback != null) {
                    callback.onComplete(card, error);
                }
            }
        });
    }

    @Override
    public ENCancelable loadRelateNewsList(String newsId, String lastId, int dataSize, final Callback<List<UINews>> callback) {
        // The queued request object is itself returned as the ENCancelable.
        RelateNewsRequest request = new RelateNewsRequest(newsId, lastId, dataSize);
        request.queue(new RequestDoneCallback<RelateNewsRequest, NewsListResult.NewsListResponse>() {
            @Override
            public void onRequestDone(RelateNewsRequest request, NewsListResult.NewsListResponse result, IError error) {
                if (callback != null) {
                    List<UINews> list = null;
                    // A non-null response whose list is null gives an empty list, while a null
                    // response gives a null list.
                    if (result != null) {
                        list = new ArrayList<>();
                        List<News> rows = result.getList();
                        if (rows != null) {
                            for (News item : rows) {
                                list.add(new EC3News(item));
                            }
                        }

                    }
                    callback.onComplete(list, error);
                }
            }
        });
        return request;
    }

    @Override
    public ENCancelable loadJinYunNewsList(final String cid, String sign, final String order, int dataSize, final Callback<List<UINewsGroup>> callback) {
        // Same flow as loadCategoryNewsList. It writes first pages to the same per-channel key, so
        // for a given cid it overwrites whatever the other channel loaders cached.
        return EMNews.loadChannelNewsList(cid, sign, order, dataSize, new Callback<NewsCardList>() {
            @Override
            public void onComplete(NewsCardList result, IError error) {
                List<UINewsGroup> card = null;
                if (error == null && result != null) {
                    card = EC3NewsGroup.createGroups(result.getList());
                    if (TextUtils.isEmpty(order) || TextUtils.equals("0", order)) {
                        // cache first page
                        ENDiskCache.getCache(getChannelNewsCacheName(cid), NewsCardList.class).cache(result);
                    }
                }
                if (callback != null) {
                    callback.onComplete(card, error);
                }
            }
        });
    }

    @Override
    public ENCancelable loadJCloudNewsList(final String cid, String sign, final String order, int dataSize, final Callback<List<UINewsGroup>> callback) {
        // Identical to loadCategoryNewsList, including caching the first page under the same
        // channel key.
        return EMNews.loadChannelNewsList(cid, sign, order, dataSize, new Callback<NewsCardList>() {
            @Override
            public void onComplete(NewsCardList result, IError error) {
                List<UINewsGroup> card = null;
                if (error == null && result != null) {
                    card = EC3NewsGroup.createGroups(result.getList());
                    if (TextUtils.isEmpty(order) || TextUtils.equals("0", order)) {
                        // cache first page
                        ENDiskCache.getCache(getChannelNewsCacheName(cid), NewsCardList.class).cache(result);
                    }
                }
                if (callback != null) {
                    callback.onComplete(card, error);
                }
            }
        });
    }

    @Override
    public ENCancelable loadTopicGuideList(String tid, String sign, int dataSize, final Callback<List<UINewsGroup>> callback) {
        // Each returned Guide becomes one EC3NewsGroup, and null entries are not filtered out. A
        // null result is passed on as a null list.
        return EMNews.loadTopicGuideList(tid, sign, dataSize, 5, new Callback<List<Guide>>() {

            @Override
            public void onComplete(List<Guide> result, IError error) {
                if (callback != null) {
                    List<UINewsGroup> list = null;
                    if (result != null) {
                        list = new ArrayList<>();
                        for (Guide g : result) {
                            list.add(new EC3NewsGroup(g));
                        }

                    }
                    callback.onComplete(list, error);
                }
            }
        });
    }

    @Override
    public ENCancelable loadServiceList(final Callback<List<UINews>> callback) {
        // Stays null when no service id is configured, so in that case the caller gets no handle
        // to cancel.
        ENCancelable cancelable = null;
        String serviceId = Config.curConfig().getServiceId();
        // Without a configured service id the callback fires synchronously, before this method
        // returns. It receives a null list and a ResultError with code -9999.
        if (TextUtils.isEmpty(serviceId)) {
            if (callback != null) {
                callback.onComplete(null, new ResultError(-9999, null));
            }
        } else {
            // The configured service id is passed as the guide uid, with a null sign and a fixed
            // size of 5. Null News entries are skipped.
            cancelable = EMNews.loadGuideNewsList(serviceId, null, 5, new Callback<List<News>>() {

                @Override
                public void onComplete(List<News> result, IError error) {
                    if (callback != null) {
                        List<UINews> list = null;
                        if (result != null) {
                            list = new ArrayList<>();
                            for (News news : result) {
                                if (news != null) {
                                    list.add(new EC3News(news));
                                }
                            }
                        }
                        callback.onComplete(list, error);
                    }
                }
            });
        }
        return cancelable;
    }

    @Override
    public UINews getCacheAITuijian() {
        // Reads on the calling thread from the key that loadAITuijianNews writes. Returns null
        // when loadCache yields nothing.
        News news = ENDiskCache.getCache("ai_tuijian_news", News.class).loadCache();
        return news == null ? null : new EC3News(news);
    }

    @Override
    public ENCancelable loadCacheCategoryNewsList(String cid, Callback<List<UINewsGroup>> callback) {
        // The AsyncTask itself serves as the ENCancelable. Under AsyncTask's rules, execute() must
        // be called on the main thread.
        LoadCacheTask loadCacheTask = new LoadCacheTask(cid, callback);
        loadCacheTask.execute();
        return loadCacheTask;
    }

    @Override
    public ENCancelable loadAITuijianNews(final Callback<UINews> callback) {
        // Requests one item from a fixed guide uid. Only the first News, if any, is delivered.
        return EMNews.loadGuideNewsList("100038182", null, 1, new Callback<List<News>>() {

            @Override
            public void onComplete(List<News> result, IError error) {
                News news = result != null && !result.isEmpty() ? result.get(0) : null;
                if (callback != null) {
                    callback.onComplete(news != null ? new EC3News(news) : null, error);
                }
                // The cache write runs after the callback and regardless of error. A failed or
                // empty load passes null to cache() under the key that getCacheAITuijian reads.
                ENDiskCache.getCache("ai_tuijian_news", News.class).cache(news);
            }
        });
    }

    @Override
    public ENCancelable loadNewSugestNews(Callback<List<UINews>> callback) {
        // The newest page is simply the older-page query with lastId "0".
        return loadOldSugestNews("0", callback);
    }

    @Override
    public ENCancelable loadOldSugestNews(String lastId, final Callback<List<UINews>> callback) {
        // Page size is fixed at 15 whatever the caller wants, and null entries are dropped.
        return EMNews.loadSugestNews(lastId, 15, new Callback<List<News>>() {

            @Override
            public void onComplete(List<News> result, IError error) {
                if (callback != null) {
                    List<UINews> list = null;
                    if (result != null) {
                        list = new ArrayList<>();
                        for (News news : result) {
                            if (news != null) {
                                list.add(new EC3News(news));
                            }
                        }
                    }
                    callback.onComplete(list, error);
                }
            }
        });
    }

    @Override
    public ENCancelable loadPushHistory(String lastId, int dataSize, final Callback<List<UIPushHistory>> callback) {
        // Each PushHistory is wrapped as EC3PushHistory. A null result reaches the caller as a
        // null list.
        return EMNews.loadPushHistory(lastId, dataSize, new Callback<List<PushHistory>>() {

            @Override
            public void onComplete(List<PushHistory> result, IError error) {
                if (callback != null) {
                    List<UIPushHistory> list = null;
                    if (result != null) {
                        list = new ArrayList<>();
                        for (PushHistory history : result) {
                            list.add(new EC3PushHistory(history));
                        }
                    }
                    callback.onComplete(list, error);
                }
            }
        });
    }

    /**
     * Reads a channel's cached first page in doInBackground and converts it to groups in
     * onPostExecute. The error argument it delivers is always null, so a missing cache shows up
     * only as a null list.
     */
    static class LoadCacheTask extends AsyncTask<Void,Void,NewsCardList> implements ENCancelable {
        String channelId;
        Callback<List<UINewsGroup>> callback;

        public LoadCacheTask(String channelId,Callback<List<UINewsGroup>> callback){
            this.channelId = channelId;
            this.callback = callback;
        }

        @Override
        public void cancel() {
            // Clearing the callback first means onPostExecute delivers nothing, even if the read
            // has already finished. cancel(true) then also requests interruption of the background
            // read.
            callback = null;
            super.cancel(true);
        }

        @Override
        protected NewsCardList doInBackground(Void... params) {
            // This key must match getChannelNewsCacheName, or cached pages will never be found.
            return ENDiskCache.getCache("channel_news_"+channelId,NewsCardList.class).loadCache();
        }

        @Override
        protected void onPostExecute(NewsCardList newsCardList) {
            if(callback != null) {
                callback.onComplete(newsCardList == null ? null : EC3NewsGroup.createGroups(newsCardList.getList()),null);
            }
        }
    }
}
