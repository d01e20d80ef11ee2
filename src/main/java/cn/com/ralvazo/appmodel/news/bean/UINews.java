package cn.com.ralvazo.appmodel.news.bean;

import java.util.List;

/**
 * A news item as the app shows it in lists and detail pages.
 */
public interface UINews extends UINewsBase {

    String getTitle();

    String getContent();

    /**
     * The server's news type code.
     */
    String getType();

    /**
     * The detail page kind: 0 normal, 1 topic, 2 link, 3 images, 4 video, 5 audio, 6 VR,
     * 7 interactive live, 8 host live, 9 ad, 10 activity, -1 unknown.
     */
    int getUIType();

    /**
     * The list cell kind: 0 text, 1 small image, 2 big image, 3 three images, 4 video, 5 audio,
     * 6 ad, 7 activity.
     */
    int getUIListType();

    String getUrl();

    String getTargetUrl();

    String getListOrder();

    String getSmallTag();

    long getPublishDate();

    boolean allowComment();

    int getCommentCount();

    List<? extends UITag> getTags();

    UINewsMedia getMedias();

    UINewsInteractive getInteractive();

    UINewsParent getParent();

    UILive getLive();

    UIShareData getShare();

    void setShare(UIShareData share);
}
