/*
 * Exposes static entry points that each build one request object from the protocol package, queue
 * it with a RequestDoneCallback, and return an ENCancelable the caller can keep. When a request
 * completes, the inner callback unwraps the typed response into a plain value (a list, a Category,
 * a News or a result object) and passes it to the caller's Callback together with the IError. A
 * null response yields a null value. With a null Callback the request is still queued, but its
 * outcome is dropped. Write-style operations (report, collect, praise, attention, channel edits)
 * ignore the response body and pass null, so only the error carries their outcome. No state is
 * shared between calls, and several overload families funnel into one common method, such as the
 * category-children and attention families.
 */
package cn.com.ralvazo.easymakelibrary;

import cn.com.ralvazo.easymakelibrary.bean.OSSAccess;
import cn.com.ralvazo.easymakelibrary.bean.UpdateFile;
import cn.com.ralvazo.easymakelibrary.bean.news.Attachment;
import cn.com.ralvazo.easymakelibrary.bean.news.Category;
import cn.com.ralvazo.easymakelibrary.bean.news.CategoryList;
import cn.com.ralvazo.easymakelibrary.bean.news.Guide;
import cn.com.ralvazo.easymakelibrary.bean.news.News;
import cn.com.ralvazo.easymakelibrary.bean.news.NewsCardList;
import cn.com.ralvazo.easymakelibrary.bean.news.PushHistory;
import cn.com.ralvazo.easymakelibrary.bean.news.Tag;
import cn.com.ralvazo.easymakelibrary.bean.news.TagItem;
import cn.com.ralvazo.easymakelibrary.bean.news.TypeItem;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.easymakelibrary.network.RequestDoneCallback;
import cn.com.ralvazo.easymakelibrary.protocol.EmptyResponse;
import cn.com.ralvazo.easymakelibrary.protocol.news.AddScoreRequest;
import cn.com.ralvazo.easymakelibrary.protocol.news.AddScoreResult;
import cn.com.ralvazo.easymakelibrary.protocol.news.AttachmentByIdRequest;
import cn.com.ralvazo.easymakelibrary.protocol.news.AttachmentByIdResult;
import cn.com.ralvazo.easymakelibrary.protocol.news.AutoCompleteRequest;
import cn.com.ralvazo.easymakelibrary.protocol.news.AutoCompleteResult;
import cn.com.ralvazo.easymakelibrary.protocol.news.CategoryAttentionRequest;
import cn.com.ralvazo.easymakelibrary.protocol.news.CategoryChildrenRequest;
import cn.com.ralvazo.easymakelibrary.protocol.news.CategoryDetailRequest;
import cn.com.ralvazo.easymakelibrary.protocol.news.CategoryListResult;
import cn.com.ralvazo.easymakelibrary.protocol.news.CategoryResult;
import cn.com.ralvazo.easymakelibrary.protocol.news.CloudOperationRequest;
import cn.com.ralvazo.easymakelibrary.protocol.news.DefaultCloudRequest;
import cn.com.ralvazo.easymakelibrary.protocol.news.DosubmitContentRequest;
import cn.com.ralvazo.easymakelibrary.protocol.news.GetAccessKeyRequest;
import cn.com.ralvazo.easymakelibrary.protocol.news.GetAccessKeyResult;
import cn.com.ralvazo.easymakelibrary.protocol.news.GuideList;
import cn.com.ralvazo.easymakelibrary.protocol.news.GuideNewsListRequest;
import cn.com.ralvazo.easymakelibrary.protocol.news.GzsListRequest;
import cn.com.ralvazo.easymakelibrary.protocol.news.HotWordResult;
import cn.com.ralvazo.easymakelibrary.protocol.news.HotWordsRequest;
import cn.com.ralvazo.easymakelibrary.protocol.news.IsGrantRequest;
import cn.com.ralvazo.easymakelibrary.protocol.news.IsGrantResponse;
import cn.com.ralvazo.easymakelibrary.protocol.news.JinyunListRequest;
import cn.com.ralvazo.easymakelibrary.protocol.news.JinyunListResult;
import cn.com.ralvazo.easymakelibrary.protocol.news.MyCategoriesRequest;
import cn.com.ralvazo.easymakelibrary.protocol.news.MyCategoriesResult;
import cn.com.ralvazo.easymakelibrary.protocol.news.MyCollectInTypeRequest;
import cn.com.ralvazo.easymakelibrary.protocol.news.MyCollectTypesRequest;
import cn.com.ralvazo.easymakelibrary.protocol.news.MyGzsRequest;
import cn.com.ralvazo.easymakelibrary.protocol.news.MyTagRequest;
import cn.com.ralvazo.easymakelibrary.protocol.news.MyTagResult;
import cn.com.ralvazo.easymakelibrary.protocol.news.NewsDetailRequest;
import cn.com.ralvazo.easymakelibrary.protocol.news.NewsDetailResult;
import cn.com.ralvazo.easymakelibrary.protocol.news.NewsListResult;
import cn.com.ralvazo.easymakelibrary.protocol.news.NewsListWithCategoryRequest;
import cn.com.ralvazo.easymakelibrary.protocol.news.NewsListWithCategoryResult;
import cn.com.ralvazo.easymakelibrary.protocol.news.NewsOperationRequest;
import cn.com.ralvazo.easymakelibrary.protocol.news.NotInterestedRequest;
import cn.com.ralvazo.easymakelibrary.protocol.news.PushHistoryRequest;
import cn.com.ralvazo.easymakelibrary.protocol.news.PushHistoryResult;
import cn.com.ralvazo.easymakelibrary.protocol.news.ReportRequest;
import cn.com.ralvazo.easymakelibrary.protocol.news.SearchChannelInTypeRequest;
import cn.com.ralvazo.easymakelibrary.protocol.news.SearchChannelInTypeResult;
import cn.com.ralvazo.easymakelibrary.protocol.news.SearchGzsRequest;
import cn.com.ralvazo.easymakelibrary.protocol.news.SearchNewsInTypeRequest;
import cn.com.ralvazo.easymakelibrary.protocol.news.SearchNewsInTypeResult;
import cn.com.ralvazo.easymakelibrary.protocol.news.SearchTypeRequest;
import cn.com.ralvazo.easymakelibrary.protocol.news.SetupMyCategoryRequest;
import cn.com.ralvazo.easymakelibrary.protocol.news.SubCategoryByKeywordsRequest;
import cn.com.ralvazo.easymakelibrary.protocol.news.SugestNewsRequest;
import cn.com.ralvazo.easymakelibrary.protocol.news.SugestNewsResult;
import cn.com.ralvazo.easymakelibrary.protocol.news.TopicGuideListRequest;
import cn.com.ralvazo.easymakelibrary.protocol.news.TypeItemList;
import cn.com.ralvazo.easymakelibrary.protocol.news.UserGrantRequest;
import cn.com.ralvazo.easymakelibrary.protocol.news.UserGrantResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no fields and only static methods, so nothing carries over between calls and callers may
 * issue them in any order.
 */
public class EMNews {
    /**
     * 加载自动完成数据
     *
     * @param keyword  关键字
     * @param callback 回调
     */
    public static ENCancelable loadAutoCompleteJinyun(String keyword, final Callback<List<TagItem>> callback) {
        // The second argument selects which kind of suggestions the shared AutoCompleteRequest
        // fetches; the four loadAutoComplete methods differ only in this literal: "jinYun",
        // "cloud", "news" or "tag".
        AutoCompleteRequest request = new AutoCompleteRequest(keyword, "jinYun");
        // queue is called before the method returns, so the request is already submitted when the
        // caller gets it; the returned handle is the same request object, which is what lets the
        // caller cancel it.
        request.queue(new RequestDoneCallback<AutoCompleteRequest, AutoCompleteResult.AutoCompleteResponse>() {
            @Override
            public void onRequestDone(AutoCompleteRequest request, AutoCompleteResult.AutoCompleteResponse response, IError error) {
                // The null check lets callers fire and forget, since with a null callback the
                // result is discarded; when response is null the callback receives null for the
                // list alongside error, so callers must check both.
                if (callback != null)
                    callback.onComplete(response == null ? null : response.getList(), error);
            }
        });
        return request;
    }

    /**
     * 加载自动完成数据
     *
     * @param keyword  关键字
     * @param callback 回调
     */
    public static ENCancelable loadAutoCompleteJCloud(String keyword, final Callback<List<TagItem>> callback) {
        // Same flow as loadAutoCompleteJinyun with the type literal "cloud"; the caller gets
        // response.getList(), or null when no response arrived.
        AutoCompleteRequest request = new AutoCompleteRequest(keyword, "cloud");
        request.queue(new RequestDoneCallback<AutoCompleteRequest, AutoCompleteResult.AutoCompleteResponse>() {
            @Override
            public void onRequestDone(AutoCompleteRequest request, AutoCompleteResult.AutoCompleteResponse response, IError error) {
                if (callback != null)
                    callback.onComplete(response == null ? null : response.getList(), error);
            }
        });
        return request;
    }

    /**
     * 加载新闻报料自动完成
     *
     * @param keyword  关键字
     * @param callback 回调
     */
    public static ENCancelable loadAutoCompleteNews(String keyword, final Callback<List<TagItem>> callback) {
        // Uses "news" as the suggestion type and is otherwise identical to the other autocomplete
        // loaders, including the null-response and null-callback handling.
        AutoCompleteRequest request = new AutoCompleteRequest(keyword, "news");
        request.queue(new RequestDoneCallback<AutoCompleteRequest, AutoCompleteResult.AutoCompleteResponse>() {
            @Override
            public void onRequestDone(AutoCompleteRequest request, AutoCompleteResult.AutoCompleteResponse response, IError error) {
                if (callback != null)
                    callback.onComplete(response == null ? null : response.getList(), error);
            }
        });
        return request;
    }

    /**
     * 加载自动完成数据
     *
     * @param keyword  关键字
     * @param callback 回调
     */
    public static ENCancelable loadAutoCompleteTag(String keyword, final Callback<List<TagItem>> callback) {
        // Uses "tag"; switching among the four autocomplete variants only changes which literal
        // reaches AutoCompleteRequest.
        AutoCompleteRequest request = new AutoCompleteRequest(keyword, "tag");
        request.queue(new RequestDoneCallback<AutoCompleteRequest, AutoCompleteResult.AutoCompleteResponse>() {
            @Override
            public void onRequestDone(AutoCompleteRequest request, AutoCompleteResult.AutoCompleteResponse response, IError error) {
                if (callback != null)
                    callback.onComplete(response == null ? null : response.getList(), error);
            }
        });
        return request;
    }

    /**
     * 判断是否可以访问
     *
     * @param channelId 栏目ID
     * @param callback  回调
     */
    public static ENCancelable isGrant(String channelId, final Callback<Integer> callback) {
        // Returns the value of queue directly instead of a local request variable, so this relies
        // on queue handing back an ENCancelable; userGrant, loadGzsList, loadMyGzss and report use
        // the same shape.
        return new IsGrantRequest(channelId).queue(new RequestDoneCallback<IsGrantRequest, IsGrantResponse>() {
            @Override
            public void onRequestDone(IsGrantRequest request, IsGrantResponse response, IError error) {
                // Unlike the list loaders, the value is reached through
                // response.getResult().getData() and cast to Integer, because getData is not typed
                // as Integer here; the cast is only attempted when response is non-null.
                if (callback != null)
                    callback.onComplete(response == null ? null : (Integer) response.getResult().getData(), error);
            }
        });
    }

    /**
     * 申请授权
     *
     * @param channelId 栏目ID
     * @param callback  回调
     */
    public static ENCancelable userGrant(String channelId, final Callback<String> callback) {
        return new UserGrantRequest(channelId).queue(new RequestDoneCallback<UserGrantRequest, UserGrantResponse>() {
            @Override
            public void onRequestDone(UserGrantRequest request, UserGrantResponse response, IError error) {
                // Same unwrapping path as isGrant, but the data is cast to String for the caller.
                if (callback != null)
                    callback.onComplete(response == null ? null : (String) response.getResult().getData(), error);
            }
        });
    }

    /**
     * 根据父categoryId获取子栏目list
     *
     * @param categoryId 父栏目
     * @param pageIndex  page
     * @param callback   callback
     */
    public static ENCancelable loadCategoryChildren(String categoryId, int pageIndex, final Callback<CategoryList> callback) {
        // Convenience overload that passes null keywords and a page size of 9999, so
        // loadCategoryChildren("42", 1, cb) becomes loadCategoryChildren("42", 1, null, 9999, cb)
        // and builds a CategoryChildrenRequest with exactly those values.
        return loadCategoryChildren(categoryId, pageIndex, null, 9999, callback);
    }

    /**
     * 根据父categoryId获取子栏目list
     *
     * @param categoryId 父栏目
     * @param pageIndex  page
     * @param pageSize   pageSize
     * @param callback   callback
     */
    public static ENCancelable loadCategoryChildren(String categoryId, int pageIndex, String keywords, int pageSize, final Callback<CategoryList> callback) {
        // Arguments go to the request in the method's own order; keywords may be null, which is
        // what the shorter overload sends.
        CategoryChildrenRequest request = new CategoryChildrenRequest(categoryId, pageIndex, keywords, pageSize);
        request.queue(new RequestDoneCallback<CategoryChildrenRequest, CategoryListResult.CategoryListResponse>() {
            @Override
            public void onRequestDone(CategoryChildrenRequest request, CategoryListResult.CategoryListResponse response, IError error) {
                // The raw list is wrapped in a new CategoryList for the caller;
                // loadSubCategoryByKeywords wraps its result the same way.
                if (callback != null)
                    callback.onComplete(response == null ? null : new CategoryList(response.getList()), error);
            }
        });
        return request;
    }

    /**
     * 获取保号详情
     *
     * @param categoryId 保号ID
     * @param callback   回调
     */
    public static ENCancelable loadCategoryDetail(String categoryId, final Callback<Category> callback) {
        // Only the single Category from getCategory reaches the caller; loadDefaultJCloud unwraps
        // the same CategoryResponse type in the same way.
        CategoryDetailRequest request = new CategoryDetailRequest(categoryId);
        request.queue(new RequestDoneCallback<CategoryDetailRequest, CategoryResult.CategoryResponse>() {
            @Override
            public void onRequestDone(CategoryDetailRequest request, CategoryResult.CategoryResponse response, IError error) {
                if (callback != null)
                    callback.onComplete(response == null ? null : response.getCategory(), error);
            }
        });
        return request;
    }

    /**
     * 加载新闻报料cloud列表
     *
     * @param keyword    话题关键字
     * @param categoryId 频道id
     * @param disTypeId  分发频道
     * @param pageIndex  page
     * @param callback   回调
     */
    public static ENCancelable loadChannelNewsList(String categoryId, String keyword, String disTypeId, int pageIndex, final Callback<NewsCardList> callback) {
        // The signature order is categoryId, keyword, disTypeId, pageIndex, and the request takes
        // them in that order; the javadoc lists keyword before categoryId, so positional callers
        // should follow the signature.
        NewsListWithCategoryRequest request = new NewsListWithCategoryRequest(categoryId, keyword, disTypeId, pageIndex);
        request.queue(new RequestDoneCallback<NewsListWithCategoryRequest, NewsListWithCategoryResult.NewsListWithCategoryResponse>() {
            @Override
            public void onRequestDone(NewsListWithCategoryRequest request, NewsListWithCategoryResult.NewsListWithCategoryResponse response, IError error) {
                // Each call yields one page wrapped in a new NewsCardList; a further page needs
                // another call with a different pageIndex.
                if (callback != null)
                    callback.onComplete(response == null ? null : new NewsCardList(response.getList()), error);
            }
        });
        return request;
    }

    /**
     * 加载收藏的新闻列表
     *
     * @param typeId    分类ID
     * @param type      类型（news, ugc, live）
     * @param pageIndex page
     * @param callback  回调
     */
    public static ENCancelable loadCollectNewsByType(String typeId, String type, int pageIndex, final Callback<List<News>> callback) {
        // Both strings are forwarded unchanged and nothing here checks them, so any value of type
        // reaches MyCollectInTypeRequest, not only the ones the javadoc names.
        MyCollectInTypeRequest request = new MyCollectInTypeRequest(typeId, type, pageIndex);
        request.queue(new RequestDoneCallback<MyCollectInTypeRequest, NewsListResult.NewsListResponse>() {
            @Override
            public void onRequestDone(MyCollectInTypeRequest request, NewsListResult.NewsListResponse response, IError error) {
                if (callback != null)
                    callback.onComplete(response == null ? null : response.getList(), error);
            }
        });
        return request;
    }

    /**
     * 获取收藏的新闻类型列表
     *
     * @param callback 回调
     */
    public static ENCancelable loadCollectTypes(final Callback<List<TypeItem>> callback) {
        // Takes no arguments and shares TypeItemList.TypeItemListResponse with
        // searchTypesWithKeywords, so both deliver List<TypeItem> through getList.
        MyCollectTypesRequest request = new MyCollectTypesRequest();
        request.queue(new RequestDoneCallback<MyCollectTypesRequest, TypeItemList.TypeItemListResponse>() {
            @Override
            public void onRequestDone(MyCollectTypesRequest request, TypeItemList.TypeItemListResponse response, IError error) {
                if (callback != null)
                    callback.onComplete(response == null ? null : response.getList(), error);
            }
        });
        return request;
    }

    /**
     * 获取默认频道
     *
     * @param callback 回调
     */
    public static ENCancelable loadDefaultJCloud(final Callback<Category> callback) {
        // Needs no argument; the response has the same CategoryResponse shape as in
        // loadCategoryDetail, and only its Category is passed on.
        DefaultCloudRequest request = new DefaultCloudRequest();
        request.queue(new RequestDoneCallback<DefaultCloudRequest, CategoryResult.CategoryResponse>() {
            @Override
            public void onRequestDone(DefaultCloudRequest request, CategoryResult.CategoryResponse response, IError error) {
                if (callback != null)
                    callback.onComplete(response == null ? null : response.getCategory(), error);
            }
        });
        return request;
    }

    /**
     * 加载指导新闻列表
     *
     * @param guideId   指导ID
     * @param type      类型（news, ugc, live）
     * @param pageIndex page
     * @param callback  回调
     */
    public static ENCancelable loadGuideNewsList(String guideId, String type, int pageIndex, final Callback<List<News>> callback) {
        // Same shape as loadCollectNewsByType: two strings and a page index go in, and one page of
        // List<News> comes out through NewsListResponse.
        GuideNewsListRequest request = new GuideNewsListRequest(guideId, type, pageIndex);
        request.queue(new RequestDoneCallback<GuideNewsListRequest, NewsListResult.NewsListResponse>() {
            @Override
            public void onRequestDone(GuideNewsListRequest request, NewsListResult.NewsListResponse response, IError error) {
                if (callback != null)
                    callback.onComplete(response == null ? null : response.getList(), error);
            }
        });
        return request;
    }

    /**
     * 加载新闻指导列表
     *
     * @param categoryId 金云id
     */
    public static ENCancelable loadGzsList(String categoryId, int pageIndex, final Callback<List<Category>> callback) {
        // Returns queue's result directly and reuses JinyunListResult.JinyunListResponse, so this
        // method and loadJinYunList deliver List<Category> the same way and differ only in the
        // request class.
        return new GzsListRequest(categoryId, pageIndex).queue(new RequestDoneCallback<GzsListRequest, JinyunListResult.JinyunListResponse>() {
            @Override
            public void onRequestDone(GzsListRequest request, JinyunListResult.JinyunListResponse response, IError error) {
                if (callback != null)
                    callback.onComplete(response == null ? null : response.getList(), error);
            }
        });
    }

    /**
     * 获取热搜关键字
     *
     * @param callback 回调
     */
    public static ENCancelable loadHotKeywords(final Callback<HotWordResult> callback) {
        // Takes no arguments; each call queues a new HotWordsRequest, since nothing is cached in
        // this class.
        HotWordsRequest request = new HotWordsRequest();
        request.queue(new RequestDoneCallback<HotWordsRequest, HotWordResult.HotWordResponse>() {
            @Override
            public void onRequestDone(HotWordsRequest request, HotWordResult.HotWordResponse response, IError error) {
                // The whole HotWordResult from getResult is handed over rather than a list,
                // leaving the caller to read its fields.
                if (callback != null)
                    callback.onComplete(response == null ? null : response.getResult(), error);
            }
        });
        return request;
    }

    /**
     * 加载金云列表
     *
     * @param categoryId 金云id
     */
    public static ENCancelable loadJinYunList(String categoryId, int pageIndex, final Callback<List<Category>> callback) {
        // Keeps the request in a local so that it can be returned after queue, whereas loadGzsList
        // returns queue's own result.
        JinyunListRequest request = new JinyunListRequest(categoryId, pageIndex);
        request.queue(new RequestDoneCallback<JinyunListRequest, JinyunListResult.JinyunListResponse>() {
            @Override
            public void onRequestDone(JinyunListRequest request, JinyunListResult.JinyunListResponse response, IError error) {
                if (callback != null)
                    callback.onComplete(response == null ? null : response.getList(), error);
            }
        });
        return request;
    }

    /**
     * 获取我的频道
     *
     * @param callback 回调
     */
    public static ENCancelable loadMyChannels(final Callback<CategoryListResult> callback) {
        // The literal "category" is passed to MyCategoriesRequest; loadMyJClouds and loadMyJinYuns
        // reuse the same class with "cloud" and "jinYun".
        MyCategoriesRequest request = new MyCategoriesRequest("category");
        request.queue(new RequestDoneCallback<MyCategoriesRequest, MyCategoriesResult.MyCategoriesResponse>() {
            @Override
            public void onRequestDone(MyCategoriesRequest request, MyCategoriesResult.MyCategoriesResponse response, IError error) {
                // The list is wrapped in a new CategoryListResult, not the CategoryList used by
                // the children loaders, so the two families hand back different wrapper types.
                if (callback != null)
                    callback.onComplete(response == null ? null : new CategoryListResult(response.getList()), error);
            }
        });
        return request;
    }

    /**
     * 获取我的保号
     *
     * @param callback 回调
     */
    public static ENCancelable loadMyGzss(final Callback<CategoryListResult> callback) {
        // Uses its own MyGzsRequest instead of a MyCategoriesRequest literal, yet shares
        // MyCategoriesResponse, so its callback body matches the three sibling methods.
        return new MyGzsRequest().queue(new RequestDoneCallback<MyGzsRequest, MyCategoriesResult.MyCategoriesResponse>() {
            @Override
            public void onRequestDone(MyGzsRequest request, MyCategoriesResult.MyCategoriesResponse response, IError error) {
                if (callback != null)
                    callback.onComplete(response == null ? null : new CategoryListResult(response.getList()), error);
            }
        });
    }

    /**
     * 获取我的频道
     *
     * @param callback 回调
     */
    public static ENCancelable loadMyJClouds(final Callback<CategoryListResult> callback) {
        // Same as loadMyChannels except for the "cloud" literal.
        MyCategoriesRequest request = new MyCategoriesRequest("cloud");
        request.queue(new RequestDoneCallback<MyCategoriesRequest, MyCategoriesResult.MyCategoriesResponse>() {
            @Override
            public void onRequestDone(MyCategoriesRequest request, MyCategoriesResult.MyCategoriesResponse response, IError error) {
                if (callback != null)
                    callback.onComplete(response == null ? null : new CategoryListResult(response.getList()), error);
            }
        });
        return request;
    }

    /**
     * 获取我的金云
     *
     * @param callback 回调
     */
    public static ENCancelable loadMyJinYuns(final Callback<CategoryListResult> callback) {
        // Same as loadMyChannels except for the "jinYun" literal, which is also the value
        // loadAutoCompleteJinyun sends to AutoCompleteRequest.
        MyCategoriesRequest request = new MyCategoriesRequest("jinYun");
        request.queue(new RequestDoneCallback<MyCategoriesRequest, MyCategoriesResult.MyCategoriesResponse>() {
            @Override
            public void onRequestDone(MyCategoriesRequest request, MyCategoriesResult.MyCategoriesResponse response, IError error) {
                if (callback != null)
                    callback.onComplete(response == null ? null : new CategoryListResult(response.getList()), error);
            }
        });
        return request;
    }

    /**
     * 获取我的标签列表
     *
     * @param pageIndex page
     * @param callback  回调
     */
    public static ENCancelable loadMyTags(int pageIndex, final Callback<List<Tag>> callback) {
        // Only a page index is sent, so each call returns that page's List<Tag>, or null when no
        // response arrived.
        MyTagRequest request = new MyTagRequest(pageIndex);
        request.queue(new RequestDoneCallback<MyTagRequest, MyTagResult.MyTagResponse>() {
            @Override
            public void onRequestDone(MyTagRequest request, MyTagResult.MyTagResponse response, IError error) {
                if (callback != null)
                    callback.onComplete(response == null ? null : response.getList(), error);
            }
        });
        return request;
    }

    /**
     * 获取新闻详情
     *
     * @param newsId   新闻ID
     * @param callback 回调
     */
    public static ENCancelable loadNewsDetail(String newsId, final Callback<News> callback) {
        NewsDetailRequest request = new NewsDetailRequest(newsId);
        request.queue(new RequestDoneCallback<NewsDetailRequest, NewsDetailResult.NewsDetailResponse>() {
            @Override
            public void onRequestDone(NewsDetailRequest request, NewsDetailResult.NewsDetailResponse response, IError error) {
                // response.getNews() is passed as the single result; a missing response reaches
                // the caller as a null News beside error.
                if (callback != null)
                    callback.onComplete(response == null ? null : response.getNews(), error);
            }
        });
        return request;
    }

    /**
     * 根据ID加载附件
     */
    public static ENCancelable loadAttachment(String imgId, final Callback<Attachment> callback) {
        // The parameter named imgId is forwarded as the attachment id, and the callback receives
        // the Attachment from getAttachment.
        AttachmentByIdRequest request = new AttachmentByIdRequest(imgId);
        request.queue(new RequestDoneCallback<AttachmentByIdRequest, AttachmentByIdResult.AttachmentByIdResponse>() {
            @Override
            public void onRequestDone(AttachmentByIdRequest request, AttachmentByIdResult.AttachmentByIdResponse response, IError error) {
                if (callback != null)
                    callback.onComplete(response == null ? null : response.getAttachment(), error);
            }
        });
        return request;
    }

    /**
     * 加载Oss access key
     */
    public static ENCancelable loadOssAccessKey(final Callback<OSSAccess> callback) {
        GetAccessKeyRequest request = new GetAccessKeyRequest();
        request.queue(new RequestDoneCallback<GetAccessKeyRequest, GetAccessKeyResult.GetAccessKeyResponse>() {
            @Override
            public void onRequestDone(GetAccessKeyRequest request, GetAccessKeyResult.GetAccessKeyResponse response, IError error) {
                // The OSSAccess from getData goes straight to the caller; nothing here stores it,
                // so each call queues a new GetAccessKeyRequest.
                if (callback != null)
                    callback.onComplete(response == null ? null : response.getData(), error);
            }
        });
        return request;
    }

    /**
     * 加载推送列表
     *
     * @param tagId     计划任务ID
     * @param pageIndex page
     * @param callback  回调
     */
    public static ENCancelable loadPushHistory(String tagId, int pageIndex, final Callback<List<PushHistory>> callback) {
        // tagId and pageIndex are forwarded in parameter order, giving one page of
        // List<PushHistory> per call.
        PushHistoryRequest request = new PushHistoryRequest(tagId, pageIndex);
        request.queue(new RequestDoneCallback<PushHistoryRequest, PushHistoryResult.PushHistoryResponse>() {
            @Override
            public void onRequestDone(PushHistoryRequest request, PushHistoryResult.PushHistoryResponse response, IError error) {
                if (callback != null)
                    callback.onComplete(response == null ? null : response.getList(), error);
            }
        });
        return request;
    }

    /**
     * 根据父categoryId获取子栏目list, 并按关键字搜索
     *
     * @param categoryId 父栏目
     * @param pageIndex  page
     * @param callback   callback
     */
    public static ENCancelable loadSubCategoryByKeywords(String categoryId, int pageIndex, String keywords, final Callback<CategoryList> callback) {
        // Unlike loadCategoryChildren, keywords comes last in the signature but third in the
        // request constructor, and no page size is passed.
        SubCategoryByKeywordsRequest request = new SubCategoryByKeywordsRequest(categoryId, pageIndex, keywords);
        request.queue(new RequestDoneCallback<SubCategoryByKeywordsRequest, CategoryListResult.CategoryListResponse>() {
            @Override
            public void onRequestDone(SubCategoryByKeywordsRequest request, CategoryListResult.CategoryListResponse response, IError error) {
                if (callback != null)
                    callback.onComplete(response == null ? null : new CategoryList(response.getList()), error);
            }
        });
        return request;
    }

    /**
     * 加载为您推荐
     *
     * @param newsId   新闻id
     * @param callback 回调
     */
    public static ENCancelable loadSugestNews(String newsId, int count, final Callback<List<News>> callback) {
        // count is forwarded with the news id, so loadSugestNews("n1", 5, cb) builds
        // SugestNewsRequest("n1", 5); the shown code neither caps nor checks count.
        SugestNewsRequest request = new SugestNewsRequest(newsId, count);
        request.queue(new RequestDoneCallback<SugestNewsRequest, SugestNewsResult.SugestNewsResponse>() {
            @Override
            public void onRequestDone(SugestNewsRequest request, SugestNewsResult.SugestNewsResponse response, IError error) {
                if (callback != null)
                    callback.onComplete(response == null ? null : response.getList(), error);
            }
        });
        return request;
    }

    /**
     * 根据专题,类型获取指导列表
     *
     * @param typeId    栏目ID
     * @param keywords  过滤关键字
     * @param pageIndex 当前页
     * @param topicId   专题id
     * @param callback  回调
     */
    public static ENCancelable loadTopicGuideList(String topicId, String keywords, int pageIndex, int typeId, final Callback<List<Guide>> callback) {
        // Arguments are forwarded as topicId, keywords, pageIndex, typeId; typeId is an int and
        // comes last, although the javadoc lists it first.
        TopicGuideListRequest request = new TopicGuideListRequest(topicId, keywords, pageIndex, typeId);
        request.queue(new RequestDoneCallback<TopicGuideListRequest, GuideList.GuideListResponse>() {
            @Override
            public void onRequestDone(TopicGuideListRequest request, GuideList.GuideListResponse response, IError error) {
                // The List<Guide> comes from getGuideList, whereas the other list loaders read
                // getList.
                if (callback != null)
                    callback.onComplete(response == null ? null : response.getGuideList(), error);
            }
        });
        return request;
    }

    /**
     * 新闻报料
     *
     * @param opinionContent 要发表的内容
     * @param files          要发表的文件
     * @param callBack       回调
     */
    public static ENCancelable publishContent(String opinionContent, List<UpdateFile> files, final Callback<Void> callBack) {
        // The text and the list of UpdateFile are handed to the request as given; this method does
        // not check whether files is null or empty.
        DosubmitContentRequest request = new DosubmitContentRequest(opinionContent, files);
        request.queue(new RequestDoneCallback<DosubmitContentRequest, EmptyResponse>() {
            @Override
            public void onRequestDone(DosubmitContentRequest request, EmptyResponse response, IError error) {
                // EmptyResponse carries nothing to return, so the caller always gets null as the
                // value and must read error to know whether the submission failed.
                if (callBack != null)
                    callBack.onComplete(null, error);
            }
        });
        return request;
    }

    /**
     * 阅读新闻添加积分
     *
     * @param newsId   新闻ID
     * @param callback 回调
     */
    public static ENCancelable readNewsAddScore(String newsId, final Callback<String> callback) {
        AddScoreRequest request = new AddScoreRequest(newsId);
        request.queue(new RequestDoneCallback<AddScoreRequest, AddScoreResult.AddScoreResponse>() {
            @Override
            public void onRequestDone(AddScoreRequest request, AddScoreResult.AddScoreResponse response, IError error) {
                // The result is the URL string from getUrl, not a score; it is null when no
                // response arrived.
                if (callback != null)
                    callback.onComplete(response == null ? null : response.getUrl(), error);
            }
        });
        return request;
    }

    /**
     * 举报
     *
     * @param targetId id：举报的对象ID
     * @param type     type：举报的类型(news/user)
     * @param reason   reason：举报原因
     * @param callback 回调
     */
    public static ENCancelable report(String targetId, String type, String reason, final Callback<Void> callback) {
        // Builds and queues in one expression and returns queue's result; targetId, type and
        // reason are passed through unchanged.
        return new ReportRequest(targetId, type, reason).queue(new RequestDoneCallback<ReportRequest, EmptyResponse>() {
            @Override
            public void onRequestDone(ReportRequest request, EmptyResponse response, IError error) {
                if (callback != null)
                    callback.onComplete(null, error);
            }
        });
    }

    /**
     * 在指定的频道内搜索数据
     *
     * @param keyword    关键字
     * @param type       类型
     * @param categoryId 父栏目
     * @param pageIndex  页
     * @param callback   回调
     */
    public static ENCancelable searchChannelWithKeywordsAndType(String keyword, String type, String categoryId, int pageIndex, final Callback<SearchChannelInTypeResult> callback) {
        // categoryId comes third here, as in the javadoc. The overload below drops it and uses a
        // different request, SearchGzsRequest. They are told apart only by argument count.
        SearchChannelInTypeRequest request = new SearchChannelInTypeRequest(categoryId, keyword, type, pageIndex);
        // The response type is shared with the overload below, so both return
        // SearchChannelInTypeResult from getResult and can be served by the same Callback.
        request.queue(new RequestDoneCallback<SearchChannelInTypeRequest, SearchChannelInTypeResult.SearchChannelInTypeResponse>() {
            @Override
            public void onRequestDone(SearchChannelInTypeRequest request, SearchChannelInTypeResult.SearchChannelInTypeResponse response, IError error) {
                if (callback != null)
                    callback.onComplete(response == null ? null : response.getResult(), error);
            }
        });
        return request;
    }

    /**
     * 在指定类型与父栏目内搜索栏目
     *
     * @param keyword   关键字
     * @param type      类型
     * @param pageIndex 当前页
     * @param callback  回调
     */
    public static ENCancelable searchChannelWithKeywordsAndType(String keyword, String type, int pageIndex, final Callback<SearchChannelInTypeResult> callback) {
        // Three-argument request: no categoryId is sent to SearchGzsRequest, only keyword, type
        // and page.
        SearchGzsRequest request = new SearchGzsRequest(keyword, type, pageIndex);
        request.queue(new RequestDoneCallback<SearchGzsRequest, SearchChannelInTypeResult.SearchChannelInTypeResponse>() {
            @Override
            public void onRequestDone(SearchGzsRequest request, SearchChannelInTypeResult.SearchChannelInTypeResponse response, IError error) {
                if (callback != null)
                    callback.onComplete(response == null ? null : response.getResult(), error);
            }
        });
        return request;
    }

    /**
     * 在指定的类型与父栏目内搜索新闻
     *
     * @param keyword    关键字
     * @param type       类型
     * @param categoryId 父栏目
     * @param pageIndex  第几页
     * @param callback   回调
     */
    public static ENCancelable searchWithKeywordsAndType(String keyword, String type, String categoryId, int pageIndex, final Callback<SearchNewsInTypeResult> callback) {
        // Unlike the channel search, this request takes keyword first and categoryId third, which
        // matches this method's own parameter order.
        SearchNewsInTypeRequest request = new SearchNewsInTypeRequest(keyword, type, categoryId, pageIndex);
        request.queue(new RequestDoneCallback<SearchNewsInTypeRequest, SearchNewsInTypeResult.SearchNewsInTypeResponse>() {
            @Override
            public void onRequestDone(SearchNewsInTypeRequest request, SearchNewsInTypeResult.SearchNewsInTypeResponse response, IError error) {
                if (callback != null)
                    callback.onComplete(response == null ? null : response.getResult(), error);
            }
        });
        return request;
    }

    /**
     * 根据关键字查找频道
     *
     * @param keyword   关键字
     * @param callback  回调
     */
    public static ENCancelable searchTypesWithKeywords(String keyword, final Callback<List<TypeItem>> callback) {
        // Only the keyword is sent, with no page index, so the callback gets the single
        // List<TypeItem> the response holds.
        SearchTypeRequest request = new SearchTypeRequest(keyword);
        request.queue(new RequestDoneCallback<SearchTypeRequest, TypeItemList.TypeItemListResponse>() {
            @Override
            public void onRequestDone(SearchTypeRequest request, TypeItemList.TypeItemListResponse response, IError error) {
                if (callback != null)
                    callback.onComplete(response == null ? null : response.getList(), error);
            }
        });
        return request;
    }

    /**
     * 修改默认栏目
     *
     * @param jcloudId 金云id
     * @param add      true: 喜欢  false: 取消喜欢
     * @param callback 回调
     */
    public static ENCancelable setDefaultJCloud(String jcloudId, boolean add, final Callback<Void> callback) {
        // A fresh Builder is created per call; setDefault records jcloudId, operation(add) gives
        // the direction, and build produces the request that is queued.
        CloudOperationRequest.Builder builder = new CloudOperationRequest.Builder();
        // setDefault has to run first because operation is called on what setDefault returns;
        // setTopJCloud follows the same chain with setTop.
        builder.setDefault(jcloudId).operation(add);
        CloudOperationRequest request = builder.build();
        request.queue(new RequestDoneCallback<CloudOperationRequest, EmptyResponse>() {
            @Override
            public void onRequestDone(CloudOperationRequest request, EmptyResponse response, IError error) {
                // Only error matters here; null is passed as the value.
                if (callback != null)
                    callback.onComplete(null, error);
            }
        });
        return request;
    }

    /**
     * 置顶栏目
     *
     * @param jcloudId 金云id
     * @param top      是否置顶
     * @param callback 回调
     */
    public static ENCancelable setTopJCloud(String jcloudId, boolean top, final Callback<Void> callback) {
        CloudOperationRequest.Builder builder = new CloudOperationRequest.Builder();
        // Same chain as setDefaultJCloud with setTop in place of setDefault, so both end in one
        // CloudOperationRequest class and differ only in which setter marks jcloudId.
        builder.setTop(jcloudId).operation(top);
        CloudOperationRequest request = builder.build();
        request.queue(new RequestDoneCallback<CloudOperationRequest, EmptyResponse>() {
            @Override
            public void onRequestDone(CloudOperationRequest request, EmptyResponse response, IError error) {
                if (callback != null)
                    callback.onComplete(null, error);
            }
        });
        return request;
    }

    /**
     * 屏蔽新闻
     *
     * @param newsId   新闻id
     * @param callback 回调
     */
    public static ENCancelable notInterestNews(String newsId, List<Tag> tags, final Callback<Void> callback) {
        // tags travels with newsId in the same request; the list is passed as given, whether null
        // or empty.
        NotInterestedRequest request = new NotInterestedRequest(newsId, tags);
        request.queue(new RequestDoneCallback<NotInterestedRequest, EmptyResponse>() {
            @Override
            public void onRequestDone(NotInterestedRequest request, EmptyResponse response, IError error) {
                if (callback != null)
                    callback.onComplete(null, error);
            }
        });
        return request;
    }

    /**
     * 修改分类
     *
     * @param categories 栏目
     * @param callback   回调
     */
    public static ENCancelable editMyChannel(List<String> categories, final Callback<Void> callback) {
        // The id list is forwarded unchanged, in the caller's order, to SetupMyCategoryRequest.
        SetupMyCategoryRequest request = new SetupMyCategoryRequest(categories);
        request.queue(new RequestDoneCallback<SetupMyCategoryRequest, EmptyResponse>() {
            @Override
            public void onRequestDone(SetupMyCategoryRequest request, EmptyResponse response, IError error) {
                if (callback != null)
                    callback.onComplete(null, error);
            }
        });
        return request;
    }

    /**
     * 关注金云栏目
     */
    static ENCancelable attentionCategory(CategoryAttentionRequest.Builder build, final Callback<Void> callback) {
        // Package-private sink for every attention path: it takes a prepared Builder, builds the
        // request, queues it and returns it, so the public overloads differ only in how they fill
        // the builder.
        CategoryAttentionRequest request = build.build();
        request.queue(new RequestDoneCallback<CategoryAttentionRequest, EmptyResponse>() {
            @Override
            public void onRequestDone(CategoryAttentionRequest request, EmptyResponse response, IError error) {
                // Braced unlike the other callbacks, but it follows the same rule: a null callback
                // drops the outcome, otherwise the caller gets a null value plus error.
                if (callback != null) {
                    callback.onComplete(null, error);
                }
            }
        });
        return request;
    }

    /**
     * 关注金云栏目
     */
    public static ENCancelable attentionCategory(String categoryId, boolean attention, final Callback<Void> callback) {
        // Wraps the single id in a one-element list so that the list overload does the work;
        // attentionCategory("7", true, cb) becomes attentionCategory(["7"], true, cb).
        List<String> category = new ArrayList<>();
        category.add(categoryId);
        return attentionCategory(category, attention, callback);
    }

    /**
     * 关注金云栏目
     *
     * @param categoryIds 栏目id列表
     * @param attention   是否关注
     * @param callback    回调
     */
    public static ENCancelable attentionCategory(List<String> categoryIds, boolean attention, final Callback<Void> callback) {
        // All ids go in through addCategories and the flag through cagetory; for ["7", "8"] with
        // attention true, both ids travel in one request, so a single callback reports on the
        // whole batch.
        CategoryAttentionRequest.Builder builder = new CategoryAttentionRequest.Builder();
        builder.addCategories(categoryIds);
        builder.cagetory(attention);
        return attentionCategory(builder, callback);
    }

    /**
     * 关注金云栏目
     *
     * @param jCloudId  jCloudId
     * @param attention 是否关注
     * @param callback  回调
     */
    public static ENCancelable attentionJCloud(String jCloudId, boolean attention, final Callback<Void> callback) {
        // Adds one id with addCategory and sets the flag through cloud, skipping the list
        // overload; attentionJinYun does the same with jinyun, and every path ends in the builder
        // overload.
        CategoryAttentionRequest.Builder builder = new CategoryAttentionRequest.Builder();
        builder.addCategory(jCloudId);
        builder.cloud(attention);
        return attentionCategory(builder, callback);
    }

    /**
     * 关注金云栏目
     *
     * @param jinYunId  jinYunId
     * @param attention 是否关注
     * @param callback  回调
     */
    public static ENCancelable attentionJinYun(String jinYunId, boolean attention, final Callback<Void> callback) {
        CategoryAttentionRequest.Builder builder = new CategoryAttentionRequest.Builder();
        builder.addCategory(jinYunId);
        builder.jinyun(attention);
        return attentionCategory(builder, callback);
    }

    /**
     * 收藏新闻
     *
     * @param targetId 新闻ID
     * @param collect  是否收藏
     * @param callback 回调
     */
    public static ENCancelable collectNews(String targetId, boolean collect, final Callback<Void> callback) {
        // The builder takes the news id in its constructor, and collect(flag) sets the operation
        // before build; praiseNews uses the same builder with praise instead.
        NewsOperationRequest.Builder builder = new NewsOperationRequest.Builder(targetId);
        builder.collect(collect);
        NewsOperationRequest request = builder.build();
        request.queue(new RequestDoneCallback<NewsOperationRequest, EmptyResponse>() {
            @Override
            public void onRequestDone(NewsOperationRequest request, EmptyResponse response, IError error) {
                if (callback != null)
                    callback.onComplete(null, error);
            }
        });
        return request;
    }

    /**
     * 喜欢新闻
     *
     * @param targetId 新闻ID
     * @param praise   是否喜欢
     * @param callback 回调
     */
    public static ENCancelable praiseNews(String targetId, boolean praise, final Callback<Void> callback) {
        NewsOperationRequest.Builder builder = new NewsOperationRequest.Builder(targetId);
        builder.praise(praise);
        // Built and queued like collectNews; the caller gets null plus error.
        NewsOperationRequest request = builder.build();
        request.queue(new RequestDoneCallback<NewsOperationRequest, EmptyResponse>() {
            @Override
            public void onRequestDone(NewsOperationRequest request, EmptyResponse response, IError error) {
                if (callback != null)
                    callback.onComplete(null, error);
            }
        });
        return request;
    }
}
