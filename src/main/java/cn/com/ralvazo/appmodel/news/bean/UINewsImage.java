package cn.com.ralvazo.appmodel.news.bean;

/**
 * One image of a photo-set news, with its caption.
 */
public interface UINewsImage {

    String getUrl();

    String getText();
}
