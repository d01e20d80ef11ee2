package cn.com.ralvazo.appmodel.news.bean;

/**
 * A file attached to a news item.
 */
public interface UIAttachment {

    String getId();

    String getName();

    /**
     * "img" for an image.
     */
    String getFileType();

    String getUrl();

    /**
     * Whether the file may be opened in the page.
     */
    boolean allowOpen();
}
