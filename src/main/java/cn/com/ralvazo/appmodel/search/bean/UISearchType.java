package cn.com.ralvazo.appmodel.search.bean;

/**
 * A type of search results or favourites, one page each.
 */
public interface UISearchType {

    /**
     * The type sent back to the server, e.g. "jinYun".
     */
    String getType();

    String getName();
}
