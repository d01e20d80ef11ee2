/*
 * Turns a list of guide groups into RecyclerView rows: each Session adds one title row followed by
 * its news cells, and a session's cells can end with the shared loadMoreCell marker.
 * getItemViewType, getCell, getSession and getItemCount all walk the sessions in the same order,
 * so any change to the row layout must be made in all four. onLoadGuideList adds pages of groups
 * and tracks group paging through lastOrder and haveMore. A tap on a load-more row asks the
 * LoadGuideDelegate for one group's next page and keeps the returned request in that session;
 * onLoadGuideNews clears the request and appends the news that came back.
 */
package cn.com.ralvazo.easymakeapp.ui.newsdetail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.appmodel.news.bean.UINewsGroup;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.news.Cell;
import cn.com.ralvazo.easymakeapp.ui.news.ViewTypeAdapter;
import cn.com.ralvazo.easymakeapp.view.news.NewsListItem;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;

import java.util.ArrayList;
import java.util.List;

public class TopicAdapter extends RecyclerView.Adapter {

    /**
     * Title and load-more rows use these types; every other value returned by getItemViewType is a
     * cell's own view type, which is passed on to NewsHolder.
     */
    static final int VIEW_TYPE_GUIDE_TITLE = -1;
    static final int VIEW_TYPE_GUIDE_LOAD_MORE = -2;

    static final int GUIDE_PAGE_SIZE = 5;   // 分页大小，小于该数量则不加载更多

    Context context;

    LoadGuideDelegate loadGuideDelegate;
    List<Session> sessions = new ArrayList<>();
    /**
     * A single marker instance is shared by every session and recognised by identity; onLoad
     * removes it before adding new cells, so each session holds it at most once and only at the
     * end.
     */
    Cell loadMoreCell = Cell.createWithNews(0, null);   // 作为更多 cell
    /**
     * Set from the group-list order of the last group in the most recent non-empty page and sent
     * back by the activity to fetch the next group page.
     */
    String lastOrder;   // 最后的服务直播 order，用于加载更多
    boolean haveMore;

    public TopicAdapter(Context context) {
        this.context = context;
    }

    public void setLoadGuideDelegate(LoadGuideDelegate loadGuideDelegate) {
        this.loadGuideDelegate = loadGuideDelegate;
    }

    /**
     * Walks the sessions, spending one position on each title and then that session's cells.
     * Example with sessions A (2 cells) and B (3 cells): position 4 becomes 3 after A's title, 1
     * after A's cells, and 0 after B's title, so it is B's first cell.
     */
    @Override
    public int getItemViewType(int position) {
        for (Session session : sessions) {
            // 标题
            if (position == 0) {
                return VIEW_TYPE_GUIDE_TITLE;
            }
            // 内容
            position--;
            if (position < session.getCellList().size()) {
                Cell cell = session.getCellList().get(position);
                if (cell == loadMoreCell) {
                    return VIEW_TYPE_GUIDE_LOAD_MORE;
                }
                return cell.getViewType();
            }
            position -= session.getCellList().size();
        }
        // A position past the last row falls back to the title type.
        return VIEW_TYPE_GUIDE_TITLE;
    }

    public Cell getCell(int position) {
        for (Session session : sessions) {
            // 标题
            if (position == 0) {
                // Title rows have no cell.
                return null;
            }
            // 内容
            position--;
            if (position < session.getCellList().size()) {
                return session.getCellList().get(position);
            }
            position -= session.getCellList().size();
        }
        return null;
    }

    /**
     * Returns the session that owns the row, for its title row and for any of its cells, the
     * load-more row included.
     */
    public Session getSession(int position) {
        for (Session session : sessions) {
            // 标题
            if (position == 0) {
                return session;
            }
            // 内容
            position--;
            if (position < session.getCellList().size()) {
                return session;
            }
            position -= session.getCellList().size();
        }
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (VIEW_TYPE_GUIDE_TITLE == viewType) {
            holder = new GuideTitleHolder(context);
        } else if (VIEW_TYPE_GUIDE_LOAD_MORE == viewType) {
            holder = new GuideLoadMoreHolder(context);
        } else {
            holder = new NewsHolder(context, viewType);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Chooses the update by holder class; the title and load-more rows both need the owning
        // session.
        if (holder instanceof GuideTitleHolder) {
            ((GuideTitleHolder) holder).update(getSession(position));
        } else if (holder instanceof NewsHolder) {
            ((NewsHolder) holder).update(getCell(position));
        } else if (holder instanceof GuideLoadMoreHolder) {
            ((GuideLoadMoreHolder) holder).update(getSession(position));
        }
    }

    @Override
    public int getItemCount() {
        // One title row per session plus its cells; for sessions of 2 and 3 cells this gives 7
        // rows.
        int count = 0;
        for (Session session : sessions) {
            count++;
            count += session.getCellList().size();
        }
        return count;
    }

    /**
     * 加载更多服务直播
     * @param lastOrder 上次加载的最后一个服务直播的 order
     * @param guideList
     */
    public void onLoadGuideList(String lastOrder, List<UINewsGroup> guideList) {
        // A null lastOrder means the first page, so the existing sessions are dropped; a non-null
        // value appends to them.
        if (lastOrder == null) {
            sessions.clear();
        }
        // A null list ends group paging, but the existing sessions are kept unless this was a
        // first-page request.
        if (guideList == null) {
            haveMore = false;
            notifyDataSetChanged();
            return;
        }
        // Only a full page suggests that more groups exist: a page of 5 groups sets haveMore, a
        // page of 3 clears it.
        haveMore = guideList.size() >= GUIDE_PAGE_SIZE;
        // An empty page keeps the previous lastOrder.
        if (!guideList.isEmpty()) {
            this.lastOrder = guideList.get(guideList.size() - 1).getGroupListOrder();
        }
        for (UINewsGroup group : guideList) {
            Session session = new Session(group);
            sessions.add(session);
        }
        notifyDataSetChanged();
    }

    /**
     * 某个加载完成
     * @param guideId
     * @param lastOrder 为了兼容接口，不用
     * @param newsList
     * @param error
     */
    public void onLoadGuideNews(String guideId, String lastOrder, List<UINews> newsList, IError error) {
        // Only the first session with a matching guide id is updated. Its request is cleared even
        // on error, so its load-more row can be tapped again; on error its cells stay unchanged.
        for (Session session : sessions) {
            if (TextUtils.equals(guideId, session.getGuideId())) {
                session.request = null;
                if (error == null) {
                    session.onLoad(newsList);
                }
                break;
            }
        }
        notifyDataSetChanged();
    }

    public String getLastOrder() {
        return lastOrder;
    }

    public boolean haveMore() {
        return haveMore;
    }

    class GuideTitleHolder extends RecyclerView.ViewHolder {

        TextView tvName;

        public GuideTitleHolder(Context context) {
            super(View.inflate(context, R.layout.list_item_topic_guide_title, null));
            tvName = (TextView) itemView.findViewById(R.id.tv_guide_name);
        }

        public void update(Session session) {
            // A null session shows an empty name.
            tvName.setText(session == null ? "" : session.getGuideName());
        }
    }

    class GuideLoadMoreHolder extends RecyclerView.ViewHolder {

        Session session;

        public GuideLoadMoreHolder(Context context) {
            super(View.inflate(context, R.layout.list_item_topic_guide_load_more, null));
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A new request is sent only when none is pending for this session, so
                    // repeated taps before the reply send one request; the handle stays in
                    // session.request until onLoadGuideNews clears it.
                    if (session != null && session.request == null && loadGuideDelegate != null) {
                        session.request = loadGuideDelegate.loadGuideNews(session.getGuideId(), session.getLastOrder());
                    }
                }
            });
        }

        /**
         * Only records the session for the click handler; the row's view is not changed.
         */
        void update(Session session) {
            this.session = session;
        }
    }

    class NewsHolder extends RecyclerView.ViewHolder {

        NewsListItem newsView;

        public NewsHolder(Context context, int viewType) {
            super(View.inflate(context, R.layout.list_item_search_news, null));
            newsView = NewsListItem.createNewsView((ViewStub) itemView.findViewById(R.id.vs_news_view), viewType);
        }

        public void update(Cell cell) {
            // Content rows always carry a cell, so getCell returns non-null here.
            newsView.setNews(cell.getNews(), null, 0);
        }
    }

    /**
     * One guide group: its id and name, the cells shown so far, the paging key for its next news
     * page, the request in flight, and an optional cap on the number of cells.
     */
    class Session {

        List<Cell> cellList = new ArrayList<>();
        String guideId;
        String guideName;
        String lastOrder;
        /**
         * When positive, the cell count never goes above this value; zero or less means there is
         * no cap.
         */
        int maxCount;
        ENCancelable request;

        public Session(UINewsGroup guide) {
            this.guideId = guide.getId();
            this.guideName = guide.getName();
            this.maxCount = guide.getMaxNewsCount();
            onLoad(guide.getNewsList());
        }

        /**
         * Takes the marker off, appends the new cells until the cap is reached, then puts the
         * marker back only after a full page that left room under the cap. Example: cap 7, holding
         * 5 cells and the marker, a page of 5 arrives: 2 cells are added, the count reaches 7,
         * lastOrder takes the fifth item's id, and no marker is added.
         */
        public void onLoad(List<UINews> newsList) {
            // A null list counts as empty, so it adds no cells and no marker.
            newsList = newsList == null ? new ArrayList<UINews>() : newsList;
            cellList.remove(loadMoreCell);
            for (Cell cell : Cell.newsList2Cells(newsList, ViewTypeAdapter.NORMAL)) {
                cellList.add(cell);
                if (maxCount > 0 && cellList.size() == maxCount) {
                    break;
                }
            }
            if (newsList.size() >= GUIDE_PAGE_SIZE) {
                // The key is the id of the page's last item, whether or not the cap kept that item
                // out of cellList.
                lastOrder = newsList.get(newsList.size() - 1).getId();
                if (maxCount <= 0 || cellList.size() < maxCount) {
                    cellList.add(loadMoreCell);
                }
            }
        }

        public List<Cell> getCellList() {
            return cellList;
        }

        public String getGuideId() {
            return guideId;
        }

        public String getGuideName() {
            return guideName;
        }

        public String getLastOrder() {
            return lastOrder;
        }

        /**
         * Reports the adapter-wide group paging flag, not a value kept per session.
         */
        public boolean isHaveMore() {
            return haveMore;
        }
    }

    /**
     * The returned handle is kept as the session's pending request until the result is passed to
     * onLoadGuideNews.
     */
    public interface LoadGuideDelegate {
        ENCancelable loadGuideNews(String groupId, String lastOrder);
    }
}
