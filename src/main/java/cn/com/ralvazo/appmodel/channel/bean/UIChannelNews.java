package cn.com.ralvazo.appmodel.channel.bean;

/**
 * The newest news of a channel, shown under its name in the lists.
 */
public interface UIChannelNews {

    String getNewsTitle();

    /**
     * Whether the channel has news the user has not seen.
     */
    boolean hasNews();
}
