/*
 * A single shared facade for news data. Each public method hands its arguments to one of two
 * loaders that the AppModel loader factory supplies, and returns the loader's cancelable handle.
 * newsLoader covers single-news actions: simple news, detail, attachment, praise, collections and
 * tags. newsListLoader covers the list feeds, push history and cached recommendations. Only
 * loadSugestNewsFirst adds logic of its own, by chaining two list requests behind one handle.
 */
package cn.com.ralvazo.appmodel.news;

import cn.com.ralvazo.appmodel.AppModel;
import cn.com.ralvazo.appmodel.CancelWrapper;
import cn.com.ralvazo.appmodel.news.bean.UIAttachment;
import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.appmodel.news.bean.UINewsGroup;
import cn.com.ralvazo.appmodel.news.bean.UIPushHistory;
import cn.com.ralvazo.appmodel.news.bean.UITag;
import cn.com.ralvazo.appmodel.news.loader.INewsListLoader;
import cn.com.ralvazo.appmodel.news.loader.INewsLoader;
import cn.com.ralvazo.appmodel.search.bean.UISearchType;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;

import java.util.List;

public class NewsModel {

	/**
	 * An enum holder: the JVM creates INSTANCE once, when get() first touches Model, and that
	 * initialisation is thread-safe.
	 */
	enum Model {
		INSTANCE(new NewsModel());

		NewsModel instance;

		Model(NewsModel model) {
			this.instance = model;
		}
	}

	public static NewsModel get() {
		return Model.INSTANCE.instance;
	}

	/**
	 * Both loaders are fetched once, when the single instance is built, and then kept for every
	 * call.
	 */
	INewsLoader newsLoader = AppModel.getLoaderFactory().createNewsLoader();
	INewsListLoader newsListLoader = AppModel.getLoaderFactory().createNewsListLoader();

	private NewsModel() {
	}

	public UINews createSimpleNews(String title, String content) {
		return newsLoader.createSimpleNews(title, content);
	}

	/**
	 * 加载新闻列表的缓存数据
	 *
	 * @param contentId
	 * @param callback
	 * @return
	 */
	public ENCancelable loadCacheNewsList(String contentId, Callback<List<UINewsGroup>> callback) {
		return newsListLoader.loadCacheCategoryNewsList(contentId, callback);
	}

	/**
	 * Pages by pageNo; loadJCloudNewsList below takes an item count instead.
	 */
	public ENCancelable loadCategoryNewsList(String channelId, String dataId, String lastNewsTime, int pageNo, Callback<List<UINewsGroup>> callback) {
		return newsListLoader.loadCategoryNewsList(channelId, dataId, lastNewsTime, pageNo, callback);
	}

	public ENCancelable loadJCloudNewsList(String channelId, String dataId, String lastNewsTime, int count, Callback<List<UINewsGroup>> callback) {
		return newsListLoader.loadJCloudNewsList(channelId, dataId, lastNewsTime, count, callback);
	}

	public ENCancelable loadJinYunNewsList(String channelId, String dataId, String lastNewsTime, int pageNo, Callback<List<UINewsGroup>> callback) {
		return newsListLoader.loadJinYunNewsList(channelId, dataId, lastNewsTime, pageNo, callback);
	}

	/**
	 * Pages by cursor: the last item's id and index mark where the next page starts.
	 */
	public ENCancelable loadGuideNewsList(String groupId, String lastId, int lastIndex, Callback<List<UINews>> callback) {
		return newsListLoader.loadGuideNewsList(groupId, lastId, lastIndex, callback);
	}

	public ENCancelable loadTopicGuideList (String channelId, String lastId, int lastIndex, Callback<List<UINewsGroup>> callback) {
		return newsListLoader.loadTopicGuideList(channelId, lastId, lastIndex, callback);
	}

	/**
	 * Synchronous: returns whatever the list loader has cached and starts no request.
	 */
	public UINews getAITuijian(){
	    return newsListLoader.getCacheAITuijian();
	}

	public ENCancelable loadAITuijianNews(Callback<UINews> callback){
	    return newsListLoader.loadAITuijianNews(callback);
	}

	public ENCancelable loadSugestNewsNew(Callback<List<UINews>> callback) {
		return newsListLoader.loadNewSugestNews(callback);
	}

	public ENCancelable loadSugestNewsOld(String lastId, Callback<List<UINews>> callback) {
		return newsListLoader.loadOldSugestNews(lastId, callback);
	}

	/**
	 * Asks first for the newest suggestions. If that succeeds with nothing, it falls back to the
	 * older list starting from "-1". The returned wrapper always holds the request in flight, so a
	 * caller's cancel reaches whichever of the two is running.
	 */
	public ENCancelable loadSugestNewsFirst(final Callback<List<UINews>> callback) {
		final CancelWrapper wrapper = new CancelWrapper(null);
		Callback<List<UINews>> subCallback = new Callback<List<UINews>>() {
			@Override
			public void onComplete(List<UINews> uiNewses, IError error) {
				// Falls back only on a clean empty result. For example, an empty list with an
				// error goes straight to the caller, and so does a non-empty list.
				if (error == null && (uiNewses == null || uiNewses.isEmpty())) {
					// Hands the caller's callback straight to the fallback request and swaps the
					// wrapper's target to that request's cancelable.
					wrapper.setCancelable(newsListLoader.loadOldSugestNews("-1", callback));
				} else {
					if (callback != null) {
						callback.onComplete(uiNewses, error);
					}
				}
			}
		};
		ENCancelable cancelable = newsListLoader.loadNewSugestNews(subCallback);
		// Stores the first request's handle so that cancelling before any reply stops it.
		wrapper.setCancelable(cancelable);
		return wrapper;
	}

	public ENCancelable loadRelateNewsList(String currentId, String contentId, int pageNo, Callback<List<UINews>> callback) {
		return newsListLoader.loadRelateNewsList(currentId, contentId, pageNo, callback);
	}

	public ENCancelable loadServiceList(Callback<List<UINews>> callback) {
		return newsListLoader.loadServiceList(callback);
	}

	/**
	 * Pages push history by the last item's time and index.
	 */
	public ENCancelable loadPushHistory(String lastTime, int lastIndex, Callback<List<UIPushHistory>> callback) {
		return newsListLoader.loadPushHistory(lastTime, lastIndex, callback);
	}

	public ENCancelable loadNewsDetail(String newsId, String contentId, Callback<UINews> callback) {
		return newsLoader.loadNewsDetail(newsId, contentId, callback);
	}

	public ENCancelable loadAttachment(String newsId, Callback<UIAttachment> callback) {
		return newsLoader.loadAttachment(newsId, callback);
	}

	/**
	 * isCancel is passed on unchanged, so the loader decides whether this adds or removes the
	 * praise.
	 */
	public ENCancelable praiseNews(String newsId, boolean isCancel, final Callback<Void> callback) {
		return newsLoader.praiseNews(newsId, isCancel, callback);
	}

	public ENCancelable loadCollectType(Callback<List<UISearchType>> callback) {
		return newsLoader.loadCollectType(callback);
	}

	public ENCancelable loadCollectNewsByType(String type, String lastNews, int pageSize, Callback<List<UINews>> callback) {
		return newsLoader.loadCollectNewsByType(type, lastNews, pageSize, callback);
	}

	/**
	 * state is passed on unchanged to the loader, which interprets it.
	 */
	public ENCancelable collectionNews(String id, boolean state, final Callback<Void> callback) {
		return newsLoader.collectionNews(id, state, callback);
	}

	public ENCancelable loadInterestTags(Callback<List<UITag>> callback) {
		return newsLoader.loadInterestTags(callback);
	}

	public ENCancelable loadNoInterestTags(Callback<List<UITag>> callback) {
		return newsLoader.loadNoInterestTags(callback);
	}

	public ENCancelable notInterestNews(String newsId, List<UITag> tags, final Callback<Void> callback) {
		return newsLoader.notInterestNews(newsId, tags, callback);
	}

	public ENCancelable setTagState(UITag tag, int state, final Callback<Void> callback) {
		return newsLoader.setTagState(tag, state, callback);
	}
}
