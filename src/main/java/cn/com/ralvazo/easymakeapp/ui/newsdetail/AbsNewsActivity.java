package cn.com.ralvazo.easymakeapp.ui.newsdetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.easymakeapp.model.news.INewsHandler;
import cn.com.ralvazo.easymakeapp.model.news.NewsHandlerDelegate;
import cn.com.ralvazo.easymakeapp.model.news.NewsHandlerImpl;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakelibrary.IError;

/**
 * Base of the news detail screens: reads the news id and type from the intent, loads the detail
 * through an INewsHandler, reports the read once for points and shows the points popup.
 */
public abstract class AbsNewsActivity extends BaseActivity {

    static final String KEY_NEWS_ID = "newsId";
    static final String KEY_NEWS_TYPE = "newsType";

    protected String newsId;
    protected String newsType;
    protected INewsHandler mNewsHandler;
    /**
     * The read is reported once per screen, after the first detail that loads.
     */
    private boolean newsRead;

    /**
     * The intent that opens a detail screen on this news item; newsType is handed back to
     * loadNewsDetail as its second argument.
     */
    public static Intent createIntent(Context context, Class<?> cls, String newsType, UINews news) {
        Intent intent = new Intent(context, cls);
        intent.putExtra(KEY_NEWS_ID, news.getId());
        intent.putExtra(KEY_NEWS_TYPE, newsType);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate, because setupLayout may already request the detail.
        newsId = getIntent().getStringExtra(KEY_NEWS_ID);
        newsType = getIntent().getStringExtra(KEY_NEWS_TYPE);
        mNewsHandler = new NewsHandlerImpl(new MyNewsHandlerDelegate());
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        mNewsHandler.release();
        super.onDestroy();
    }

    protected void onLoadNews(UINews news) {
    }

    protected void onLoadNewsError(IError error) {
    }

    /**
     * Points were earned (reading or sharing); the reward page pops up when there is one.
     */
    protected void onAddScore(String url, IError error) {
        if (error == null && !TextUtils.isEmpty(url)) {
            DialogKits.get(this).showAddScore(url);
        }
    }

    protected class MyNewsHandlerDelegate implements NewsHandlerDelegate {

        @Override
        public void onLoadNewsDetail(UINews news, IError error) {
            if (error != null) {
                onLoadNewsError(error);
                return;
            }
            onLoadNews(news);
            if (news != null && !newsRead) {
                newsRead = true;
                mNewsHandler.readNews(newsId, newsType);
            }
        }

        @Override
        public void onAddScore(String url, IError error) {
            AbsNewsActivity.this.onAddScore(url, error);
        }
    }
}
