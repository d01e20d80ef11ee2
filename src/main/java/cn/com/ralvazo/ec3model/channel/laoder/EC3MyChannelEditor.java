/*
 * Edits the user's channel selection: loadMyChannels fills the selected list from the loader, or
 * from its cache on error. loadAllChannels then keeps the category's channels that are not already
 * selected. commit saves the selected list to the loader, notifies the listener and sends the ids
 * to the server. Both lists live in fields shared between these calls, so loadMyChannels must
 * finish before loadAllChannels runs. The getters return the held lists themselves, so changes
 * made to them are what commit saves.
 */
package cn.com.ralvazo.ec3model.channel.laoder;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.com.ralvazo.appmodel.channel.ChannelModel;
import cn.com.ralvazo.appmodel.channel.bean.UIChannel;
import cn.com.ralvazo.appmodel.channel.bean.UIChannelList;
import cn.com.ralvazo.appmodel.channel.loader.IMyChannelEditor;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.EMNews;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.ec3model.channel.bean.EC3Channel;
import cn.com.ralvazo.ec3model.channel.bean.EC3ChannelList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class EC3MyChannelEditor implements IMyChannelEditor {
    private Handler handler = new Handler(Looper.getMainLooper());
    private EC3ChannelLoader channelLoader;
    private ChannelModel.OnMyChannelsListener myChannelChangeListener;
    /**
     * Selected channels; null until loadMyChannels has answered, and the list that commit saves.
     */
    private List<UIChannel> myChannels;
    /**
     * Channels of the last loaded category whose ids are not in myChannels.
     */
    private List<UIChannel> otherChannels;
    public EC3MyChannelEditor(EC3ChannelLoader channelLoader, ChannelModel.OnMyChannelsListener myChannelChangeListener){
        this.channelLoader = channelLoader;
        this.myChannelChangeListener = myChannelChangeListener;
    }

    @Override public ENCancelable commit(){
        // Nothing has been loaded yet, so nothing is saved, no listener is told and no request is
        // made.
        if (null == myChannels) return null;
        List<String> ids = new ArrayList<>();
        for (UIChannel channel : myChannels) {
            ids.add(channel.getId());
        }
        // The loader and listener are updated before the server request, and nothing here undoes
        // that, so the local selection stands whatever the request returns.
        channelLoader.setMyChannels(myChannels);
        if (null!=myChannelChangeListener){
            myChannelChangeListener.onMyChannelChange(myChannels);
        }
        return EMNews.editMyChannel(ids, new Callback<Void>() {
            @Override
            public void onComplete(Void aVoid, IError error) {

            }
        });
    }

    @Override public List<UIChannel> getCanEditMyList(){
        // Before loading, a fresh empty list is returned; edits to it are not kept, unlike edits
        // to the loaded list.
        return myChannels==null?new ArrayList<UIChannel>():myChannels;
    }

    @Override public List<UIChannel> getCanEditOtherList(){
        return otherChannels==null?new ArrayList<UIChannel>():otherChannels;
    }

    @Override public ENCancelable loadAllChannels(String cateId, final Callback<List<UIChannel>> onComplete){
        return channelLoader.loadChannelChildren(cateId, new Callback<UIChannelList>() {
            @Override
            public void onComplete(UIChannelList list, IError error) {
                // Reset on every answer, so an error yields an empty list rather than the previous
                // category's results.
                otherChannels = new ArrayList<>();
                if (error == null) {
                    EC3ChannelList cache = (EC3ChannelList) list;
                    if (cache != null) {
                        List<? extends UIChannel> channelList = cache.getList();
                        if (channelList != null) {
                            for (UIChannel channel : channelList) {
                                // Linear scan by id over the selected list, which must be non-null
                                // here, so loadMyChannels must have answered first. Example:
                                // selected ids A,B and category ids A,C,D leave otherChannels as
                                // C,D.
                                Iterator<UIChannel> iterator = myChannels.iterator();
                                boolean ishave = true;//不在我的频道中
                                while (iterator.hasNext()) {
                                    UIChannel have = iterator.next();
                                    if (TextUtils.equals(have.getId(),channel.getId())){
                                        ishave = false;
                                        break;
                                    }
                                }
                                if (ishave) otherChannels.add(((EC3Channel) channel));
                            }
                        }
                    }
                }
                // The error is passed along with the list, so callers can tell an empty result
                // from a failed one.
                if (onComplete!=null) onComplete.onComplete(otherChannels, error);
            }
        });
    }

    @Override public void loadMyChannels(final Callback<List<UIChannel>> onComplete){
        channelLoader.loadMyChannels(new Callback<UIChannelList>() {
            @Override
            public void onComplete(UIChannelList list, IError error) {
                List<UIChannel> channelList = new ArrayList<>();
                if (error == null) {
                    EC3ChannelList cache = (EC3ChannelList) list;
                    if (null != cache) {
                        List<? extends UIChannel> list1 = cache.getList();
                        if (null != list1) {
                            channelList.addAll(list1);
                        }
                    }
                } else {
                    // On a failed load the loader's cached selection is used, and the error is
                    // still passed on so callers know the list may be stale.
                    List<UIChannel> channels = channelLoader.getMyChannelsCache();
                    if (null != channels) {
                        for (UIChannel channel : channels) {
                            channelList.add(((EC3Channel) channel));
                        }
                    }
                }
                // Set even after an error, so myChannels is non-null once this callback has run.
                myChannels = channelList;
                if (null != onComplete) {
                    onComplete.onComplete(myChannels, error);
                }
            }
        });
    }

}
