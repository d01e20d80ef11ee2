package cn.com.ralvazo.appmodel.news.bean;

/**
 * An item of a list paged by the id of its last item.
 */
public interface UINewsBase {

    String getId();
}
