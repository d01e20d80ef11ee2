/*
 * Keeps up to ten recent search keywords for each search type and persists them in an ENDiskCache
 * under a key per type. The static getters create one instance per type on first use, and
 * getSearchHistory maps an int type to one of them. The constructor loads any cached History.
 * addHistory, clear and removeHistory each create an empty History when none was loaded, change
 * its list, then write the whole object back through save.
 */
package cn.com.ralvazo.easymakeapp.model.search;

import android.support.annotation.Keep;

import cn.com.ralvazo.widget.cache.ENDiskCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchHistory {

    /**
     * Keeps this class and its field through code shrinking, because the cache is given
     * History.class to store and restore it.
     */
    @Keep
    static class History {
        List<String> history;
    }

    static SearchHistory cloudHistory;
    static SearchHistory jinyunHistory;
    static SearchHistory newsHistory;

    static SearchHistory tagHistory;
    static SearchHistory gzsHistory;

    ENDiskCache<History> cache;

    History history;

    public SearchHistory(String cacheKey) {
        this.cache = ENDiskCache.getCache(cacheKey, History.class);
        // This may leave history null, and every method below treats null as an empty list.
        history = cache.loadCache();
    }

    static SearchHistory getCloudHistory() {
        if (cloudHistory == null) {
            cloudHistory = loadHistory("search_cloud_history");
        }
        return cloudHistory;
    }

    static SearchHistory getJinyunHistory() {
        if (jinyunHistory == null) {
            jinyunHistory = loadHistory("search_jinyun_history");
        }
        return jinyunHistory;
    }

    static SearchHistory getNewsHistory() {
        if (newsHistory == null) {
            newsHistory = loadHistory("search_news_history");
        }
        return newsHistory;
    }

    /**
     * 1, 3, 2 and 4 select jinyun, cloud, tag and studio. Every other value, including 0, falls
     * back to the news history.
     */
    public static SearchHistory getSearchHistory(int type) {
        switch (type) {
            case 1:
                return getJinyunHistory();
            case 3:
                return getCloudHistory();
            case 2:
                return getTagHistory();
            case 4:
                return getGzsHistory();
        }
        return getNewsHistory();
    }

    static SearchHistory getTagHistory() {
        if (tagHistory == null) {
            tagHistory = loadHistory("search_tag_history");
        }
        return tagHistory;
    }

    static SearchHistory getGzsHistory() {
        if (gzsHistory == null) {
            gzsHistory = loadHistory("search_gzs_history");
        }
        return gzsHistory;
    }

    static SearchHistory loadHistory(String key) {
        return new SearchHistory(key);
    }

    // Moves the keywords to the front and keeps at most 10 entries.
    public void addHistory(String keywords) {
        if (history == null) {
            history = new History();
            history.history = new ArrayList<>();
        }
        // Removing an existing copy before inserting keeps entries unique: with [b, a, c], adding
        // "a" gives [b, c] and then [a, b, c].
        if (history.history.contains(keywords)) {
            history.history.remove(keywords);
        }
        history.history.add(0, keywords);
        // Trims from the tail, so the oldest entries go: an eleventh entry drops the last one.
        while (history.history.size() > 10) {
            history.history.remove(history.history.size() - 1);
        }
        save();
    }

    public void clear() {
        if (history == null) {
            history = new History();
            history.history = new ArrayList<>();
        }
        history.history.clear();
        save();
    }

    public List<String> getHistory() {
        // Returns the stored list itself rather than a copy, so later add and remove calls show up
        // in a list a caller already holds.
        return history == null ? Collections.<String>emptyList() : history.history;
    }

    public void removeHistory(String keywords) {
        if (history == null) {
            history = new History();
            history.history = new ArrayList<>();
        }
        // An absent keyword leaves the list unchanged, but it is still saved.
        history.history.remove(keywords);
        save();
    }

    void save() {
        // Writes the entire History each time, including when it is empty after clear.
        cache.cache(history);
    }
}
