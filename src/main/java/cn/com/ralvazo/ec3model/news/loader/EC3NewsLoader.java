/*
 * Implements the single-news operations (collect, praise, not-interested marking, detail,
 * attachment, tag lists and collected-news listings). It delegates to EMNews or a
 * TagOperationRequest and converts library beans into EC3 UI wrappers. Each method returns the
 * library's ENCancelable. The converting callbacks pass the library error through unchanged and
 * deliver nothing when the caller's callback is null.
 */
package cn.com.ralvazo.ec3model.news.loader;

import cn.com.ralvazo.appmodel.news.bean.UIAttachment;
import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.appmodel.news.bean.UITag;
import cn.com.ralvazo.appmodel.news.loader.INewsLoader;
import cn.com.ralvazo.appmodel.search.bean.UISearchType;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.EMNews;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.bean.news.Attachment;
import cn.com.ralvazo.easymakelibrary.bean.news.News;
import cn.com.ralvazo.easymakelibrary.bean.news.Tag;
import cn.com.ralvazo.easymakelibrary.bean.news.TypeItem;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.easymakelibrary.network.RequestDoneCallback;
import cn.com.ralvazo.easymakelibrary.protocol.EmptyResponse;
import cn.com.ralvazo.easymakelibrary.protocol.news.TagOperationRequest;
import cn.com.ralvazo.ec3model.news.bean.EC3Attachment;
import cn.com.ralvazo.ec3model.news.bean.EC3News;
import cn.com.ralvazo.ec3model.news.bean.EC3Tag;
import cn.com.ralvazo.ec3model.search.bean.EC3SearchType;

import java.util.ArrayList;
import java.util.List;

public class EC3NewsLoader implements INewsLoader {

    @Override
    public UINews createSimpleNews(String id, String title) {
        // Wraps a News built from only an id and a title, with null as its third argument.
        return new EC3News(new News(id, title, null));
    }

    @Override
    public ENCancelable collectionNews(String newsId, boolean collectionStatus, Callback<Void> callback) {
        // The caller's callback goes straight to EMNews with no wrapping, so its null handling is
        // the library's.
        return EMNews.collectNews(newsId, collectionStatus, callback);
    }

    @Override
    public ENCancelable notInterestNews(String newsId, List<UITag> tagList, Callback<Void> callback) {
        // A null tagList still sends an empty list, never null. Each UITag is copied into a
        // library Tag by id and name.
        List<Tag> list = new ArrayList<Tag>();
        if (tagList != null) {
            for (UITag item : tagList) {
                list.add(new Tag(item.getId(), item.getName()));
            }
        }
        return EMNews.notInterestNews(newsId, list, callback);
    }

    @Override
    public ENCancelable praiseNews(String newsId, boolean praise, Callback<Void> callback) {
        return EMNews.praiseNews(newsId, praise, callback);
    }

    @Override
    public ENCancelable loadNewsDetail(String newsId, String extraData, final Callback<UINews> callback) {
        return EMNews.loadNewsDetail(newsId, new Callback<News>() {

            @Override
            public void onComplete(News result, IError error) {
                if (callback != null) {
                    // A null result is passed on as null together with the error.
                    callback.onComplete(result == null ? null : new EC3News(result), error);
                }
            }
        });
    }

    @Override
    public ENCancelable loadAttachment(String attachmentId, final Callback<UIAttachment> callback) {
        return EMNews.loadAttachment(attachmentId, new Callback<Attachment>() {
            @Override
            public void onComplete(Attachment result, IError error) {
                if (callback != null) {
                    callback.onComplete(result == null ? null : new EC3Attachment(result), error);
                }
            }
        });
    }

    @Override
    public ENCancelable loadInterestTags(Callback<List<UITag>> callback) {
        // Interest tags are type 1, and loadNoInterestTags asks the same helper for type 0.
        return loadTags(1, callback);
    }

    @Override
    public ENCancelable loadNoInterestTags(Callback<List<UITag>> callback) {
        return loadTags(0, callback);
    }

    private ENCancelable loadTags(int type, final Callback<List<UITag>> callback) {
        // Each Tag becomes an EC3Tag. A null result gives a null list and an empty one gives an
        // empty list.
        return EMNews.loadMyTags(type, new Callback<List<Tag>>() {
            @Override
            public void onComplete(List<Tag> result, IError error) {
                if (callback != null) {
                    List<UITag> list = null;
                    if (result != null) {
                        list = new ArrayList<>();
                        for (Tag item : result) {
                            list.add(new EC3Tag(item));
                        }
                    }
                    callback.onComplete(list, error);
                }
            }
        });
    }

    @Override
    public ENCancelable loadCollectType(final Callback<List<UISearchType>> callback) {
        return EMNews.loadCollectTypes(new Callback<List<TypeItem>>() {

            @Override
            public void onComplete(List<TypeItem> result, IError error) {
                if (callback != null) {
                    List<UISearchType> list = null;
                    if (result != null) {
                        list = new ArrayList<>();
                        for (TypeItem item : result) {
                            list.add(new EC3SearchType(item));
                        }
                    }
                    callback.onComplete(list, error);
                }
            }
        });
    }

    @Override
    public ENCancelable loadCollectNewsByType(String typeId, String lastId, int dataSize, final Callback<List<UINews>> callback) {
        // Entries are wrapped without a null check, unlike loadServiceList and loadOldSugestNews,
        // which skip null News.
        return EMNews.loadCollectNewsByType(typeId, lastId, dataSize, new Callback<List<News>>() {

            @Override
            public void onComplete(List<News> result, IError error) {
                if (callback != null) {
                    List<UINews> list = null;
                    if (result != null) {
                        list = new ArrayList<>();
                        for (News news : result) {
                            list.add(new EC3News(news));
                        }
                    }
                    callback.onComplete(list, error);
                }
            }
        });
    }

    @Override
    public ENCancelable setTagState(UITag tag, int statusInterest, final Callback<Void> callback) {
        // The request carries exactly one tag. tag must be non-null because its id and name are
        // read here.
        TagOperationRequest.Builder builder = new TagOperationRequest.Builder();
        builder.addTag(tag.getId(), tag.getName());

        // 1: interested, 2: not interested, 0: undefined
        switch (statusInterest) {
            // Status 2 sends interest(false), while status 0 sends uninterest(true). Any other
            // value sets neither flag, and the request is still built and queued.
            case 1: {
                builder.interest(true);
                break;
            }
            case 2: {
                builder.interest(false);
                break;
            }
            case 0: {
                builder.uninterest(true);
                break;
            }
        }

        TagOperationRequest request = builder.build();
        // Only the error is forwarded; the value handed to the callback is always null.
        request.queue(new RequestDoneCallback<TagOperationRequest, EmptyResponse>() {

            @Override
            public void onRequestDone(TagOperationRequest request, EmptyResponse result, IError error) {
                if (callback != null) {
                    callback.onComplete(null, error);
                }
            }
        });
        // The queued request doubles as the ENCancelable.
        return request;
    }
}
