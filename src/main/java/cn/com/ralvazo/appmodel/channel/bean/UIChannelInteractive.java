package cn.com.ralvazo.appmodel.channel.bean;

/**
 * The user's relation to a channel: followed, pinned on top, default. The change methods only
 * update the local state.
 */
public interface UIChannelInteractive {

    boolean isFollowed();

    boolean isTop();

    boolean isDefault();

    int getFollowedCount();

    void changeFollowed(boolean isFollowed);

    void changeTop(boolean isTop);

    void changeDefault(boolean isDefault);
}
