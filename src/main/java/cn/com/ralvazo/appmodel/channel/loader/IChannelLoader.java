/*
 * Declares the channel, cloud, JinYun and studio operations. Each method that takes a Callback
 * returns an ENCancelable for stopping the request, which CancelWrapper can hold and swap across a
 * chain of requests. getChannelType, clearDefaultCloud, getDefaultJCloudCache, getMyChannelsCache
 * and createMyChannelEditor take no Callback and answer on the calling thread.
 */
package cn.com.ralvazo.appmodel.channel.loader;

import cn.com.ralvazo.appmodel.channel.ChannelModel;
import cn.com.ralvazo.appmodel.channel.bean.UIChannel;
import cn.com.ralvazo.appmodel.channel.bean.UIChannelList;
import cn.com.ralvazo.appmodel.maintab.UITab;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;

import java.util.List;

/**
 * Source of channel, cloud, JinYun and studio data, created by AppModel's loader factory.
 */
public interface IChannelLoader {

    ENCancelable loadMainTypes(Callback<UITab> callback);

    /**
     * The returned IChannelType classifies the style strings returned by UIChannel.getStyle.
     */
    IChannelType getChannelType();

    ENCancelable loadFirstJCloud(String scope, Callback<UIChannelList> callback);

    ENCancelable loadSecondJCloud(String scope, Callback<UIChannelList> callback);

    /**
     * The loaded default cloud arrives through the callback, while getDefaultJCloudCache below
     * returns one at once without a request.
     */
    ENCancelable loadDefaultJCloud(Callback<UIChannel> callback);

    ENCancelable attentionJCloud(String categoryId, boolean isAttention, Callback<Void> callback);

    ENCancelable setDefaultJCloud(UIChannel jCloud, boolean isCancel, Callback<Void> callback);

    void clearDefaultCloud();

    UIChannel getDefaultJCloudCache();

    ENCancelable loadJCloudChannels(String flag, Callback<UIChannelList> callback);

    ENCancelable loadJCloudDetail(String jCloudId, Callback<UIChannel> callback);

    ENCancelable loadMyGzsList(Callback<UIChannelList> callback);

    /**
     * The studio and JinYun lists page by the page number, with appId and flag passed through as
     * given.
     */
    ENCancelable loadGzsList(String appId, String flag, int page, Callback<UIChannelList> callback);

    ENCancelable loadJinYunDetail(String jinYunId, int page, Callback<UIChannel> callback);

    ENCancelable loadJinYunList(String appId, String flag, int page, Callback<UIChannelList> callback);

    ENCancelable loadMyJinYunList(Callback<UIChannelList> callback);

    ENCancelable attentionJinYun(String categoryId, boolean isAttention, Callback<Void> callback);

    ENCancelable loadMyJCloud(Callback<UIChannelList> callback);

    ENCancelable loadMyChannels(Callback<UIChannelList> callback);

    ENCancelable editMyChannels(List<String> chIds, Callback<Void> callback);

    ENCancelable loadChannelDetail(String channeId, Callback<UIChannel> callback);

    ENCancelable loadChannelChildren(String channeId, Callback<UIChannelList> callback);

    ENCancelable setTopJCloud(String channeId, boolean isTop, Callback<Void> callback);

    ENCancelable loadDictList(String channeId, Callback<UIChannelList> callback);

    /**
     * Same channel id argument as loadDictList, and its result also arrives through a callback.
     */
    ENCancelable loadDictListCache(String channelId, Callback<UIChannelList> callback);

    /**
     * Reads the cached "my" channels on the calling thread.
     */
    List<UIChannel> getMyChannelsCache();

    /**
     * The editor reports to the given ChannelModel listener and follows IMyChannelEditor's order
     * of loading, changing the lists, then commit.
     */
    IMyChannelEditor createMyChannelEditor(ChannelModel.OnMyChannelsListener listener);
}
