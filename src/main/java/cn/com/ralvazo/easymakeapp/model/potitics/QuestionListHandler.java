/*
 * Loads a page of message-board questions and keeps a disk cache of each page. A network load
 * through requestQuestionList records the page's section, last id and size in fields when the
 * answer arrives. It stores a successful result under a key built from those three values and
 * posts the list to the listener on the main thread. loadCache reads the same key on an AsyncTask
 * and reports the cached page, or an empty list, without touching the network. The request field
 * keeps at most one network load running at a time.
 */
package cn.com.ralvazo.easymakeapp.model.potitics;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.EMPolitics;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.bean.politics.Question;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.politics.QuestionListResponse.QuestionList;
import cn.com.ralvazo.widget.cache.ENDiskCache;

import java.util.ArrayList;
import java.util.List;

/**
 * 留言板
 * */
public class QuestionListHandler implements Callback<QuestionList> {

    public interface OnQuestionListListener {
        void onQuestionListChange(String sectionId, String lastId, int pageSize, List<Question> list, IError error);
    }

    private ENCancelable request;
    /**
     * Last page returned without error, set only in onComplete.
     */
    private QuestionList questionList;
    /**
     * These three hold the parameters of the latest answered request and feed both the cache key
     * and the listener callback.
     */
    private String sectionId;
    private String lastQuestionId;
    private int pageSize;


    /**
     * If a load is pending, its handle is returned and the new parameters and listener are
     * dropped.
     */
    private synchronized ENCancelable _requestQuestionList(final String sectionId, final String lastQuestionId, final int pageSize, final OnQuestionListListener listener) {
        if (request != null) {
            return request;
        }
        // The last question id is not sent in this call; it only takes part in the cache key and
        // the callback.
        request = EMPolitics.loadQuestionList(sectionId, null, pageSize, new Callback<QuestionList>() {
            @Override
            public void onComplete(QuestionList questionList, IError error) {
                // Fields are set before onComplete, so the cache key built there matches this
                // request's parameters.
                QuestionListHandler.this.sectionId = sectionId;
                QuestionListHandler.this.lastQuestionId = lastQuestionId;
                QuestionListHandler.this.pageSize = pageSize;
                QuestionListHandler.this.onComplete(questionList, error);
                onQuestionListChange(questionList == null ? null : questionList.getQuestionList(), listener, error);
            }
        });
        return request;
    }

    /**
     * Example: section 5, a null last id and page size 20 give message_list_cache_5_null_20, so a
     * null id still forms a distinct key.
     */
    private static String getCacheKey(String sectionId, String lastQuestionId, int pageSize) {
        return "message_list_cache_" + sectionId + "_" + lastQuestionId + "_" + pageSize;
    }

    private synchronized void onQuestionListChange(final List<Question> list, final OnQuestionListListener listener, final IError error) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    // The section, last id and page size are read from the fields when the
                    // runnable runs, not captured when it was posted.
                    listener.onQuestionListChange(sectionId, lastQuestionId, pageSize, list, error);
                }
            }
        });

    }


    /**
     * Reads one cached page off the main thread and keeps its own copies of the parameters, apart
     * from the handler's fields.
     */
    class LoadCacheTask extends AsyncTask<Void, Void, QuestionList> {

        private String sectionId;
        private String lastQuestionId;
        private int pageSize;
        private OnQuestionListListener listener;

        LoadCacheTask(String sectionId, String lastQuestionId, int pageSize, OnQuestionListListener listener) {
            this.sectionId = sectionId;
            this.lastQuestionId = lastQuestionId;
            this.pageSize = pageSize;
            this.listener = listener;
        }

        @Override
        protected QuestionList doInBackground(Void... params) {
            return ENDiskCache.getCache(QuestionListHandler.getCacheKey(sectionId, lastQuestionId, pageSize), QuestionList.class).loadCache();
        }

        @Override
        protected void onPostExecute(QuestionList questionList) {
            if (listener != null) {
                // A missing cache entry yields an empty list and a null error. The listener gets
                // this task's parameters, not the handler's fields.
                List<Question> list = questionList == null ? new ArrayList<Question>() : questionList.getQuestionList();
                listener.onQuestionListChange(sectionId, lastQuestionId, pageSize, list, null);
            }

        }

    }

    /**
     * Not synchronized and never touches request, so it can run alongside a network load. The
     * returned handle cancels only the task, and a cancelled task skips onPostExecute.
     */
    public ENCancelable loadCache(String sectionId, String lastQuestionId, int pageSize, OnQuestionListListener listener) {
        final LoadCacheTask task = new LoadCacheTask(sectionId, lastQuestionId, pageSize, listener);
        task.execute();
        return new ENCancelable() {
            @Override
            public void cancel() {
                task.cancel(true);
            }
        };
    }

    @Override
    public synchronized void onComplete(QuestionList questionList, IError error) {
        // Failed loads leave the stored page, the handle and the disk cache untouched.
        if (error == null) {
            request = null;
            this.questionList = questionList;
            // The cache write happens while the handler's lock is held.
            ENDiskCache.getCache(getCacheKey(sectionId, lastQuestionId, pageSize), QuestionList.class).cache(questionList);
        }
    }


    /**
     * Cancels any pending load first, so the latest parameters always win.
     */
    public synchronized ENCancelable requestQuestionList(String sectionId, String lastQuestionId, int pageSize, OnQuestionListListener listener) {
        if (request != null) {
            request.cancel();
            request = null;
        }
        return _requestQuestionList(sectionId, lastQuestionId, pageSize, listener);
    }

}
