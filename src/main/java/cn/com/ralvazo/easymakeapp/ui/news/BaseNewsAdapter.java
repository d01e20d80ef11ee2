/*
 * RecyclerView adapter for a news list built from Cells, whose view type picks the holder: 100
 * banner, 101 services, 1000 activity title, anything else a news row. Subclasses supply the news
 * row layout. An optional banner cell is kept at the front, and an optional service cell is placed
 * near SERVICE_INDEX by insertService. NewsListLoader callbacks rebuild or extend cellList: onLoad
 * with a null id starts over, a non-null id appends. attach must be called before holders are
 * created, because it sets the inflater.
 */
package cn.com.ralvazo.easymakeapp.ui.news;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import cn.com.ralvazo.appmodel.channel.ChannelModel;
import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.appmodel.news.bean.UITag;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.view.news.NewsListItem;
import cn.com.ralvazo.easymakeapp.view.news.NoInterestDialog;
import cn.com.ralvazo.widget.viewpager.ViewPagerLockTouchDelegate;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseNewsAdapter extends RecyclerView.Adapter
        implements NewsListLoader.OnLoadListener, NoInterestDialog.OnClickNoInterestListener, ViewPagerLockTouchDelegate {

    /**
     * Target position of the service cell, counted without leading banner and activity-title
     * cells.
     */
    static final int SERVICE_INDEX=2;

    protected Context context;
    protected LayoutInflater inflater;
    protected List<Cell> cellList = new ArrayList<>();
    /**
     * banner and service are kept apart from the loaded cells, so they can be re-placed whenever
     * the list is rebuilt.
     */
    protected Cell banner;
    protected Cell service;
    protected ViewPagerLockTouchDelegate lockTouchDelegate;
    private NoInterestDialog.OnClickNoInterestListener noInterestListener;

    protected String keywords;
    protected int newsFlag;
    protected String channelType;

    public BaseNewsAdapter() {
    }

    public void attach(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setNoInterestListener(NoInterestDialog.OnClickNoInterestListener noInterestListener) {
        this.noInterestListener = noInterestListener;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    @Override
    public void lockTouch(ViewPager viewPager, boolean lock) {
        if(lockTouchDelegate != null) {
            lockTouchDelegate.lockTouch(viewPager, lock);
        }
    }

    public void setLockTouchDelegate(ViewPagerLockTouchDelegate listener) {
        this.lockTouchDelegate = listener;
    }

    public void setNewsFlag(int newsFlag) {
        this.newsFlag = newsFlag;
    }

    /**
     * Only the isToutiao branch sets newsFlag to 3; every other channel type sets it to 2.
     */
    public void setChannelType(String channelType) {
        this.channelType = channelType;
        if(ChannelModel.get().getChannelType().isToutiao(channelType)) {
            this.newsFlag = 3;
        }  else if(ChannelModel.get().getChannelType().isGongzuoshi(channelType)) {
            this.newsFlag = 2; //工作室
        }  else if(ChannelModel.get().getChannelType().isJYHome(channelType)) {
            this.newsFlag = 2;
        }
        else {
            this.newsFlag = 2;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        if(holder instanceof NewsHolder) {
            ((NewsHolder) holder).update(pos, cellList.get(pos), keywords, newsFlag);
        } else if(holder instanceof BannerHolder) {
            ((BannerHolder) holder).setBanner(cellList.get(pos));
        }
        else if(holder instanceof ServicesHolder) {
            ((ServicesHolder) holder).setServices(cellList.get(pos));
        }else if (holder instanceof ActivityTitleHolder){
            ((ActivityTitleHolder) holder).update(cellList.get(pos));
        }
    }

    @Override
    public boolean onClickNoInterest(UINews news, List<UITag> tags) {
        // Without a listener the click counts as handled and true is returned.
        return noInterestListener != null ? noInterestListener.onClickNoInterest(news, tags) : true;
    }

    @Override
    public int getItemCount() {
        return cellList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return cellList.get(position).getViewType();
    }

    /**
     * Removing the same cell first, then adding it at index 0, keeps it from appearing twice when
     * addBanner is called again with it.
     */
    public void addBanner(Cell banner) {
        this.banner = banner;
        cellList.remove(this.banner);
        cellList.add(0, this.banner);
        notifyDataSetChanged();
    }

    /**
     * The previous service cell is always taken out. With an empty list the new one is only
     * stored, and is placed by the next onLoad with a null id.
     */
    public void addService(Cell service) {
        if(this.service != null) {
            cellList.remove(this.service);
        }
        this.service = service;
        if (!cellList.isEmpty()) {
            insertService();
            notifyDataSetChanged();
        }
    }

    /**
     * Re-places the service cell by removing it and inserting it again. An empty list keeps it
     * out.
     */
    void insertService() {
        if(service == null)
            return;

        //去掉，重新找位置插入
        cellList.remove(service);

        if (cellList.isEmpty()){
            return;
        }

        int index = SERVICE_INDEX;
        int size = cellList.size();

        //前面的轮播图和活动标题不计入位置
        Cell cell;
        // Each banner (100) or activity-title (1000) cell within the scanned prefix pushes the
        // target one step further, and the loop bound grows with it. Example: banner, title, news,
        // news, news gives 2 → 3 → 4, so the service goes after the first two news cells.
        for (int i = 0; i < index && i < cellList.size(); i++) {
            cell = cellList.get(i);
            index = cell.getViewType() == 100 || cell.getViewType() == 1000 ? ++index : index;
        }

        // Within the list, if the cell just before the target is type 1000 or 7, the target moves
        // past any following run of type 7 cells so the service is not placed inside that run.
        if (index < size){
            //有内容的情况下，找到尽头
            if (index > 0 && (cellList.get(index - 1).viewType == 1000
                    || cellList.get(index -1).viewType == 7)){
                while (index < size && cellList.get(index).viewType == 7){
                    index ++;
                }
            }
        }else {
            //数据不足，放到末尾
            index = size;
        }

        cellList.add(index, service);
    }

    @Override
    public void onLoad(String id, List<Cell> cells) {
        // A null id means a fresh first page: the list is cleared, the banner goes back to the
        // front, and the service is re-placed after the new cells are added.
        if(id == null) {
            cellList.clear();
        }

        if(id == null && banner != null) {
            cellList.add(banner);
        }

        if(cells != null && !cells.isEmpty()) {
            cellList.addAll(cells);
        }

        if (id == null) {
            insertService();
        }

        notifyDataSetChanged();

    }

    @Override
    public void onLoadCache(List<Cell> cells) {
        // Cached cells are only used while nothing is shown, so they never overwrite or duplicate
        // loaded data.
        if(cellList.isEmpty()) {
            if(cells != null && !cells.isEmpty()) {
                cellList.addAll(cells);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Matches by reference, not equals, and removes only the first cell holding that exact news
     * object. Nothing happens if no cell holds it.
     */
    public void removeNews(UINews news) {
        int f = -1;
        for (int i = 0; i < cellList.size(); i++) {
            if (cellList.get(i).getNews() == news){
                f = i;
                break;
            }
        }

        if (f >= 0){
            notifyItemRemoved(f);
            cellList.remove(f);
        }
    }

    /**
     * The banner holder gets this adapter as its lock delegate, so its touch locks reach
     * lockTouchDelegate. Any other view type becomes a news holder, which keeps the type for
     * choosing its news view, and subclasses can adjust it in initNewsHolder.
     */
    protected RecyclerView.ViewHolder createHolder(int viewType) {
        RecyclerView.ViewHolder holder = null;

        switch (viewType) {
            case 100:
                holder = new BannerHolder(inflater);
                ((BannerHolder) holder).setViewPagerLockTouchDelegate(this);
                break;
            case 101:
                holder = new ServicesHolder(inflater);
                break;
            case 1000:
                holder = new ActivityTitleHolder(inflater);
                break;
            default:
                holder = new NewsHolder(inflater.inflate(newsLayoutId(), null), this, viewType);
                initNewsHolder(((NewsHolder) holder), viewType);
                break;
        }

        return holder;
    }

    protected abstract int newsLayoutId();

    protected  void initNewsHolder(NewsHolder holder, int viewType){

    }

    /**
     * Returns null for positions past the end instead of throwing.
     */
    public Cell getCell(int pos) {
        return pos < cellList.size() ? cellList.get(pos) : null;
    }

    protected static class NewsHolder extends RecyclerView.ViewHolder {

        public NewsListItem newsView;

        public NewsHolder(View view, NoInterestDialog.OnClickNoInterestListener onClickNoInterestListener, int viewType) {
            super(view);
            // The news view is created from the layout's ViewStub according to the view type, so
            // the layout from newsLayoutId must contain that stub.
            newsView = NewsListItem.createNewsView((ViewStub) view.findViewById(R.id.vs_news_view), viewType);
            newsView.setNoInterestListener(onClickNoInterestListener);
        }

        public void update(int position, Cell cell, String keyword, int newsFlag) {
            newsView.setNews(cell.getNews(), keyword, newsFlag);
            newsView.setListFlag(position);
        }
    }

    protected static class ActivityTitleHolder extends RecyclerView.ViewHolder {
        TextView tvActiveTitle;

        public ActivityTitleHolder(LayoutInflater inflater) {
            super(inflater.inflate(R.layout.list_item_news_activity_title, null));
            tvActiveTitle=(TextView)itemView.findViewById(R.id.tv_active_title);
        }

        /**
         * When the cell carries no news, the text view keeps whatever it showed before.
         */
        public void update(Cell cell) {
            UINews uiNews = cell.getNews();
            if (uiNews != null){
                tvActiveTitle.setText(uiNews.getTitle());
            }
        }
    }

}
