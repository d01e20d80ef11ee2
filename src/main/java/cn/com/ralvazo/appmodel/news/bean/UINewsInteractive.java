package cn.com.ralvazo.appmodel.news.bean;

/**
 * The user's praise and collect state of a news item. The change methods only update the local
 * state.
 */
public interface UINewsInteractive {

    boolean isCollect();

    boolean isPraise();

    int getPraiseCount();

    void changeCollect(boolean isCollect);

    void changePraise(boolean isPraise);
}
