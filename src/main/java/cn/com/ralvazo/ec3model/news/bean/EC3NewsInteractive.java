package cn.com.ralvazo.ec3model.news.bean;

import cn.com.ralvazo.appmodel.news.bean.UINewsInteractive;
import cn.com.ralvazo.easymakelibrary.bean.news.News;

/**
 * Adapts a News to the interactive interface. Every change writes straight through to the news.
 */
public class EC3NewsInteractive implements UINewsInteractive {

    private News news;

    public EC3NewsInteractive(News news) {
        this.news = news;
    }

    @Override
    public boolean isCollect() {
        return news.isCollect();
    }

    @Override
    public boolean isPraise() {
        return news.isPraises();
    }

    @Override
    public int getPraiseCount() {
        return news.getNumPraises();
    }

    @Override
    public void changeCollect(boolean isCollect) {
        news.setCollect(isCollect);
    }

    /**
     * Also moves the praise count by one.
     */
    @Override
    public void changePraise(boolean isPraise) {
        news.setPraise(isPraise);
    }
}
