/*
 * Bridges news-detail loading and read-for-score reporting to a delegate. Each call hands a
 * callback to a model singleton, and that callback posts the outcome onto the main looper, where
 * it reaches the delegate if one is still set. Calling release clears the delegate, so results
 * that arrive later are dropped.
 */
package cn.com.ralvazo.easymakeapp.model.news;

import android.os.Handler;
import android.os.Looper;

import cn.com.ralvazo.appmodel.news.NewsModel;
import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.appmodel.score.ScoreModel;
import cn.com.ralvazo.appmodel.score.bean.UIScore;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;

public class NewsHandlerImpl implements INewsHandler{
    /**
     * Read only inside posted runnables on the main thread, and null after release.
     */
    NewsHandlerDelegate delegate;

    /**
     * Bound to the main looper, so delegate methods always run on the UI thread, whatever thread
     * the model calls back on.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    public NewsHandlerImpl(NewsHandlerDelegate delegate){
        this.delegate = delegate;
    }

    @Override
    public void loadNewsDetail(String newsId, final String channelId) {
        NewsModel.get().loadNewsDetail(newsId, channelId, new Callback<UINews>() {
            @Override
            public void onComplete(final UINews uiNews, final IError error) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Checked when the runnable runs, not when the request started, so a
                        // release that happens while the result waits in the queue still
                        // suppresses it.
                        if(delegate != null){
                            delegate.onLoadNewsDetail(uiNews, error);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void readNews(String newsId, String channelId) {
        ScoreModel.get().readNewsAddScore(newsId, channelId, new Callback<UIScore>() {
            @Override
            public void onComplete(final UIScore uiScore, final IError error) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(delegate != null){
                            // Only the score's result URL is passed on, and a null score gives a
                            // null URL alongside the error.
                            delegate.onAddScore(uiScore == null ? null : uiScore.getResultUrl(), error);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void release() {
        delegate = null;
    }

}
