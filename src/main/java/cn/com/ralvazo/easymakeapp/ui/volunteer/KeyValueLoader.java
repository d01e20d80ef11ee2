/*
 * Loads key/value option lists for single-selection dialogs, one list per query type and parent
 * id, and caches each successful result. load first cancels any outstanding request. It then
 * answers from the two-level cache (query type name, then parent id) if it can, and otherwise
 * calls EMVolunteer.queryData through the activity's callback wrapper. Results and errors reach
 * the caller only through the optional listeners, so these should be set before load is called. A
 * cache hit invokes the load listener synchronously, inside load itself.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer;

import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.EMVolunteer;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.bean.dialog.UISingleSelectionKeyValueBean;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KeyValueLoader {

    private BaseActivity activity;
    /**
     * Outer key is the enum constant name of the query type, inner key is the parent id; entries
     * are only ever added or replaced, never removed, for the life of this loader.
     */
    private Map<String, Map<String, List<UISingleSelectionKeyValueBean>>> cacheResultMap;
    /**
     * Kept so the next load can cancel it; it is not cleared when the request completes, so the
     * next load also calls cancel on an already finished handle.
     */
    private ENCancelable listLoader;
    private OnLoadListener onLoadListener;
    private OnLoadErrorListener onLoadErrorListener;

    public KeyValueLoader(BaseActivity activity) {
        this.activity = activity;
        cacheResultMap = new HashMap<>();
    }

    private void onLoad(List<UISingleSelectionKeyValueBean> bean) {
        if (onLoadListener != null) {
            onLoadListener.onLoad(bean);
        }
    }

    private void onLoadError(IError error) {
        if (onLoadErrorListener != null) {
            onLoadErrorListener.onLoadError(error);
        }
    }

    /**
     * Creates the inner map for a query type on first use, then stores the list under parentId,
     * replacing any earlier list for the same pair.
     */
    private void saveCacheList(EMVolunteer.EnumQueryType queryType, String parentId, List<UISingleSelectionKeyValueBean> bean) {
        String queryTypeKey = queryType.name();
        Map<String, List<UISingleSelectionKeyValueBean>> stringListMap;
        if (cacheResultMap.containsKey(queryTypeKey)) {
            stringListMap = cacheResultMap.get(queryTypeKey);
        } else {
            stringListMap = new HashMap<String, List<UISingleSelectionKeyValueBean>>();
            cacheResultMap.put(queryTypeKey, stringListMap);
        }
        stringListMap.put(parentId, bean);
    }

    /**
     * Returns null when nothing is cached; a stored null list looks the same as a miss, so load
     * would query the network again for that pair.
     */
    public List<UISingleSelectionKeyValueBean> getCacheListByParentId(EMVolunteer.EnumQueryType queryType, String parentId) {
        String key = queryType.name();
        if (cacheResultMap.containsKey(key)) {
            Map<String, List<UISingleSelectionKeyValueBean>> stringListMap = cacheResultMap.get(key);
            if (stringListMap.containsKey(parentId)) {
                return stringListMap.get(parentId);
            }
        }
        return null;
    }

    public void load(final EMVolunteer.EnumQueryType queryType, final String parentId) {
        // Cancelling before the cache check means even a cache hit discards a request still in
        // flight, so only the most recent load call reports a result.
        if (listLoader != null) {
            listLoader.cancel();
            listLoader = null;
        }

        List<UISingleSelectionKeyValueBean> cacheListByParentId = getCacheListByParentId(queryType, parentId);
        if (cacheListByParentId != null) {
            onLoad(cacheListByParentId);
            return;
        }

        listLoader = EMVolunteer.queryData(queryType, parentId, activity.createCallback(new Callback<List<UISingleSelectionKeyValueBean>>() {
            @Override
            public void onComplete(List<UISingleSelectionKeyValueBean> result, IError error) {
                if (error != null) {
                    onLoadError(error);
                } else {
                    // Only successful results are cached; an error leaves the cache untouched, so
                    // the same query type and parent id are fetched again on the next load.
                    saveCacheList(queryType, parentId, result);
                    onLoad(result);
                }
            }
        }));


    }

    public void setOnLoadErrorListener(OnLoadErrorListener onLoadErrorListener) {
        this.onLoadErrorListener = onLoadErrorListener;
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    public interface OnLoadListener {
        void onLoad(List<UISingleSelectionKeyValueBean> bean);
    }

    public interface OnLoadErrorListener {
        void onLoadError(IError error);
    }
}
