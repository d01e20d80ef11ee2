/*
 * Shows the push-message history as a paged list grouped by push date, with pull-to-refresh and
 * load-more. reload fetches the first page with cursor "0" and clears the list, while loadMore
 * fetches the next page from the cursor kept in mLastDate. Both deliver pages to
 * PushHistoryAdapter.onLoad. That method flattens each day into a date header cell followed by
 * that day's news cells, moves the cursor forward and switches load-more on or off. The adapter's
 * cells list is the shared state that both paths write to and that the view holders read.
 */
package cn.com.ralvazo.easymakeapp.ui.mine;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.ralvazo.appmodel.news.NewsModel;
import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.appmodel.news.bean.UIPushHistory;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.ui.news.Cell;
import cn.com.ralvazo.easymakeapp.ui.news.ViewTypeAdapter;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.dialog.ErrorKits;
import cn.com.ralvazo.easymakeapp.view.news.NewsListItem;
import cn.com.ralvazo.easymakeapp.view.ptrlayout.MyPtrHandler;
import cn.com.ralvazo.easymakeapp.view.recyclerview.FullLinearLayoutManager;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.bean.news.News;
import cn.com.ralvazo.ec3model.news.bean.EC3News;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PushHistoryActivity extends BaseActivity{

    /**
     * View type for date header cells, which onCreateViewHolder uses to choose DateHolder; any
     * other type is passed on to NewsHolder.
     */
    static final int VIEW_TYPE_DATE=-1;


    @BindView(R.id.iv_loading)
    LoadingImageView mLoading;
    @BindView(R.id.ptr)
    PtrFrameLayout ptrFrameLayout;

    @BindView(R.id.rv_list)
    RecyclerView mRv;

    PushHistoryAdapter mAdapter;

    /**
     * Paging cursor: the push date of the last dated entry in the most recent non-empty page,
     * which the next loadMore sends as its starting point.
     */
    String mLastDate;


    /**
     * Both strings are fixed once in setupLayout in yyyy-MM-dd form, and headers match them only
     * by exact string equality.
     */
    String todayString,yesterdayString;

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_push_history;
    }

    void onLoad(String lastDate, List<UIPushHistory> list){
        mAdapter.onLoad(lastDate, list);
    }

    /**
     * The loading view shows the error only while the list is still hidden, that is, before any
     * page has loaded; a load-more spinner is also stopped with an error.
     */
    void onLoadErr(IError err){
        ErrorKits.showError(this,err);
        if(ptrFrameLayout.getVisibility()!=View.VISIBLE){
            mLoading.loadError();
        }
        if(ptrFrameLayout.isLoadingMore()){
            ptrFrameLayout.loadMoreError(null);
        }
    }

    public void loadMore() {
        // Copying the cursor into a local fixes the value this request started from, and that
        // value goes to onLoad so it appends instead of clearing.
        String lastDate=mLastDate;
        // Requests ten entries per page.
        NewsModel.get().loadPushHistory(lastDate,10,
                createCallback(new cn.com.ralvazo.easymakelibrary.Callback<List<UIPushHistory>>() {
                    @Override
                    public void onComplete(List<UIPushHistory> uiPushHistories, IError error) {
                        if(error==null){
                            onLoad(lastDate,uiPushHistories);
                        }else{
                            onLoadErr(error);
                        }
                    }
                }));
    }

    public void reload(){
        // The full-screen spinner appears only before the first success; a pull-to-refresh on a
        // visible list relies on the pull header.
        if (ptrFrameLayout.getVisibility() != View.VISIBLE) {
            mLoading.startLoading();
        }
        NewsModel.get().loadPushHistory("0",10,
                createCallback(new cn.com.ralvazo.easymakelibrary.Callback<List<UIPushHistory>>() {
                    @Override
                    public void onComplete(List<UIPushHistory> uiPushHistories, IError error) {
                        // Ends the pull gesture on every response, whether it succeeded or failed.
                        ptrFrameLayout.refreshComplete();
                        if(error==null){
                            mLoading.loadComplete();
                            // A null cursor tells the adapter to drop all existing cells before
                            // adding this page.
                            onLoad(null,uiPushHistories);
                        }else{
                            onLoadErr(error);
                        }
                    }
                }));
    }
    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        mRv.setLayoutManager(new FullLinearLayoutManager(this));
        // The adapter must exist before the first reload, because onLoad writes into it.
        mRv.setAdapter(new RecyclerAdapterWithHF(mAdapter=(new PushHistoryAdapter())));

        Calendar cal= Calendar.getInstance();
        SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd");
        todayString=format.format(cal.getTime());
        // Steps back one calendar day, so the yesterday string is correct across month and year
        // boundaries.
        cal.add(Calendar.DAY_OF_YEAR,-1);
        yesterdayString=format.format(cal.getTime());

        ptrFrameLayout.setPtrHandler(new MyPtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                reload();
            }
        });

        ptrFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                PushHistoryActivity.this.loadMore();
            }
        });
        mLoading.setClickReloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {reload();
            }
        });
        // First load when the screen opens; it runs after the date strings are set, so the first
        // headers can match them.
        reload();
    }
    class PushHistoryAdapter extends RecyclerView.Adapter{

        /**
         * Flat list mixing date headers and news cells; position, view type and binding all read
         * from it.
         */
        List<Cell> cells=new ArrayList<>();
        @Override
        public int getItemCount() {
            return cells.size();
        }

        @Override
        public int getItemViewType(int position) {
            return cells.get(position).getViewType();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if(holder instanceof DateHolder){
                ((DateHolder)holder).update(cells.get(position).getNews().getTitle());
            }else if(holder instanceof NewsHolder){
                ((NewsHolder)holder).update(cells.get(position).getNews());
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return viewType==VIEW_TYPE_DATE? new DateHolder(PushHistoryActivity.this):
                    new NewsHolder(PushHistoryActivity.this,viewType);
        }

        void onLoad(String lastDate, List<UIPushHistory> list){
            // Only reload passes null; a load-more page keeps the existing cells and adds to them.
            if(lastDate==null){
                cells.clear();
            }
            List<Cell> newCells=new ArrayList<>();
            String pageLastDate=null;

            for(UIPushHistory history:list){
                // Entries that are null or have no push date are skipped entirely, both their
                // header and their news.
                if(history!=null && !TextUtils.isEmpty(history.getPushDate())){

                    pageLastDate=history.getPushDate();
                    Cell c=new Cell(VIEW_TYPE_DATE);
                    // The date goes into the title field of a News with no other data, which
                    // onBindViewHolder then reads back as the header text.
                    c.addNews(new EC3News(new News(null,null, history.getPushDate())));
                    newCells.add(c);

                    // Example: a page with day A (3 news) and day B (2 news) gives header A, three
                    // news cells, header B and two news cells, and pageLastDate ends as B.
                    newCells.addAll(Cell.newsList2Cells(history.getList(), ViewTypeAdapter.NORMAL));
                }
            }
            cells.addAll(newCells);

            boolean more = false;
            // Any cells in this page keep load-more enabled; an empty page turns it off. The
            // cursor comes from the last entry in the list that has a push date.
            if (newCells != null && !newCells.isEmpty()) {
                mLastDate=pageLastDate;
                more = true;
            }

            // After any successful response the list is shown; if the merged list is still empty,
            // the empty-state view is shown as well.
            ptrFrameLayout.setVisibility(View.VISIBLE);
            if (cells.isEmpty()) {
                mLoading.loadEmpty();
            }
            if (ptrFrameLayout.isLoadingMore()) {
                // Ends a pending load-more before the flag below decides whether more may be
                // requested.
                ptrFrameLayout.loadMoreComplete(true);
            }
            ptrFrameLayout.setLoadMoreEnable(more);
            notifyDataSetChanged();
        }
    }

    class NewsHolder extends RecyclerView.ViewHolder{

        NewsListItem newsView;

        public NewsHolder(Context c,int viewType) {
            super(View.inflate(c, R.layout.list_item_search_news,null));
            // The layout's ViewStub is inflated into a news view that matches this holder's view
            // type.
            newsView=NewsListItem.createNewsView((ViewStub) itemView.findViewById(R.id.vs_news_view), viewType);
        }
        public void update(UINews news) {
            newsView.setNews(news, 0);
        }
    }

    class DateHolder extends RecyclerView.ViewHolder{

        TextView mTvDate;
        public DateHolder(Context c) {
            super(View.inflate(c, R.layout.list_item_push_date,null));
            mTvDate=(TextView) itemView.findViewById(R.id.tv_push_date);
        }
        public void update(String date) {
            if(TextUtils.equals(todayString,date)){
                mTvDate.setText("今天");
            }else if(TextUtils.equals(yesterdayString,date)){
                mTvDate.setText("昨天");
            }else{
                mTvDate.setText(date);
            }
        }
    }
}
