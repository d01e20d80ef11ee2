/*
 * Loads a list of sections, either for a district or as units, and both kinds share one disk cache
 * entry and one request slot. Each network load goes through EMPolitics, stores a successful list
 * in memory and on disk under message_section_cache, and then posts it to the listener on the main
 * thread. requestSectionListCache reads that entry on an AsyncTask, so a listener can get the last
 * stored list before the network answers. Starting either network load cancels whichever one is
 * pending.
 */
package cn.com.ralvazo.easymakeapp.model.potitics;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.EMPolitics;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.bean.politics.Section;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.politics.SectionListResponse.SectionList;
import cn.com.ralvazo.widget.cache.ENDiskCache;

import java.util.List;

/**
 * 单位 or 选区
 * */
public class SectionListHandler implements Callback<SectionList> {

    public interface OnSectionListListener {
        void onSectionListChange(List<Section> list, IError error);
    }

    private ENCancelable request;
    /**
     * Latest list loaded from the network without error; it stays null until then, and the cache
     * task checks for that.
     */
    private SectionList sectionList;



    /**
     * Returns the pending handle instead of starting a second load of either kind.
     */
    private synchronized ENCancelable _requestQuXianList(String sectionId, final OnSectionListListener listener) {
        if (request != null) {
            return request;
        }
        request = EMPolitics.loadQuXianSectionList(sectionId, new Callback<SectionList>() {
            @Override
            public void onComplete(SectionList sectionList, IError error) {
                SectionListHandler.this.onComplete(sectionList, error);
                // A null list object gives a null list, and the error still goes to the listener.
                List<Section> list = sectionList == null ? null : sectionList.getList();
                onSectionListChange(list, listener, error);
            }
        });
        return request;
    }


    private synchronized ENCancelable _requestSectionList(final OnSectionListListener listener) {
        if (request != null) {
            return request;
        }
        // Writes to the same cache key as the district load, so the cache holds whichever list
        // answered last.
        request = EMPolitics.loadQuestionUnit(new Callback<SectionList>() {
            @Override
            public void onComplete(SectionList sectionList, IError error) {
                SectionListHandler.this.onComplete(sectionList, error);
                List<Section> list = sectionList == null ? null : sectionList.getList();
                onSectionListChange(list, listener, error);
            }
        });
        return request;
    }


    private synchronized void onSectionListChange(final List<Section> list, final OnSectionListListener listener, final IError error) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onSectionListChange(list, error);
                }
            }
        });
    }


    /**
     * Reads the cached list off the main thread and reports it with a null error, so a cache miss
     * arrives as a null list.
     */
    class SectionCacheTask extends AsyncTask<Void, Void, SectionList> {

        private OnSectionListListener listener;

        public SectionCacheTask(OnSectionListListener listener) {
            this.listener = listener;
        }

        @Override
        protected SectionList doInBackground(Void... params) {
            return ENDiskCache.getCache("message_section_cache", SectionList.class).loadCache();
        }

        @Override
        protected void onPostExecute(SectionList sectionList) {
            // The loaded value is written back under the same key, unless a network load has
            // already cached newer data, before the listener is notified.
            synchronized (SectionListHandler.this) {
                if (SectionListHandler.this.sectionList == null) {
                    ENDiskCache.getCache("message_section_cache", SectionList.class).cache(sectionList);
                }
            }
            List<Section> list = sectionList == null ? null : sectionList.getList();
            onSectionListChange(list, listener, null);
        }

    }

    /**
     * The task runs apart from request, so a cache read and a network load may both report to
     * listeners, in either order. The returned handle cancels only the task.
     */
    public synchronized ENCancelable requestSectionListCache(OnSectionListListener listener) {
        final SectionCacheTask task = new SectionCacheTask(listener);
        task.execute();
        return new ENCancelable() {
            @Override
            public void cancel() {
                task.cancel(true);
            }
        };
    }


    @Override
    public synchronized void onComplete(SectionList sectionList, IError error) {
        // On failure the in-memory list, the cache and the handle are left unchanged.
        if (error == null) {
            request = null;
            this.sectionList = sectionList;
            ENDiskCache.getCache("message_section_cache", SectionList.class).cache(sectionList);
        }
    }


    /**
     * Cancels whatever load is pending, of either kind, and then starts the district load.
     */
    public synchronized ENCancelable requestQuXianSectionList(String sectionId, OnSectionListListener listener) {
        if (request != null) {
            request.cancel();
            request = null;
        }
        return _requestQuXianList(sectionId, listener);
    }


    /**
     * Cancels any pending load of either kind, then starts the unit list load.
     */
    public synchronized ENCancelable requestSectionList(OnSectionListListener listener) {
        if (request != null) {
            request.cancel();
            request = null;
        }
        return _requestSectionList(listener);
    }

}
