/*
 * Declares requests about single news items: detail, attachments, praise, collect, not-interested
 * feedback, favourite types and lists, and interest tags. createSimpleNews builds a UINews from an
 * id and a title with no Callback, so it answers at once; every other method takes a Callback and
 * returns an ENCancelable.
 */
package cn.com.ralvazo.appmodel.news.loader;

import cn.com.ralvazo.appmodel.news.bean.UIAttachment;
import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.appmodel.news.bean.UITag;
import cn.com.ralvazo.appmodel.search.bean.UISearchType;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;

import java.util.List;

/**
 * Source of single news items, their operations, favourites and interest tags, created by
 * AppModel's loader factory.
 */
public interface INewsLoader {

    UINews createSimpleNews(String id, String title);

    ENCancelable loadNewsDetail(String newsId, String extraData, Callback<UINews> callback);

    ENCancelable loadAttachment(String attachmentId, Callback<UIAttachment> callback);

    ENCancelable praiseNews(String newsId, boolean praise, Callback<Void> callback);

    ENCancelable collectionNews(String newsId, boolean collectionStatus, Callback<Void> callback);

    /**
     * The tags chosen by the user go with the news id in one request.
     */
    ENCancelable notInterestNews(String newsId, List<UITag> tagList, Callback<Void> callback);

    /**
     * Favourite types reuse the UISearchType bean, which covers both search results and
     * favourites.
     */
    ENCancelable loadCollectType(Callback<List<UISearchType>> callback);

    /**
     * Pages like the news lists, by the lastId of the previous page and dataSize.
     */
    ENCancelable loadCollectNewsByType(String typeId, String lastId, int dataSize, Callback<List<UINews>> callback);

    ENCancelable loadInterestTags(Callback<List<UITag>> callback);

    ENCancelable loadNoInterestTags(Callback<List<UITag>> callback);

    /**
     * @param statusInterest 1 感兴趣, 2 不感兴趣, 0 未定义
     */
    ENCancelable setTagState(UITag tag, int statusInterest, Callback<Void> callback);
}
