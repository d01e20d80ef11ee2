package cn.com.ralvazo.appmodel.news.bean;

import java.util.List;

/**
 * The news pushed on one date.
 */
public interface UIPushHistory {

    String getPushDate();

    List<UINews> getList();
}
