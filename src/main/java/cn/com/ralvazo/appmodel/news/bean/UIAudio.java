package cn.com.ralvazo.appmodel.news.bean;

/**
 * The audio of a news item.
 */
public interface UIAudio {

    String getUrl();

    long getDuration();
}
