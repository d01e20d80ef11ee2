package cn.com.ralvazo.appmodel.news.bean;

/**
 * The live state of a news item.
 */
public interface UILive {

    /**
     * 0 not live, 1 live, 2 replay.
     */
    int getLiveStatus();

    int getOrientation();
}
