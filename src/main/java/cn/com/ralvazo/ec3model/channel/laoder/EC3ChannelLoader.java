/*
 * Adapts the EMNews category calls to the app's channel-loader interface: most methods forward to
 * one EMNews call and, in its callback, wrap the returned Category or CategoryList in EC3Channel
 * or EC3ChannelList before passing it to the caller's callback together with the untouched error.
 * Three disk caches hold local state: the user's channel list, the default cloud, and the last
 * dictionary list. The default cache is written by loadDefaultJCloud, setDefaultJCloud and
 * clearDefaultCloud and read by getDefaultJCloudCache, while the channel-list cache is written by
 * loadMyChannels and setMyChannels and read by getMyChannelsCache. Cancellation goes through the
 * ENCancelable each call returns.
 */
package cn.com.ralvazo.ec3model.channel.laoder;

import android.os.AsyncTask;
import android.text.TextUtils;

import cn.com.ralvazo.appmodel.channel.ChannelModel;
import cn.com.ralvazo.appmodel.channel.bean.UIChannel;
import cn.com.ralvazo.appmodel.channel.bean.UIChannelList;
import cn.com.ralvazo.appmodel.channel.loader.IChannelLoader;
import cn.com.ralvazo.appmodel.channel.loader.IChannelType;
import cn.com.ralvazo.appmodel.channel.loader.IMyChannelEditor;
import cn.com.ralvazo.appmodel.maintab.UITab;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.EMNews;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.bean.news.Category;
import cn.com.ralvazo.easymakelibrary.bean.news.CategoryList;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.easymakelibrary.protocol.news.CategoryListResult;
import cn.com.ralvazo.ec3model.channel.bean.EC3Channel;
import cn.com.ralvazo.ec3model.channel.bean.EC3ChannelList;
import cn.com.ralvazo.widget.cache.ENDiskCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EC3ChannelLoader implements IChannelLoader{


  /**
   * User's channel list, written only on a successful loadMyChannels or by setMyChannels and read
   * back by getMyChannelsCache.
   */
  private ENDiskCache<CategoryList> myChannelCache;
  /**
   * Default cloud stored as a single Category; cache(null) is called when the default is
   * cancelled, cleared or has no id, and getDefaultJCloudCache treats a null load as no default.
   */
  private ENDiskCache<Category> defaultCouldCache;
  /**
   * Last result received by loadDictList, read back in the background by loadDictListCache.
   */
  private ENDiskCache<CategoryList> dictListCache;

  public EC3ChannelLoader() {
    myChannelCache = ENDiskCache.getCache("my_channels", CategoryList.class);
    defaultCouldCache = ENDiskCache.getCache("default_could",Category.class);
    dictListCache = ENDiskCache.getCache("dict_list",CategoryList.class);
  }

  @Override public ENCancelable loadMainTypes(Callback<UITab> callback) {
    // The MainTabLoader also serves as the cancel handle returned to the caller.
    MainTabLoader loader = new MainTabLoader();
    loader.loadMainTypes(callback);
    return loader;
  }

  @Override public IChannelType getChannelType() {
    return new EC3ChannelType();
  }

  @Override public ENCancelable loadFirstJCloud(String scope, Callback<UIChannelList> callback) {
    // A null result reaches the callback as a null list, never an empty one, and the error is
    // passed on unchanged.
    return EMNews.loadCategoryChildren(scope, 1, new Callback<CategoryList>() {
      @Override public void onComplete(CategoryList result, IError error) {
        EC3ChannelList channelList = result == null? null: new EC3ChannelList(result.getList());
        if(callback != null){
          callback.onComplete(channelList,error);
        }
      }
    });
  }

  @Override public ENCancelable loadSecondJCloud(String scope, Callback<UIChannelList> callback) {
    return EMNews.loadCategoryChildren(scope, 1, new Callback<CategoryList>() {
      @Override public void onComplete(CategoryList result, IError error) {
        EC3ChannelList channelList = result == null? null: new EC3ChannelList(result.getList());
        if(callback != null){
          callback.onComplete(channelList,error);
        }
      }
    });
  }

  @Override public ENCancelable loadDefaultJCloud(Callback<UIChannel> callback) {
    return EMNews.loadDefaultJCloud(new Callback<Category>() {
      @Override public void onComplete(Category result, IError error) {
        // The cache is touched only when no error came back, so a failed request keeps the
        // previously stored default.
        if(error == null){
          // a default without an id counts as none
          if(result != null && TextUtils.isEmpty(result.getId())){
            result = null;
          }
          defaultCouldCache.cache(result);
        }
        if(callback != null){
          // The caller gets the same null-or-wrapped value that was just cached, so a default with
          // an empty id arrives as null.
          callback.onComplete(result == null? null :new EC3Channel(result),error);
        }
      }
    });
  }

  @Override public ENCancelable attentionJCloud(String categoryId, boolean isAttention,
      Callback<Void> callback) {
    return EMNews.attentionJCloud(categoryId, isAttention, callback);
  }

  @Override public ENCancelable setDefaultJCloud(final UIChannel jCloud, final boolean isCancel, final Callback<Void> callback) {
    // jCloud must be non-null for getId. The cache changes only after the server accepts the
    // request: cancelling clears it, and setting stores the underlying Category, which happens
    // only when jCloud is an EC3Channel, so other UIChannel types leave the cache as it was.
    return EMNews.setDefaultJCloud(jCloud.getId(), isCancel, new Callback<Void>() {
      @Override public void onComplete(Void result, IError error) {
        if(error == null){
          if(isCancel){
            defaultCouldCache.cache(null);
          }else{
            if(jCloud instanceof EC3Channel){
              defaultCouldCache.cache(((EC3Channel)jCloud).getCategory());
            }
          }
        }
        callback.onComplete(null,error);
      }
    });
  }

  @Override public void clearDefaultCloud() {
    defaultCouldCache.cache(null);
  }

  @Override public UIChannel getDefaultJCloudCache() {
    // Each call wraps the stored Category in a new EC3Channel, so callers get a fresh object every
    // time; null means no default is cached.
    return defaultCouldCache.loadCache()==null ? null : new EC3Channel(defaultCouldCache.loadCache());
  }

  @Override public ENCancelable loadJCloudChannels(String flag, Callback<UIChannelList> callback) {
    return EMNews.loadCategoryChildren(flag, 1, new Callback<CategoryList>() {
      @Override public void onComplete(CategoryList result, IError error) {
        if(callback != null){
          callback.onComplete(result == null? null: new EC3ChannelList(result.getList()) ,error);
        }
      }
    });
  }

  @Override public ENCancelable loadJCloudDetail(String jCloudId, Callback<UIChannel> callback) {
    return EMNews.loadCategoryDetail(jCloudId, new Callback<Category>() {
      @Override public void onComplete(Category result, IError error) {
        if(callback != null){
          callback.onComplete(result == null? null: new EC3Channel(result),error);
        }
      }
    });
  }

  @Override public ENCancelable loadMyGzsList(Callback<UIChannelList> callback) {
    // Wraps the result through onLoadMyChannels but, unlike loadMyChannels, writes nothing to the
    // channel cache.
    return EMNews.loadMyGzss(new Callback<CategoryListResult>() {
      @Override public void onComplete(CategoryListResult result, IError error) {
        EC3ChannelList channelList = onLoadMyChannels(result);
        if(callback != null){
          callback.onComplete(channelList,error);
        }
      }
    });
  }

  @Override public ENCancelable loadGzsList(String appId, String flag, int page,
      Callback<UIChannelList> callback) {
    // This call yields a plain List of Category rather than a CategoryList, so it is wrapped
    // directly.
    return EMNews.loadGzsList(flag, page, new Callback<List<Category>>() {
      @Override public void onComplete(List<Category> result, IError error) {
        if(callback != null){
          callback.onComplete(result == null? null: new EC3ChannelList(result) ,error);
        }
      }
    });
  }

  @Override public ENCancelable loadJinYunDetail(String jinYunId, int page, Callback<UIChannel> callback) {
    return EMNews.loadCategoryDetail(jinYunId, new Callback<Category>() {
      @Override public void onComplete(Category result, IError error) {
        if(callback != null){
          callback.onComplete(result == null? null: new EC3Channel(result) ,error);
        }
      }
    });
  }

  @Override public ENCancelable loadJinYunList(String appId, String flag, int page, Callback<UIChannelList> callback) {
    // Uses the paged form of loadCategoryChildren, with appId as the parent and flag and page
    // forwarded as given.
    return EMNews.loadCategoryChildren(appId, 1, flag, page, new Callback<CategoryList>() {
      @Override public void onComplete(CategoryList result, IError error) {
        EC3ChannelList channelList = result == null? null: new EC3ChannelList(result.getList());
        if(callback != null){
          callback.onComplete(channelList,error);
        }
      }
    });
  }

  @Override public ENCancelable loadMyJinYunList(Callback<UIChannelList> callback) {
    return EMNews.loadMyJinYuns(new Callback<CategoryListResult>() {
      @Override public void onComplete(CategoryListResult result, IError error) {
        EC3ChannelList channelList = onLoadMyChannels(result);
        if(callback != null){
          callback.onComplete(channelList,error);
        }
      }
    });
  }

  @Override public ENCancelable attentionJinYun(String categoryId, boolean isAttention,
      Callback<Void> callback) {
    return EMNews.attentionJinYun(categoryId, isAttention, callback);
  }

  @Override public ENCancelable loadMyJCloud(Callback<UIChannelList> callback) {
    return EMNews.loadMyJClouds(new Callback<CategoryListResult>() {
      @Override public void onComplete(CategoryListResult result, IError error) {
        EC3ChannelList channelList = result == null? null: new EC3ChannelList(result.getList());
        if(callback != null){
          callback.onComplete(channelList,error);
        }
      }
    });
  }


  @Override public ENCancelable loadMyChannels(Callback<UIChannelList> callback) {
    return EMNews.loadMyChannels(new Callback<CategoryListResult>() {
      @Override public void onComplete(CategoryListResult result, IError error) {
        // On success the raw list is stored before mapping so getMyChannelsCache can serve it
        // later; on error or a null result the cache keeps its previous contents and the callback
        // still gets the error.
        if(error == null && result != null){
          myChannelCache.cache(new CategoryList(result.getList()));
        }
        EC3ChannelList channelList = onLoadMyChannels(result);
        if(callback != null) {
          callback.onComplete(channelList,error);
        }
      }
    });
  }

  @Override public ENCancelable editMyChannels(List<String> chIds, Callback<Void> callback) {
    return EMNews.editMyChannel(chIds, callback);
  }

  @Override public ENCancelable loadChannelDetail(String channeId, Callback<UIChannel> callback) {
    return EMNews.loadCategoryDetail(channeId, new Callback<Category>() {
      @Override public void onComplete(Category result, IError error) {
        if(callback != null){
          callback.onComplete(result == null?null:new EC3Channel(result),error);
        }
      }
    });
  }

  @Override public ENCancelable loadChannelChildren(String channeId,
      Callback<UIChannelList> callback) {
    return EMNews.loadCategoryChildren(channeId, 1, new Callback<CategoryList>() {
      @Override public void onComplete(CategoryList result, IError error) {
        if(callback != null){
          callback.onComplete(result == null ? null :new EC3ChannelList(result.getList()),error);
        }
      }
    });
  }

  @Override public ENCancelable setTopJCloud(String channeId, boolean isTop,
      Callback<Void> callback) {
    return EMNews.setTopJCloud(channeId, isTop, callback);
  }

  @Override public ENCancelable loadDictList(String channeId, Callback<UIChannelList> callback) {
    // Passes 2 as the second argument where the other child loads pass 1, and caches the result
    // whatever the error, so loadDictListCache later returns what this call last received.
    return EMNews.loadCategoryChildren(channeId, 2, new Callback<CategoryList>() {
      @Override public void onComplete(CategoryList result, IError error) {
        dictListCache.cache(result);
        if(callback != null){
          callback.onComplete(result == null ? null : new EC3ChannelList(result.getList()),error);
        }
      }
    });
  }

  @Override public ENCancelable loadDictListCache(final String channelId,
      final Callback<UIChannelList> callback) {
    // The cache is read in doInBackground off the main thread, and onPostExecute delivers on the
    // main thread with a null error; a missing cache and a cached list whose inner list is null
    // both arrive as null.
    final AsyncTask task = new AsyncTask() {

      @Override protected Object doInBackground(Object[] params) {
        return dictListCache.loadCache();
      }

      @Override protected void onPostExecute(Object obj) {
        CategoryList categoryList = (CategoryList) obj;
        callback.onComplete(categoryList==null? null:categoryList.getList()==null ? null
            : new EC3ChannelList(categoryList.getList()),null);
      }
    };
    task.execute();
    // Cancelling interrupts the task, and a cancelled AsyncTask skips onPostExecute, so the
    // callback then never fires.
    return new ENCancelable(){
      @Override public void cancel() {
        task.cancel(true);
      }
    };
  }

  @Override public List<UIChannel> getMyChannelsCache() {
    // Reads synchronously on the calling thread, unlike loadDictListCache.
    final CategoryList categoryList = myChannelCache.loadCache();
    return getChannelCache(categoryList);
  }

  private List<UIChannel>getChannelCache(CategoryList categoryList){
    // A missing cache yields the shared immutable Collections.EMPTY_LIST, so callers must not add
    // to it; otherwise a new mutable list gets one EC3Channel per stored Category in order, and a
    // null inner list leaves it empty.
    List<UIChannel> uiChannelList = categoryList == null ? Collections.EMPTY_LIST :new ArrayList<UIChannel>();
    final List<Category> list = categoryList == null? null : categoryList.getList();
    if(list != null){
      for(Category category : list){
        uiChannelList.add(new EC3Channel(category));
      }
    }
    return uiChannelList;
  }

  @Override public IMyChannelEditor createMyChannelEditor(ChannelModel.OnMyChannelsListener listener) {
    return new EC3MyChannelEditor(this, listener);
  }


  /**
   * Shared null-safe wrapper for the three my-list loads in this class; a null result becomes a
   * null list rather than an empty one.
   */
  EC3ChannelList onLoadMyChannels(CategoryListResult result){
    return result == null? null: new EC3ChannelList(result.getList());
  }


  public void setMyChannels(List<UIChannel> myChannels){
    // myChannels must be non-null and hold only EC3Channel elements, or the loop throws before
    // anything is written; the cached list is replaced with these categories in the given order.
    List<Category> cache = new ArrayList<>();
    for(UIChannel channel:myChannels){
      cache.add(((EC3Channel)channel).getCategory());
    }
    myChannelCache.cache(new CategoryList(cache));
  }


}
