/*
 * Keeps one shared channel model that sends every channel request through a single loader taken
 * from the app's loader factory. It sorts the children of each dictionary channel by first letter
 * before handing the list back. It also keeps the user's own channel list in memory, read by
 * getMyChannelAutoLoad and refreshed by reloadMyChannel or by edits. Each change or load error is
 * then posted on the main thread to the registered listeners. Request handles act as in-flight
 * markers: a new dictionary or my-channel request starts only when its handle is null, and reload
 * methods cancel and clear the handle first.
 */
package cn.com.ralvazo.appmodel.channel;

import android.os.Handler;
import android.os.Looper;

import cn.com.ralvazo.appmodel.AppModel;
import cn.com.ralvazo.appmodel.channel.bean.UIChannel;
import cn.com.ralvazo.appmodel.channel.bean.UIChannelList;
import cn.com.ralvazo.appmodel.channel.loader.IChannelLoader;
import cn.com.ralvazo.appmodel.channel.loader.IChannelType;
import cn.com.ralvazo.appmodel.channel.loader.IMyChannelEditor;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ChannelModel {
    /**
     * The single instance is built when the enum class is first used, which happens on the first
     * get() call.
     */
    enum Model {
        INSTANCE(new ChannelModel())
        ;

        ChannelModel instance;

        Model(ChannelModel instance) {
            this.instance = instance;
        }
    }

    public interface OnMyChannelsListener {

        void onMyChannelChange(List<UIChannel> list);

        void onLoadMyChannelError(IError error);

    }

    IChannelLoader mChannelLoader;

    /**
     * Every later request, including those from CloudUpModel and JinYunModel, goes through this
     * one loader.
     */
    private ChannelModel() {
        mChannelLoader = AppModel.getLoaderFactory().createChannelLoader();
    }

    public static ChannelModel get() {
        return Model.INSTANCE.instance;
    }

    private ENCancelable loadDictListRequest;
    private ENCancelable getLoadDictListCacheRequest;
    private List<UIChannel> myChannelList;
    private ENCancelable loadMyChannelRequest;
    private Handler handler = new Handler(Looper.getMainLooper());
    private List<OnMyChannelsListener> myChannelChangeListeners = new ArrayList<>();

    /**
     * A load starts only when none is pending, so a callback passed while a load is running is
     * never called.
     */
    private void _requestDictList(String cityCode, final Callback<UIChannelList> callback) {
        if(loadDictListRequest == null) {
            loadDictListRequest = mChannelLoader.loadDictList(cityCode, new Callback<UIChannelList>() {
                @Override
                public void onComplete(UIChannelList channels, IError error) {
                    // Clears the handle under the singleton's monitor, which is the same lock the
                    // synchronized public methods hold, so they see either the live request or
                    // null.
                    synchronized (ChannelModel.get()) {
                        loadDictListRequest = null;
                    }
                    handlerDictData(channels, callback, error);

                }

            });
        }
    }

    /**
     * The callback runs first, then the change broadcast (only for a non-null list) and then the
     * error broadcast (only for a non-null error). A reply carrying both a list and an error fires
     * both.
     */
    private void _requestMyChannel(final Callback<UIChannelList> callback,final OnMyChannelsListener jumpListener) {
        if(loadMyChannelRequest == null) {
            loadMyChannelRequest = mChannelLoader.loadMyChannels(new Callback<UIChannelList>() {
                @Override
                public void onComplete(UIChannelList channelList, IError error) {
                    synchronized (ChannelModel.get()) {
                        loadMyChannelRequest = null;
                    }
                    myChannelList = channelList == null ? null : channelList.getList();
                    if (callback != null) {
                        callback.onComplete(channelList, error);
                    }
                    if (myChannelList!=null){
                        onChangeMyChannel(myChannelList,jumpListener);
                    }
                    if (error != null) {
                      onErrorMyChannel(error,jumpListener);
                    }
                }
            });
        }
    }

    /**
     * Children are sorted in place before the callback runs; the callback still gets a null
     * channels object and the error when the load failed.
     */
    private void handlerDictData(final UIChannelList channels, final Callback<UIChannelList> callback, IError error) {
        if(channels != null) {
            List<UIChannel> dataList = channels.getList();
            sortData(dataList);
        }
        if (callback != null) {
            callback.onComplete(channels, error);
        }
    }

    /**
     * Only each top-level channel's children are reordered; the top-level order is kept. Letters
     * "C","A","B" give 'A'-'C' < 0, so the result is A, B, C. Collections.sort is stable, so
     * children sharing a first character keep their relative order.
     */
    private void sortData(List<UIChannel> dataList) {
        for(UIChannel channel : dataList) {
            Collections.sort(channel.getChildren(), new Comparator<UIChannel>() {
                @Override
                public int compare(UIChannel a, UIChannel b) {
                    // 按首字母排序
                    return a.getFirstLetter().charAt(0) - b.getFirstLetter().charAt(0);
                }
            });
        }
    }

    // 网络请求任务
    public synchronized void loadDictList(String cityCode, final Callback<UIChannelList> callback) {
        // Clearing the handle after cancel lets _requestDictList always start a new load carrying
        // this callback.
        if(loadDictListRequest != null) {
            loadDictListRequest.cancel();
            loadDictListRequest = null;
        }
        _requestDictList(cityCode, callback);
    }

    public synchronized void loadDictListCache(String cityCode, final Callback<UIChannelList> callback) {
        // No pending check here: every call starts a new cache load and overwrites the stored
        // handle.
        getLoadDictListCacheRequest = mChannelLoader.loadDictListCache(cityCode, new Callback<UIChannelList>() {

            @Override
            public void onComplete(UIChannelList channels, IError error) {
                synchronized (ChannelModel.get()) {
                    getLoadDictListCacheRequest = null;
                }
                handlerDictData(channels, callback, error);
            }
        });
    }

    public ENCancelable loadChannelDetail(String channelId, Callback<UIChannel> callback) {
        return getChannelLoader().loadChannelDetail(channelId, callback);
    }

    /**
     * Unwraps the loader's UIChannelList into its inner list and passes null through when the
     * loader returned none.
     */
    public ENCancelable loadChannelChildren(String parentChannelId, final Callback<List<UIChannel>> callback) {
        return getChannelLoader().loadChannelChildren(parentChannelId, new Callback<UIChannelList>() {
            @Override
            public void onComplete(UIChannelList uiChannelList, IError error) {
                if(callback != null) {
                    callback.onComplete(uiChannelList == null ? null : uiChannelList.getList(), error);
                }
            }
        });
    }

    public IMyChannelEditor createMyChannelEditor() {
        // Edits made through the editor are broadcast with no excluded listener, so every
        // registered listener hears them. Editor errors are ignored.
        return mChannelLoader.createMyChannelEditor(new OnMyChannelsListener() {
            @Override
            public void onMyChannelChange(List<UIChannel> list) {
                onChangeMyChannel(list,null);
            }
            @Override
            public void onLoadMyChannelError(IError error) {}
        });
    }

    public void registerChangeMyChannelListener(OnMyChannelsListener onMyChannelChangeListeren){
        // The contains check stops duplicate entries, so each listener is called once per
        // broadcast.
        if (!myChannelChangeListeners.contains(onMyChannelChangeListeren)){
            myChannelChangeListeners.add(onMyChannelChangeListeren);
        }
    }

    public void unregisterChangeMyChannelListener(OnMyChannelsListener onMyChannelChangeListeren){
        myChannelChangeListeners.remove(onMyChannelChangeListeren);
    }

    public synchronized List<UIChannel> getMyChannelAutoLoad(){
        List<UIChannel> data;
        // With nothing in memory, this starts a background load (skipped if one is pending) and
        // returns the loader's cache for now. Once the load stores a list, later calls return it
        // directly.
        if (myChannelList == null){
            this._requestMyChannel(null,null);
            data = mChannelLoader.getMyChannelsCache();
        }else {
           data = myChannelList;
        }
        return data;
    }

    void onChangeMyChannel(final List<UIChannel> myChannel,final OnMyChannelsListener jumpListener){
        // The list is stored at once on the calling thread, while listeners run later on the main
        // looper in registration order.
        myChannelList = myChannel;
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (OnMyChannelsListener myChannelChangeListeren : myChannelChangeListeners) {
                    // Reference comparison skips jumpListener, so a caller that already got the
                    // result through its callback is not told twice.
                    if (jumpListener != myChannelChangeListeren) {
                        myChannelChangeListeren.onMyChannelChange(myChannel);
                    }
                }
            }
        });
    }

    /**
     * Error counterpart of onChangeMyChannel; it leaves the stored list as it is.
     */
    void onErrorMyChannel(final IError error,final OnMyChannelsListener jumpListener){
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (OnMyChannelsListener myChannelChangeListeren : myChannelChangeListeners) {
                    if (jumpListener != myChannelChangeListeren) {
                        myChannelChangeListeren.onLoadMyChannelError(error);
                    }
                }
            }
        });
    }


    /**
     *  内部用的, 其它地方谨慎用
     */
    IChannelLoader getChannelLoader() {
        return mChannelLoader;
    }

    public IChannelType getChannelType() {
        return mChannelLoader.getChannelType();
    }

    public void reloadMyChannel() {
        // Reload with no callback and no listener excluded.
        reloadMyChannel(null, null);
    }

    public synchronized void reloadMyChannel(final Callback<UIChannelList> callback,final OnMyChannelsListener jumpListener){
        // Cancelling first means the result delivered comes from a request started now, not from
        // an older one.
        if(loadMyChannelRequest != null) {
            loadMyChannelRequest.cancel();
            loadMyChannelRequest = null;
        }
        _requestMyChannel(callback,jumpListener);
    }

}
