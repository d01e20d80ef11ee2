package cn.com.ralvazo.appmodel.channel.loader;

import cn.com.ralvazo.appmodel.channel.bean.UIChannel;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;

import java.util.List;

/**
 * Edits the user's channel list: load "my" and "other" channels, change the lists, commit.
 */
public interface IMyChannelEditor {

    void loadMyChannels(Callback<List<UIChannel>> onComplete);

    ENCancelable loadAllChannels(String cateId, Callback<List<UIChannel>> onComplete);

    List<UIChannel> getCanEditMyList();

    List<UIChannel> getCanEditOtherList();

    ENCancelable commit();
}
