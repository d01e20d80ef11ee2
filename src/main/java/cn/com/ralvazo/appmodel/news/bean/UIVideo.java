package cn.com.ralvazo.appmodel.news.bean;

/**
 * The video of a news item.
 */
public interface UIVideo {

    String getUrl();

    long getDuration();
}
