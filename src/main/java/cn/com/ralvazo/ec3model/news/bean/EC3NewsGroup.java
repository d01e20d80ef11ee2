/*
 * Turns guide and card records into UINewsGroup values, each holding a list of EC3News wrappers,
 * an id, a name, a group list order and a numeric group type. createGroups is the batch entry
 * point for cards and drops cards without news. The Guide constructor is called directly and
 * always yields type 0.
 */
package cn.com.ralvazo.ec3model.news.bean;

import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.appmodel.news.bean.UINewsGroup;
import cn.com.ralvazo.easymakelibrary.bean.news.Guide;
import cn.com.ralvazo.easymakelibrary.bean.news.News;
import cn.com.ralvazo.easymakelibrary.bean.news.NewsCard;

import java.util.ArrayList;
import java.util.List;

public class EC3NewsGroup implements UINewsGroup {

    int type;
    String id;
    String name;
    String listOrder;
    List<UINews> newsList;

    /**
     * Only the Guide constructor sets this; groups built from a card keep 0.
     */
    int maxCount;

    public static List<UINewsGroup> createGroups(List<NewsCard> cards) {
        List<UINewsGroup> groups = new ArrayList<>();
        if (cards != null) {
            for (NewsCard card : cards) {
                List<News> newsList = card.getNewsList();
                // A null cards list gives an empty result, and cards whose news list is null or
                // empty produce no group.
                if (newsList != null && !newsList.isEmpty()) {
                    groups.add(new EC3NewsGroup(card));
                }
            }
        }
        return groups;
    }

    public EC3NewsGroup(Guide guide) {
        type = 0;
        newsList = new ArrayList<>();
        id = guide.getGuideId();
        name = guide.getGuideName();
        listOrder = guide.getGuideId();
        maxCount = guide.getMaxNewsCount();

        List<News> guideNews = guide.getGuideNews();
        if (guideNews != null) {
            for (News news : guideNews) {
                // Null entries are skipped here, unlike the card constructor, which wraps every
                // entry.
                if (news != null) {
                    newsList.add(new EC3News(news));
                }
            }
        }
    }

    public EC3NewsGroup(NewsCard card) {
        type = toGroupType(card.getCardStyle());
        newsList = new ArrayList<>();
        id = card.getGuideId();
        name = card.getCardName();
        listOrder = card.getListOrder();

        List<News> newsList = card.getNewsList();
        if (newsList != null) {
            for (News news : newsList) {
                this.newsList.add(new EC3News(news));
            }
        }

    }

    private int toGroupType(String styleCode) {
        int type;
        // Recognised codes map to the same number, except "999", which maps to 0; any other code,
        // such as "420", falls back to 430.
        switch (styleCode) {
            case "435":
                type = 435;
                break;
            case "440":
                type = 440;
                break;
            case "445":
                type = 445;
                break;
            case "450":
                type = 450;
                break;
            case "460":
                type = 460;
                break;
            case "470":
                type = 470;
                break;
            case "480":
                type = 480;
                break;
            case "999":
                type = 0;
                break;
            case "490":
                type = 490;
                break;
            case "500":
                type = 500;
                break;
            default:
                type = 430;
                break;
        }
        return type;
    }

    @Override
    public String getGroupListOrder() {
        return listOrder;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getListOrder() {
        // Unlike getGroupListOrder, this returns the id of the last news item, so the list must be
        // non-empty; an empty list throws IndexOutOfBoundsException.
        return newsList.get(newsList.size() - 1).getId();
    }

    @Override
    public int getMaxNewsCount() {
        return maxCount;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public List<UINews> getNewsList() {
        return newsList;
    }

    @Override
    public int groupType() {
        return type;
    }
}
