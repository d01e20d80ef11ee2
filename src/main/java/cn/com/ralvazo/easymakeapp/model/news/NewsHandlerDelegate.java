package cn.com.ralvazo.easymakeapp.model.news;

import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.easymakelibrary.IError;

/**
 * Where INewsHandler reports, on the main thread.
 */
public interface NewsHandlerDelegate {

    void onLoadNewsDetail(UINews news, IError error);

    /**
     * The read earned points; url is the page that shows the reward (null when none).
     */
    void onAddScore(String url, IError error);
}
