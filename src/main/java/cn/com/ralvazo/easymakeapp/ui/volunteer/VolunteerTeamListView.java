/*
 * Shows a paged, pull-to-refresh list of team names and opens VolunteerTeamDetailActivity when one
 * is tapped. The data comes from a TeamListLoader supplied by the host. setLoader resets the view,
 * and reload (directly or once through uiReload) then fetches page 1. Load-more calls loadNext for
 * the following page. Both paths feed onLoad, which merges results into the shared list field,
 * tracks pageNo and decides whether more pages can be requested. The request field holds at most
 * one pending call, and setLoader must come before any load, because loader is dereferenced
 * without a null check in reload and loadNext.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakeapp.view.ptrlayout.MyPtrHandler;
import cn.com.ralvazo.easymakeapp.view.recyclerview.FullLinearLayoutManager;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.bean.volunteer.Team;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.widget.tools.ViewKits;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;

import java.util.ArrayList;
import java.util.List;

public class VolunteerTeamListView extends FrameLayout {
    public VolunteerTeamListView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public VolunteerTeamListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VolunteerTeamListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public VolunteerTeamListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    RecyclerView mLv;
    View mNoData;
    LoadingImageView mLoading;
    TeamAdapter mAdapter;
    PtrClassicFrameLayout ptr;

    /**
     * The ptr null check makes setup run once per instance, whichever constructor runs. It
     * inflates the layout, wires the adapter and registers the refresh, load-more and retry
     * handlers.
     */
    public void init(Context context) {
        if (ptr == null) {
            View.inflate(context, R.layout.layout_volunteer_team_list, this);

            ptr = (PtrClassicFrameLayout) findViewById(R.id.ptr);
            mLv = (RecyclerView) findViewById(R.id.listview);
            mLoading = (LoadingImageView) findViewById(R.id.loading);
            mNoData = findViewById(R.id.tv_no_data);


            mAdapter = new TeamAdapter();
            mLv.setLayoutManager(new FullLinearLayoutManager(getContext()));
            // The adapter is wrapped in RecyclerAdapterWithHF because the pull-to-refresh library
            // uses that wrapper to add its load-more footer.
            mLv.setAdapter(new RecyclerAdapterWithHF(mAdapter));
            DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
            itemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.list_divider_line));
            mLv.addItemDecoration(itemDecoration);

            ptr.setPtrHandler(new MyPtrHandler() {
                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    // A refresh with no loader set is ended at once, so the refresh header does
                    // not spin forever. Otherwise any pending load-more is closed and disabled
                    // before page 1 is fetched again.
                    if (loader == null) {
                        ptr.refreshComplete();
                    } else {
                        if (VolunteerTeamListView.this.ptr.isLoadingMore()) {
                            VolunteerTeamListView.this.ptr.loadMoreComplete(true);
                            VolunteerTeamListView.this.ptr.setLoadMoreEnable(false);
                        }
                        reload();
                    }
                }
            });
            ptr.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void loadMore() {
                    loadNext();
                }
            });
            mLoading.setClickReloadListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    reload();
                }
            });
        }
    }

    int pageNo = 1;
    List<Team> list = new ArrayList<>();

    /**
     * loadNext does nothing while any request is pending, so a load-more cannot overlap a reload.
     * The requested page, pageNo + 1, is held in p, so onLoad records the page that was actually
     * fetched.
     */
    void loadNext() {
        if (request == null) {
            final int p = pageNo + 1;
            request = loader.load(pageNo + 1, new Callback<List<Team>>() {
                @Override
                public void onComplete(List<Team> result, IError e) {
                    request = null;
                    ptr.refreshComplete();
                    if (e == null) {
                        if (ptr.isLoadingMore()) {
                            ptr.loadMoreComplete(true);
                        }
                        onLoad(p, result);
                    } else {
                        if (ptr.isLoadingMore()) {
                            ptr.loadMoreError(null);
                        }
                    }
                }
            });
        }
    }

    /**
     * For page 1 or below, the list is cleared before the results are appended. Later pages are
     * appended to what is already shown. Load-more stays enabled only when the loader supports
     * paging and this page returned at least 10 items, so a page of 10 allows another request
     * while a page of 7 ends paging. When the whole list is empty, normalEmpty picks the loading
     * view's empty state or the separate no-data view.
     */
    void onLoad(int pageNo, List<Team> list) {
        mLoading.loadComplete();
        ptr.setVisibility(VISIBLE);
        mNoData.setVisibility(GONE);
        if (pageNo <= 1) {
            this.list.clear();
        }
        if (list != null){
            this.list.addAll(list);
        }
        this.pageNo = pageNo;
        if (loader.supportMore() && list != null && list.size() >= 10) {
            ptr.setLoadMoreEnable(true);
        } else {
            ptr.setLoadMoreEnable(false);
        }
        if (this.list.isEmpty()) {
            if (normalEmpty)
                mLoading.loadEmpty();
            else
                mNoData.setVisibility(VISIBLE);
        }
        mAdapter.notifyDataSetChanged();
    }

    ENCancelable request;

    /**
     * The loading animation is shown only while the list is hidden, that is, before the first
     * success after setLoader. Later reloads rely on the pull-to-refresh header. Any pending
     * request, including a load-more, is cancelled so that its callback cannot overwrite page 1.
     */
    void reload() {
        if (request != null) {
            request.cancel();
            request = null;
        }
        if (ptr.getVisibility() != VISIBLE) {
            mLoading.startLoading();
        }
        request = loader.load(1, new Callback<List<Team>>() {
            @Override
            public void onComplete(List<Team> list, IError e) {
                request = null;
                ptr.refreshComplete();
                if (ptr.isLoadingMore()) {
                    ptr.loadMoreComplete(true);
                    ptr.setLoadMoreEnable(false);
                }
                if (e == null) {
                    onLoad(1, list);
                    // The list scrolls to the top after a fresh page 1 is loaded.
                    mLv.scrollToPosition(0);
                } else {
                    // When the list is already showing, a failure leaves it intact and only shows
                    // a toast, and only if this view is visible. Before the first success, the
                    // failure is shown as the loading view's error state, which offers a retry.
                    if (ptr.getVisibility() == VISIBLE) {
                        if (VolunteerTeamListView.this.getVisibility() == VISIBLE) {
                            DialogKits.get(getContext()).showToast("获取数据失败");
                        }
                    } else {
                        mLoading.loadError();
                    }
                    ptr.setLoadMoreEnable(false);
                }
            }
        });
    }

    TeamListLoader loader;

    /**
     * Switching loaders cancels the pending request, clears the items, hides the list and resets
     * paging. No new load starts here, so reload or uiReload must follow.
     */
    public void setLoader(TeamListLoader loader) {
        if (request != null) {
            request.cancel();
            request = null;
        }
        this.loader = loader;
        list.clear();
        mAdapter.notifyDataSetChanged();
        ptr.setVisibility(INVISIBLE);
        ptr.refreshComplete();
        if (ptr.isLoadingMore()) {
            ptr.loadMoreComplete(true);
            ptr.setLoadMoreEnable(false);
        }
        mNoData.setVisibility(GONE);
        pageNo = 1;
    }


    class TeamAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemCount() {
            return list.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof TeamHolder) {
                ((TeamHolder) holder).update(list.get(position));
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new TeamHolder(getContext());
        }
    }


    class TeamHolder extends RecyclerView.ViewHolder {
        TextView tv;

        /**
         * Each row is a TextView built in code, with 7dp horizontal and 15dp vertical padding.
         * Text is 15sp, with 1.3 line spacing, limited to 2 lines and ellipsized at the end.
         */
        public TeamHolder(Context context) {
            super(new TextView(context));
            tv = (TextView) itemView;
            tv.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
            tv.setPadding(ViewKits.dip2Px(getContext(), 7), ViewKits.dip2Px(getContext(), 15), ViewKits.dip2Px(getContext(), 7), ViewKits.dip2Px(getContext(), 15));
            tv.setTextColor(0xff333333);
            tv.setLineSpacing(0, 1.3f);
            tv.setTextSize(15);
            tv.setMaxLines(2);
            tv.setEllipsize(TextUtils.TruncateAt.END);

        }

        /**
         * A null team leaves the recycled view's previous text and click target unchanged. A
         * non-null team sets a listener that opens the detail screen with that team's id.
         */
        void update(final Team team) {
            if (team != null) {
                tv.setText(team.getCname());
                tv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VolunteerTeamDetailActivity.startMe(getContext(), team.getTeamId());
                    }
                });
            }
        }
    }

    /**
     * When true, the default, an empty result uses the loading view's empty state. When false, the
     * tv_no_data view is shown instead.
     */
    boolean normalEmpty = true;

    public void setNormalEmpty(boolean b) {
        this.normalEmpty = b;
    }

    boolean inited = false;

    /**
     * The inited flag makes this load only on the first call. setLoader does not clear it, so
     * after changing loaders the host has to call reload through refresh or retry.
     */
    public void uiReload() {
        if (!inited) {
            inited = true;
            reload();
        }
    }


    /**
     * load takes a 1-based page number and returns a handle that the view uses to cancel the call
     * when it is replaced. supportMore decides whether load-more may be enabled at all.
     */
    public interface TeamListLoader {
        ENCancelable load(int pageNo, Callback<List<Team>> callback);

        boolean supportMore();
    }
}
