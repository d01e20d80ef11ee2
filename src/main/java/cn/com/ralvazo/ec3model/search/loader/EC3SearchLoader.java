/*
 * Bridges the app's ISearchLoader interface to EMNews by converting library result beans into
 * app-level types. Every method starts one EMNews call, returns its ENCancelable directly, and
 * maps the payload inside an anonymous callback. Tag items become plain name strings or EC3TagItem
 * wrappers, categories become EC3Channel objects, type items become EC3SearchType, and whole
 * search results become EC3SearchResult. Whenever a callback is present, the library's IError is
 * forwarded untouched alongside the mapped value. The class holds no fields, so its methods share
 * no state and can be called in any order.
 */
package cn.com.ralvazo.ec3model.search.loader;

import android.text.TextUtils;

import cn.com.ralvazo.appmodel.channel.bean.UIChannel;
import cn.com.ralvazo.appmodel.news.bean.UITag;
import cn.com.ralvazo.appmodel.search.HotKeywords;
import cn.com.ralvazo.appmodel.search.bean.UISearchResult;
import cn.com.ralvazo.appmodel.search.bean.UISearchType;
import cn.com.ralvazo.appmodel.search.loader.ISearchLoader;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.EMNews;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.bean.news.Category;
import cn.com.ralvazo.easymakelibrary.bean.news.CategoryList;
import cn.com.ralvazo.easymakelibrary.bean.news.TagItem;
import cn.com.ralvazo.easymakelibrary.bean.news.TypeItem;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.easymakelibrary.protocol.news.HotWordResult;
import cn.com.ralvazo.easymakelibrary.protocol.news.SearchChannelInTypeResult;
import cn.com.ralvazo.easymakelibrary.protocol.news.SearchNewsInTypeResult;
import cn.com.ralvazo.ec3model.channel.bean.EC3Channel;
import cn.com.ralvazo.ec3model.news.bean.EC3TagItem;
import cn.com.ralvazo.ec3model.search.bean.EC3SearchResult;
import cn.com.ralvazo.ec3model.search.bean.EC3SearchType;

import java.util.ArrayList;
import java.util.List;

public class EC3SearchLoader implements ISearchLoader {
    /**
     * Reduces each TagItem from EMNews.loadAutoCompleteJCloud to its item name, keeping the
     * library's order and any duplicates.
     */
    @Override
    public ENCancelable loadAutoCompleteJCloud(String keywords, final Callback<List<String>> callback) {
        return EMNews.loadAutoCompleteJCloud(keywords, new Callback<List<TagItem>>() {
            @Override
            public void onComplete(List<TagItem> tagItems, IError iError) {
                if (callback != null) {
                    // Stays null when the library delivers no list, so callers can tell a missing
                    // list (null) from one with zero items (empty list); two tag items, for
                    // example, yield a two-element list of their names.
                    List<String> result = null;
                    if (tagItems != null) {
                        result = new ArrayList<>();
                        // A null element in tagItems would throw here, because getItemName is
                        // called on every entry without a check.
                        for (TagItem tag : tagItems) {
                            result.add(tag.getItemName());
                        }
                    }
                    callback.onComplete(result, iError);
                }
            }
        });
    }

    /**
     * Same name-only mapping as loadAutoCompleteJCloud, applied to the result of
     * EMNews.loadAutoCompleteJinyun.
     */
    @Override
    public ENCancelable loadAutoCompleteJinYun(String keywords, final Callback<List<String>> callback) {
        return EMNews.loadAutoCompleteJinyun(keywords, new Callback<List<TagItem>>() {
            @Override
            public void onComplete(List<TagItem> tagItems, IError iError) {
                if (callback != null) {
                    List<String> result = null;
                    if (tagItems != null) {
                        result = new ArrayList<>();
                        for (TagItem tag : tagItems) {
                            result.add(tag.getItemName());
                        }
                    }
                    callback.onComplete(result, iError);
                }
            }
        });
    }

    /**
     * Same name-only mapping as loadAutoCompleteJCloud, applied to the result of
     * EMNews.loadAutoCompleteNews.
     */
    @Override
    public ENCancelable loadAutoCompleteNews(String keywords, final Callback<List<String>> callback) {
        return EMNews.loadAutoCompleteNews(keywords, new Callback<List<TagItem>>() {
            @Override
            public void onComplete(List<TagItem> tagItems, IError iError) {
                if (callback != null) {
                    List<String> result = null;
                    if (tagItems != null) {
                        result = new ArrayList<>();
                        for (TagItem tag : tagItems) {
                            result.add(tag.getItemName());
                        }
                    }
                    callback.onComplete(result, iError);
                }
            }
        });
    }

    /**
     * Same name-only mapping as loadAutoCompleteJCloud, applied to EMNews.loadAutoCompleteTag;
     * searchTagWithKeywords issues the same request but keeps whole items.
     */
    @Override
    public ENCancelable loadAutoCompleteTag(String keywords, final Callback<List<String>> callback) {
        return EMNews.loadAutoCompleteTag(keywords, new Callback<List<TagItem>>() {
            @Override
            public void onComplete(List<TagItem> tagItems, IError iError) {
                if (callback != null) {
                    List<String> result = null;
                    if (tagItems != null) {
                        result = new ArrayList<>();
                        for (TagItem tag : tagItems) {
                            result.add(tag.getItemName());
                        }
                    }
                    callback.onComplete(result, iError);
                }
            }
        });
    }

    /**
     * Unlike the other methods, this one builds the HotKeywords before checking the callback. It
     * is built from hotWordResult.getData(), and a null result object gives null rather than an
     * empty HotKeywords.
     */
    @Override
    public ENCancelable loadHotKeywords(final Callback<HotKeywords> callback) {
        return EMNews.loadHotKeywords(new Callback<HotWordResult>() {
            @Override
            public void onComplete(HotWordResult hotWordResult, IError iError) {
                HotKeywords result = null;
                if (hotWordResult != null) {
                    result = new HotKeywords(hotWordResult.getData());
                }
                if (callback != null) {
                    callback.onComplete(result, iError);
                }
            }
        });
    }

    /**
     * Channel search with the type argument fixed to "cloud"; keywords, queryString and from are
     * passed through unchanged.
     */
    @Override
    public ENCancelable searchCloudUpWithKeywords(String keywords, String queryString, int from, final Callback<List<UIChannel>> callback) {
        return EMNews.searchChannelWithKeywordsAndType(keywords, "cloud", queryString, from, new Callback<SearchChannelInTypeResult>() {
            @Override
            public void onComplete(SearchChannelInTypeResult searchChannelInTypeResult, IError iError) {
                if (callback != null) {
                    List<UIChannel> result = null;
                    // Once a result object arrives, the list is created even if getData() is null,
                    // so the callback then gets an empty list; only a null result object yields
                    // null. A result holding three categories yields three EC3Channel entries in
                    // the same order.
                    if (searchChannelInTypeResult != null) {
                        List<Category> data = searchChannelInTypeResult.getData();
                        result = new ArrayList<>();
                        if (data != null) {
                            for (Category category : data) {
                                result.add(new EC3Channel(category));
                            }
                        }

                    }
                    callback.onComplete(result, iError);
                }
            }
        });
    }

    /**
     * Calls the EMNews overload that takes no type argument; the mapping to EC3Channel is
     * otherwise the same as in searchCloudUpWithKeywords.
     */
    @Override
    public ENCancelable searchGzsWithKeywords(String keywords, String queryString, int from, final Callback<List<UIChannel>> callback) {
        return EMNews.searchChannelWithKeywordsAndType(keywords, queryString, from, new Callback<SearchChannelInTypeResult>() {
            @Override
            public void onComplete(SearchChannelInTypeResult searchChannelInTypeResult, IError iError) {
                if (callback != null) {
                    List<UIChannel> result = null;
                    if (searchChannelInTypeResult != null) {
                        List<Category> data = searchChannelInTypeResult.getData();
                        result = new ArrayList<>();
                        if (data != null) {
                            for (Category category : data) {
                                result.add(new EC3Channel(category));
                            }
                        }

                    }
                    callback.onComplete(result, iError);
                }
            }
        });
    }

    /**
     * Same as searchCloudUpWithKeywords, but with the type argument set to "jinYun".
     */
    @Override
    public ENCancelable searchJinyunWithKeywords(String keywords, String queryString, int from, final Callback<List<UIChannel>> callback) {
        return EMNews.searchChannelWithKeywordsAndType(keywords, "jinYun", queryString, from, new Callback<SearchChannelInTypeResult>() {
            @Override
            public void onComplete(SearchChannelInTypeResult searchChannelInTypeResult, IError iError) {
                if (callback != null) {
                    List<UIChannel> result = null;
                    if (searchChannelInTypeResult != null) {
                        List<Category> data = searchChannelInTypeResult.getData();
                        result = new ArrayList<>();
                        if (data != null) {
                            for (Category category : data) {
                                result.add(new EC3Channel(category));
                            }
                        }

                    }
                    callback.onComplete(result, iError);
                }
            }
        });
    }

    /**
     * This overload takes no from argument. It queries through loadSubCategoryByKeywords with a
     * fixed second argument of 1 instead of the channel-search endpoint.
     */
    @Override
    public ENCancelable searchJinyunWithKeywords(String keywords, String queryString, final Callback<List<UIChannel>> callback) {
        return EMNews.loadSubCategoryByKeywords(keywords, 1, queryString, new Callback<CategoryList>() {
            @Override
            public void onComplete(CategoryList categoryList, IError iError) {
                if (callback != null) {
                    List<UIChannel> result = null;
                    // Here a CategoryList whose getList() is null yields null, not an empty list,
                    // unlike the paged channel searches above.
                    if (categoryList != null && categoryList.getList() != null) {
                        result = new ArrayList<>();
                        for (Category category : categoryList.getList()) {
                            result.add(new EC3Channel(category));
                        }
                    }
                    callback.onComplete(result, iError);
                }
            }
        });
    }

    /**
     * Issues the same request as loadAutoCompleteTag but wraps each TagItem in an EC3TagItem,
     * keeping the full item instead of only its name.
     */
    @Override
    public ENCancelable searchTagWithKeywords(String keywords, final Callback<List<UITag>> callback) {
        return EMNews.loadAutoCompleteTag(keywords, new Callback<List<TagItem>>() {
            @Override
            public void onComplete(List<TagItem> tagItems, IError iError) {
                if (callback != null) {
                    List<UITag> result = null;
                    if (tagItems != null) {
                        result = new ArrayList<>();
                        for (TagItem tag : tagItems) {
                            result.add(new EC3TagItem(tag));
                        }
                    }
                    callback.onComplete(result, iError);
                }
            }
        });
    }

    /**
     * Wraps each TypeItem in an EC3SearchType in library order; a null list from the library gives
     * null.
     */
    @Override
    public ENCancelable searchTypeWithKeywords(String keywords, final Callback<List<UISearchType>> callback) {
        return EMNews.searchTypesWithKeywords(keywords, new Callback<List<TypeItem>>() {
            @Override
            public void onComplete(List<TypeItem> typeItems, IError iError) {
                if (callback != null) {
                    List<UISearchType> result = null;
                    if (typeItems != null) {
                        result = new ArrayList<>();
                        for (TypeItem type : typeItems) {
                            result.add(new EC3SearchType(type));
                        }
                    }
                    callback.onComplete(result, iError);
                }
            }
        });
    }

    /**
     * Picks one of two library requests by type and adapts either result into a single
     * UISearchResult, so callers need not know which endpoint answered.
     */
    @Override
    public ENCancelable searchWithKeywordsAndType(String keywords, String type, String queryString, int from, final Callback<UISearchResult> callback) {
        // TextUtils.equals accepts null, so a null type does not throw here. Only the exact,
        // case-sensitive string "jinYun" takes the channel-search path.
        if (TextUtils.equals(type, "jinYun")) {
            // Returning inside this branch keeps the news search below from also starting for the
            // same type.
            return EMNews.searchChannelWithKeywordsAndType(keywords, type, queryString, from, new Callback<SearchChannelInTypeResult>() {
                @Override
                public void onComplete(SearchChannelInTypeResult searchChannelInTypeResult, IError iError) {
                    if (callback != null) {
                        // EC3SearchResult accepts both result kinds, so the caller receives the
                        // same UISearchResult type whichever branch ran; a null library result
                        // stays null.
                        callback.onComplete(searchChannelInTypeResult == null ? null : new EC3SearchResult(searchChannelInTypeResult), iError);
                    }
                }
            });
        }

        // Every other type, including null, goes to the news search with all arguments passed
        // through unchanged.
        return EMNews.searchWithKeywordsAndType(keywords, type, queryString, from, new Callback<SearchNewsInTypeResult>() {
            @Override
            public void onComplete(SearchNewsInTypeResult searchNewsInTypeResult, IError iError) {
                if (callback != null) {
                    callback.onComplete(searchNewsInTypeResult == null ? null : new EC3SearchResult(searchNewsInTypeResult), iError);
                }
            }
        });
    }
}
