package cn.com.ralvazo.appmodel.news.bean;

/**
 * What is shared for a news item.
 */
public interface UIShareData {

    String getIcon();

    String getText();

    String getTitle();

    String getUrl();
}
