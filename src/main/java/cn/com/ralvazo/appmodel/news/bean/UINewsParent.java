/*
 * A news channel with its id, name, icon, cloud id and source, plus a follow flag that can be
 * changed.
 */
package cn.com.ralvazo.appmodel.news.bean;

public interface UINewsParent {

    String getChannelId();

    String getChannelName();

    String getChannelIcon();

    boolean isAttention();

    void setAttention(boolean attention);

    String getCloudId();

    boolean isJinYun();

    String getSource();
}
