/*
 * A displayable group of news items. Each group has an id and name, a numeric layout type drawn
 * from the constants below, the sort order of its items, and a cap on how many items are shown. It
 * also has its own position in the list of groups and the items themselves.
 */
package cn.com.ralvazo.appmodel.news.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public interface UINewsGroup {

    String getId();

    String getName();

    /**
     * Expected to return one of the GROUP_ constants; the annotation is only a marker for tools.
     */
    @GroupType
    int groupType();

    /**
     * 该组内新闻列表的排序方式
     *
     * @return
     */
    String getListOrder();

    /**
     * 组内要显示的新闻的最大数量
     *
     * @return
     */
    int getMaxNewsCount();

    /**
     * 新闻组本身的排序号
     *
     * @return
     */
    String getGroupListOrder();

    /**
     * 返回适合新闻组类型的新闻列表
     *
     * @return
     */
    List<UINews> getNewsList();

    /**
     * Kept only in source and has no list of values, so it does not restrict at run time what
     * groupType() returns.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface GroupType {}

    int GROUP_FOLLOW_NEWS = 0;

    int GROUP_KUAIBAO_NEWS = 420;

    int GROUP_TITLE = 430;

    int GROUP_RIGHT_IMAGE = 435;

    int GROUP_MORE_IMAGES = 440;

    int GROUP_AUDIO = 445;

    int GROUP_VIDEO = 450;

    int GROUP_BIG_IMAGE = 460;

    int GROUP_VR = 470;

    int GROUP_BANNER = 480;

    int GROUP_SERVICES = 490;

    int GROUP_ACTIVITY = 500;
}
