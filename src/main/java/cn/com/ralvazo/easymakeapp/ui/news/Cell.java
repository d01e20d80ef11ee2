/*
 * Flattens news data into the rows a RecyclerView shows, where each Cell pairs a view type with
 * the news it displays. cardList2Cells works from grouped cards and newsList2Cells from a flat
 * list. Both ask a ViewTypeAdapter for types and insert a made-up title cell before a run of
 * activity rows. Banner and service cards stay whole in one cell; every other card gets one cell
 * per news item.
 */
package cn.com.ralvazo.easymakeapp.ui.news;

import android.text.TextUtils;

import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.appmodel.news.bean.UINewsGroup;
import cn.com.ralvazo.easymakelibrary.bean.news.News;
import cn.com.ralvazo.ec3model.news.bean.EC3News;

import java.util.ArrayList;
import java.util.List;

public class Cell {
    /**
     * Null cards, and cards whose news list is null or empty, produce no cells; a null list gives
     * an empty result, never null.
     */
    public static List<Cell> cardList2Cells(List<UINewsGroup> list, ViewTypeAdapter adapter) {
        List<Cell> cells = new ArrayList<>();
        if (null != list) {
            // lastType carries the previous cell's type across cards, so an activity run spanning
            // two typed-per-item cards gets only one title.
            int lastType = 0;
            for (UINewsGroup card : list) {
                if (null == card) {
                    continue;
                }

                List<UINews> newsList = card.getNewsList();
                if (null == newsList || newsList.isEmpty()) {
                    continue;
                }

                // A card type of 0 from the adapter means the card fixes no type, and each news
                // item is typed on its own in the loop below.
                int viewType = adapter.viewTypeWithCard(card.groupType());
                if (ViewTypeAdapter.VIEW_TYPE_BANNER == viewType || ViewTypeAdapter.VIEW_TYPE_SERVICES == viewType) {
                    // banner 和 服务 独占一个cell
                    cells.add(Cell.createWithNewsList(viewType, newsList));
                    lastType = viewType;
                    continue;
                }

                // An activity card always gets its own title, from the card name or the fixed
                // default when the name is empty. Example: a card with 3 news yields 4 cells, one
                // title and then three activity rows.
                if (ViewTypeAdapter.VIEW_TYPE_ACTIVITY == viewType) {
                    // 活动带标题
                    String title = TextUtils.isEmpty(card.getName()) ? "津云活动" : card.getName();
                    EC3News titleNews = new EC3News(new News(null, null, title));
                    cells.add(Cell.createWithNews(ViewTypeAdapter.VIEW_TYPE_ACTIVITY_TITLE, titleNews));

                    for (UINews news : newsList) {
                        cells.add(Cell.createWithNews(ViewTypeAdapter.VIEW_TYPE_ACTIVITY, news));
                    }
                    lastType = ViewTypeAdapter.VIEW_TYPE_ACTIVITY;
                    continue;
                }

                for (UINews news : newsList) {
                    // Example: a card typed VIEW_TYPE_VIDEO_BIG gives that type to all its items,
                    // while a card typed 0 lets each item's list type decide.
                    int itemType = viewType;
                    if (0 == itemType) {
                        itemType = adapter.viewType(news);
                    }
                    if (ViewTypeAdapter.VIEW_TYPE_ACTIVITY != lastType && ViewTypeAdapter.VIEW_TYPE_ACTIVITY == itemType) {
                        // 上一个不是活动，当前是活动，则需要添加活动标题
                        EC3News titleNews = new EC3News(new News(null, null, "津云活动"));
                        cells.add(Cell.createWithNews(ViewTypeAdapter.VIEW_TYPE_ACTIVITY_TITLE, titleNews));
                    }
                    cells.add(Cell.createWithNews(itemType, news));
                    lastType = itemType;
                }
            }
        }
        return cells;
    }

    public static Cell createWithNews(int viewType, UINews news) {
        Cell cell = new Cell(viewType);
        cell.addNews(news);
        return cell;
    }

    public static Cell createWithNewsList(int viewType, List<UINews> newsList) {
        Cell cell = new Cell(viewType);
        cell.addNewsList(newsList);
        return cell;
    }

    public static List<Cell> newsList2Cells(List<UINews> list, ViewTypeAdapter adapter) {
        List<Cell> cells = new ArrayList<>();
        if (null != list) {
            int lastType = 0;
            for (UINews news : list) {
                if (null == news) {
                    continue;
                }
                int viewType = adapter.viewType(news);
                if (ViewTypeAdapter.VIEW_TYPE_ACTIVITY != lastType && ViewTypeAdapter.VIEW_TYPE_ACTIVITY == viewType) {
                    // 上一个不是活动，当前是活动，则需要添加活动标题
                    EC3News titleNews = new EC3News(new News(null, null, "津云活动"));
                    cells.add(Cell.createWithNews(ViewTypeAdapter.VIEW_TYPE_ACTIVITY_TITLE, titleNews));
                }
                cells.add(Cell.createWithNews(viewType, news));
                lastType = viewType;
            }
        }
        return cells;
    }

    /**
     * viewType picks the row layout; newsList holds one item for most cells and a whole card's
     * items for banner and service cells.
     */
    int viewType;
    List<UINews> newsList;

    public Cell(int viewType) {
        this.viewType = viewType;
        this.newsList = new ArrayList<>();
    }

    public void addNews(UINews news) {
        this.newsList.add(news);
    }

    public void addNewsList(List<UINews> news) {
        if (null != news) {
            this.newsList.addAll(news);
        }
    }

    /**
     * Returns the first item, or null when the cell holds none.
     */
    public UINews getNews() {
        return newsList.isEmpty() ? null : newsList.get(0);
    }

    public List<UINews> getNewsList() {
        return newsList;
    }

    public int getViewType() {
        return viewType;
    }
}
