/*
 * Shows one channel's news as a two-column grid with pull-to-refresh and load-more paging. startMe
 * puts the id and name into the Intent, and setupLayout reads them back, builds a MyLoader, wires
 * up the grid, the refresh handler and the load-more listener, and then triggers the first
 * reloadList. The loader's results reach the main thread through runOnUiThread and go either to
 * onLoadList or to onError. Both settle the refresh and load-more indicators and re-enable
 * load-more from haveMore. newsList is shared with TvAdapter, and because adapter position 0 is a
 * spacer, item n is shown at position n+1.
 */
package cn.com.ralvazo.easymakeapp.ui.fusion_media;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.appmodel.news.bean.UINewsGroup;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.ui.news.ChannelNewsListLoader;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.view.EMActionBar;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.ptrlayout.MyPtrHandler;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.widget.tools.ViewKits;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;

import java.util.ArrayList;
import java.util.List;

public class BcTvListActivity extends BaseActivity implements OnLoadMoreListener {

    @BindView(R.id.iv_loading)
    LoadingImageView loading;
    @BindView(R.id.ptr)
    PtrFrameLayout ptr;
    @BindView(R.id.rv_list)
    RecyclerView rv;

    /**
     * Flat list of every item from every loaded group, in arrival order; TvAdapter reads it with
     * an offset of one.
     */
    List<UINews> newsList = new ArrayList<>();

    MyLoader mNewsListLoader;

    TvAdapter mAdapter;

    String id;

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_bc_tv_list;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        id = getIntent().getStringExtra("id");
        // The loader must exist before reloadList or loadMore runs, since both call into it; it is
        // keyed by the channel id taken from the Intent.
        mNewsListLoader = new MyLoader(id, "normal");

        EMActionBar textTitle = (EMActionBar) findViewById(R.id.actionBar);
        textTitle.setAbTitle(getIntent().getStringExtra("name"));

        // mAdapter keeps a reference to the inner adapter so that onLoadList can notify it
        // directly, while the RecyclerView holds the wrapping adapter.
        rv.setAdapter(new RecyclerAdapterWithHF(mAdapter = new TvAdapter()));
        GridLayoutManager lm = new GridLayoutManager(this, 2);
        // Type 0 items take one of the two columns, and every other type spans both. For example,
        // position 0 (the spacer, type 1) gets span 2 and fills its own row, then positions 1 and
        // 2 share the next row.
        lm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = rv.getAdapter().getItemViewType(position);
                return type == 0 ? 1 : 2;
            }
        });
        rv.setLayoutManager(lm);

        MyPtrHandler h = new MyPtrHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Any load-more in progress is finished and load-more is switched off, so that a
                // page load cannot overlap the refresh; onLoadList and onError switch it back on
                // according to haveMore.
                if (frame.isLoadingMore()) {
                    frame.loadMoreComplete(true);
                }
                frame.setLoadMoreEnable(false);
                reloadList();
            }
        };

        ptr.setPtrHandler(h);
        ptr.setOnLoadMoreListener(this);
        // Tapping the loading view retries the same way a pull-to-refresh does.
        loading.setClickReloadListener(v -> reloadList());

        reloadList();
    }

    private void reloadList() {
        // ptr only becomes visible after the first successful load, so the full-screen loading
        // animation appears only while no list has been shown yet.
        if (ptr.getVisibility() != View.VISIBLE) {
            loading.startLoading();
        }
        CommonKits.checkNetWork(this);
        mNewsListLoader.refreshList();
    }

    /**
     * The "id" and "name" extra keys must match the ones that setupLayout reads.
     */
    public static void startMe(Context context, String id, String name) {
        Intent e = new Intent(context, BcTvListActivity.class);
        e.putExtra("id", id);
        e.putExtra("name", name);
        context.startActivity(e);
    }

    @Override
    public void loadMore() {
        // Nothing happens while the loader is busy. Without a network connection, loadMoreError
        // marks the footer as failed so it does not keep spinning.
        if (!mNewsListLoader.isLoading()) {
            if (CommonKits.checkNetWork(this)) {
                mNewsListLoader.loadNextPage();
            }
            else {
                ptr.loadMoreError(null);
            }
        }
    }

    /**
     * A null reqId marks a first-page result, so the old items are cleared before appending; any
     * other value appends a further page. Groups with a null news list are skipped. For example,
     * two groups of 3 and 2 items add 5 entries, and the adapter count grows by 5.
     */
    void onLoadList(String reqId, List<UINewsGroup> list) {
        if (reqId == null) {
            newsList.clear();
        }
        if (list != null && !list.isEmpty()) {
            for (UINewsGroup g : list) {
                List<UINews> gl = g.getNewsList();
                if (gl != null) {
                    newsList.addAll(gl);
                }
            }
        }
        // ptr is null once the bindings are cleared, so a callback that arrives late changes
        // nothing.
        if (ptr != null) {
            ptr.setVisibility(View.VISIBLE);
            if (ptr.isRefreshing()) {
                ptr.refreshComplete();
            }
            if (ptr.isLoadingMore()) {
                ptr.loadMoreComplete(true);
            }
            // Load-more stays enabled only while the loader reports more pages.
            ptr.setLoadMoreEnable(mNewsListLoader.haveMore());
            mAdapter.notifyDataSetChanged();
            if (newsList.isEmpty()) {
                loading.loadEmpty();
            }
            else {
                loading.loadComplete();
            }
        }
    }

    class TvAdapter extends RecyclerView.Adapter {
        @Override
        public int getItemCount() {
            // The extra 1 is the spacer row at position 0.
            return newsList.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            return position == 0 ? 1 : 0;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Positions shift by one to skip the spacer. The flag is true for odd positions:
            // position 1 gives true and item 0, position 2 gives false and item 1.
            if (holder instanceof TvHolder) {
                ((TvHolder) holder).onBind(newsList.get(position - 1),
                        (position % 2) == 1);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return viewType == 1 ? new SpaceHolder() : new TvHolder(BcTvListActivity.this);
        }
    }

    class SpaceHolder extends RecyclerView.ViewHolder {

        public SpaceHolder() {
            // An empty LinearLayout whose only content is 20dp of bottom padding, used as a
            // full-width top gap.
            super(new LinearLayout(BcTvListActivity.this));
            itemView.setPadding(0, 0, 0, ViewKits.dip2Px(BcTvListActivity.this, 20f));
        }
    }

    class TvHolder extends BcMediaHolder {

        public TvHolder(Context context) {
            super(context);
        }
    }

    /**
     * Forwards the loader's callbacks to the main thread, because they touch views.
     */
    class MyLoader extends ChannelNewsListLoader {

        public MyLoader(String id, String tag) {
            super(id, tag);
        }

        @Override
        protected void onError(IError error) {
            BcTvListActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (ptr != null) {

                        // If the load fails before any list has been shown, the loading view shows
                        // the error and the list stays hidden. If a list is already visible, it is
                        // kept and only the indicators are stopped.
                        if (ptr.getVisibility() != View.VISIBLE) {
                            loading.loadError();
                            ptr.setVisibility(View.INVISIBLE);
                        }
                        if (ptr.isRefreshing()) {
                            ptr.refreshComplete();
                        }
                        if (ptr.isLoadingMore()) {
                            ptr.loadMoreComplete(true);
                        }
                        ptr.setLoadMoreEnable(mNewsListLoader.haveMore());
                    }
                }
            });
        }

        @Override
        protected void onLoad(final String lastId, final List<UINewsGroup> list) {
            // The base handling runs first. lastId is passed on as reqId, so a null value makes
            // onLoadList replace the list instead of appending to it.
            super.onLoad(lastId, list);
            BcTvListActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onLoadList(lastId, list);
                }
            });
        }
    }

}
