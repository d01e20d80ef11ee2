package cn.com.ralvazo.appmodel.channel.bean;

import java.util.List;

/**
 * A channel, cloud, JinYun account or studio as the app shows it.
 */
public interface UIChannel {

    String getId();

    String getName();

    String getIcon();

    /**
     * The page style, checked with IChannelType.
     */
    String getStyle();

    String getType();

    /**
     * The account kind, e.g. "jinyun" or "studio".
     */
    String getType2();

    String getDescription();

    String getFirstLetter();

    /**
     * The page a link channel opens.
     */
    String getUrl();

    String getPoliticsSectionId();

    boolean isFixed();

    boolean isRecommend();

    boolean hasActivity();

    boolean hasEmail();

    boolean hasVolunteer();

    List<UIChannel> getChildren();

    UIChannelInteractive getInteractive();

    /**
     * The newest news of the channel; never null.
     */
    UIChannelNews getNews();
}
