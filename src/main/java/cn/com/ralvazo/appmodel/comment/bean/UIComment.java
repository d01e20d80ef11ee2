package cn.com.ralvazo.appmodel.comment.bean;

/**
 * A comment on a news item as the app shows it.
 */
public interface UIComment {

    String getId();

    String getUsername();

    String getUserIcon();

    String getContent();
}
