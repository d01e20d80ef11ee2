/*
 * Turns one PushHistory into a UIPushHistory. The date is read from the wrapped history on demand,
 * while its news become a fixed list of EC3News.
 */
package cn.com.ralvazo.ec3model.news.bean;

import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.appmodel.news.bean.UIPushHistory;
import cn.com.ralvazo.easymakelibrary.bean.news.News;
import cn.com.ralvazo.easymakelibrary.bean.news.PushHistory;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a PushHistory; its news are wrapped once, in the constructor, and null entries dropped.
 */
public class EC3PushHistory implements UIPushHistory {

    private PushHistory history;
    private List<UINews> list = new ArrayList<>();

    public EC3PushHistory(PushHistory history) {
        this.history = history;
        // A null news list leaves the list empty; later changes to the history's list are not
        // reflected.
        List<News> newsList = history.getNewsList();
        if (newsList != null) {
            for (News news : newsList) {
                // Skipping nulls keeps every UINews entry backed by a real News.
                if (news != null) {
                    list.add(new EC3News(news));
                }
            }
        }
    }

    @Override
    public String getPushDate() {
        return history.getPushDate();
    }

    @Override
    public List<UINews> getList() {
        return list;
    }
}
