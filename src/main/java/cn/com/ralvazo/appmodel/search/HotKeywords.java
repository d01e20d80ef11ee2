package cn.com.ralvazo.appmodel.search;

import java.util.List;

/**
 * 热搜词, kept in the disk cache.
 */
public class HotKeywords {

    List<String> keywords;

    public HotKeywords(List<String> keywords) {
        this.keywords = keywords;
    }

    public List<String> getKeywords() {
        return keywords;
    }
}
