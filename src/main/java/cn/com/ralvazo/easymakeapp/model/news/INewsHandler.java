package cn.com.ralvazo.easymakeapp.model.news;

/**
 * Loads a news item's detail and reports the read (for points) for a detail screen.
 */
public interface INewsHandler {

    void loadNewsDetail(String newsId, String channelId);

    void readNews(String newsId, String channelId);

    /**
     * Stops reporting to the screen; later results are dropped.
     */
    void release();
}
