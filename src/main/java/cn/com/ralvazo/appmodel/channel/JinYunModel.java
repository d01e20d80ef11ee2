/*
 * Provides static entry points for jinyun items and their gzs lists. Most pass straight to the
 * shared ChannelModel loader, and news lists go to NewsModel. Only attentionJinyun adds behaviour:
 * after a successful follow or unfollow it tells each registered JinyunStateListener.
 */
package cn.com.ralvazo.appmodel.channel;

import cn.com.ralvazo.appmodel.channel.bean.UIChannel;
import cn.com.ralvazo.appmodel.channel.bean.UIChannelList;
import cn.com.ralvazo.appmodel.news.NewsModel;
import cn.com.ralvazo.appmodel.news.bean.UINewsGroup;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class JinYunModel {
    /**
     * A HashSet, so duplicate registrations collapse into one entry and the order of calls is
     * unspecified.
     */
    static Set<JinyunStateListener> listeners = new HashSet<>();

    public static void addJinyunStateListener(JinyunStateListener listener) {
        listeners.add(listener);
    }

    public static ENCancelable attentionJinyun(final String id, final boolean isCancel, final Callback<Void> callback) {
        // The callback always runs first; listeners are told only on success, with the id and
        // isCancel exactly as passed in.
        return ChannelModel.get().getChannelLoader().attentionJinYun(id, isCancel, new Callback<Void>() {
            @Override
            public void onComplete(Void result, IError error) {
                if(callback != null) {
                    callback.onComplete(null, error);
                }
                if(error == null) {
                    for(JinyunStateListener listener : listeners) {
                        listener.onAttention(id, isCancel);
                    }
                }
            }
        });
    }

    public static ENCancelable loadGzsList(String groupId, String orderby, int page, Callback<UIChannelList> callback) {
        return ChannelModel.get().getChannelLoader().loadGzsList(groupId, orderby, page, callback);
    }

    public static ENCancelable loadJYDetail(String id, int jinyunType, Callback<UIChannel> callback) {
        return ChannelModel.get().getChannelLoader().loadJinYunDetail(id, jinyunType, callback);
    }

    public static ENCancelable loadJYNewsList(String groupId, String cloudId, String orderby,
                                              int jinyunType, Callback<List<UINewsGroup>> callback) {
        // News for a jinyun item comes from NewsModel, not from the channel loader.
        return NewsModel.get().loadJinYunNewsList(groupId, cloudId, orderby, jinyunType, callback);
    }

    public static ENCancelable loadJinYunList(String param, String orderby, int jinyunType, Callback<UIChannelList> callback) {
        return ChannelModel.get().getChannelLoader().loadJinYunList(param, orderby, jinyunType, callback);
    }

    public static ENCancelable loadMyGzsList(Callback<UIChannelList> callback) {
        return ChannelModel.get().getChannelLoader().loadMyGzsList(callback);
    }

    public static ENCancelable loadMyJinYunList(Callback<UIChannelList> callback) {
        return ChannelModel.get().getChannelLoader().loadMyJinYunList(callback);
    }

    public static void removeJinyunStateListener(JinyunStateListener listener) {
        listeners.remove(listener);
    }

    /**
     * Receives the id and flag of each successful attentionJinyun call.
     */
    public interface JinyunStateListener {
        void onAttention(String id, boolean isCancel);
    }
}
