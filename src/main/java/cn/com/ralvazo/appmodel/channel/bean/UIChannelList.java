package cn.com.ralvazo.appmodel.channel.bean;

import java.util.List;

/**
 * A loaded list of channels.
 */
public interface UIChannelList {

    List<UIChannel> getList();
}
