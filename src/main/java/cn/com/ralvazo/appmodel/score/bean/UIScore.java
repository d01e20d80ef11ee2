package cn.com.ralvazo.appmodel.score.bean;

/**
 * The result of a points reward: the page that shows it.
 */
public interface UIScore {

    String getResultUrl();
}
