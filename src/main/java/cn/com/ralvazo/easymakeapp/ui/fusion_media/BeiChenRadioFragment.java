/*
 * Shows a radio channel page as a two-column grid: a full-width channel title row followed by news
 * items, paged in with load-more. request() checks the network, fetches the page item's child
 * channels, takes the first as the title and creates a MyLoader for it. MyLoader's callbacks post
 * each page to the UI thread, where onLoadList flattens it and appends it to RadioAdapter. ptr
 * stays invisible until a first page arrives, and onError uses that visibility to tell a
 * first-load failure from a later one.
 */
package cn.com.ralvazo.easymakeapp.ui.fusion_media;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.ralvazo.appmodel.channel.ChannelModel;
import cn.com.ralvazo.appmodel.channel.bean.UIChannel;
import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.appmodel.news.bean.UINewsGroup;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.MainTabFragment;
import cn.com.ralvazo.easymakeapp.ui.news.ChannelNewsListLoader;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.ptrlayout.MyPtrHandler;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.widget.tools.ViewKits;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;

import java.util.ArrayList;
import java.util.List;

public class BeiChenRadioFragment extends MainTabFragment implements OnLoadMoreListener {

    @BindView(R.id.iv_loading)
    LoadingImageView loading;
    @BindView(R.id.ptr)
    PtrFrameLayout ptr;
    @BindView(R.id.rv_list)
    RecyclerView rv;

    /**
     * Created only once request() has found a channel, so it is null until the channel list
     * arrives.
     */
    MyLoader loader;
    RadioAdapter mAdapter;

    @Override protected int contentViewId() { return R.layout.fragment_bei_chen_radio; }

    @Override
    public void loadMore() {
        // Ignores the load-more trigger while a page request is still running, so the same page is
        // not fetched twice.
        if (loader.isLoading()) return;
        if (CommonKits.checkNetWork(getContext())) {
            loader.loadNextPage();
        } else {
            ptr.loadMoreError(null);
        }
    }

    /**
     * Flattens every group's news into one list in group order, skipping null lists, and appends
     * it after the rows already shown; groups of 3 and 2 items add 5 rows. The adapter is updated
     * before the ptr check, and the view calls after it are skipped once the views are unbound.
     */
    void onLoadList(String channelId, List<UINewsGroup> list) {
        List<UINews> newsList = new ArrayList<>();
        if (list != null) {
            for (UINewsGroup group : list) {
                List<UINews> items = group.getNewsList();
                if (items != null) {
                    newsList.addAll(items);
                }
            }
        }
        mAdapter.addNewsList(newsList);
        if (ptr == null) return;
        loading.loadComplete();
        ptr.setVisibility(View.VISIBLE);
        // Ends whichever gesture produced this page, then enables load-more only while the loader
        // reports more pages.
        if (ptr.isRefreshing()) {
            ptr.refreshComplete();
        }
        if (ptr.isLoadingMore()) {
            ptr.loadMoreComplete(true);
        }
        ptr.setLoadMoreEnable(loader.haveMore());


    }

    void request() {
        // With no network the list is hidden and the loading view shows its error state, whose
        // click listener calls request() again.
        if (!CommonKits.checkNetWork(getContext())) {
            ptr.setVisibility(View.INVISIBLE);
            loading.loadError();
            return;
        }

        loading.startLoading();
        ChannelModel.get().loadChannelChildren(getPageItem().getId(), createCallback(new Callback<List<UIChannel>>() {
            @Override
            public void onComplete(List<UIChannel> list, IError err) {
                if (err != null) {
                    loading.loadError();
                    return;
                }
                // No child channel means nothing to page through, so the empty state is shown and
                // no loader is created.
                if (list == null || list.isEmpty()) {
                    rv.setVisibility(View.VISIBLE);
                    loading.loadEmpty();
                    return;
                }
                // Only the first child channel is used: setChannel clears the list and puts its
                // title at position 0, and its id seeds a new loader whose refreshList fetches the
                // first page.
                UIChannel channel = list.get(0);
                mAdapter.setChannel(channel);
                loader = new MyLoader(channel.getId());
                loader.refreshList();
            }
        }));
    }

    @Override
    protected void setupLayout(View view, Bundle savedInstanceState) {
        loading.setClickReloadListener((v) -> {
            request();
        });

        MyPtrHandler mPtrHandler = new MyPtrHandler() {
            // Always refusing here turns pull-to-refresh off; the frame is used only for its
            // load-more footer.
            @Override public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return false;
            }
            @Override public void onRefreshBegin(PtrFrameLayout frame) {

            }

        };
        ptr.setPtrHandler(mPtrHandler);
        ptr.setOnLoadMoreListener(this);

        mAdapter = new RadioAdapter();
        // Because of this wrapper, the span lookup below asks rv's adapter rather than mAdapter.
        rv.setAdapter(new RecyclerAdapterWithHF(mAdapter));
        GridLayoutManager lm = new GridLayoutManager(getContext(), 2);
        lm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override public int getSpanSize(int position) {
                // News items take one of the two columns; every other view type, including the
                // title row, spans the full width.
                return (rv.getAdapter().getItemViewType(position) == Element.VT_NEWS ? 1 : 2);
            }
        });
        rv.setLayoutManager(lm);

        request();
    }

    class RadioAdapter extends RecyclerView.Adapter {
        List<Element> list = new ArrayList<>();

        public void setChannel(UIChannel channel) {
            list.clear();
            list.add(new Element(channel));
            notifyDataSetChanged();
        }

        public void addNewsList(List<UINews> newsList) {
            if (newsList == null) return;
            // the title row occupies the first slot, so news positions start one lower
            int index = list.size() - 1;
            for (UINews news : newsList) {
                // Example: with the title plus 4 news rows, the next page starts at index 4, so
                // its first item is marked left and the alternation continues across pages.
                list.add(new Element(news, index++));
            }
            notifyDataSetChanged();
        }

        @Override public int getItemCount() {
            return list.size();
        }

        @Override public int getItemViewType(int position) {
            return list.get(position).viewType;
        }

        @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof ElementHolder) {
                ((ElementHolder) holder).onBind(list.get(position));
            }
        }

        @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == Element.VT_TITLE) {
                return new TitleHolder();
            } else if (viewType == Element.VT_NEWS) {
                return new RadioHolder(getContext());
            }
            return null;
        }
    }

    class RadioHolder extends BcMediaHolder {
        public RadioHolder(Context context) {
            super(context);
        }

        @Override public void openNews(UINews news) {
            // Only items whose type equals the string "20000" open the player, with their id and
            // big picture; clicks on other items do nothing.
            if (!TextUtils.equals("20000", news.getType())) {
                return;
            }
            BcPlayRadioActivity.startMe(BeiChenRadioFragment.this.getContext(), news.getId(),
                    news.getMedias().getBigPic());
        }
    }

    class TitleHolder extends ElementHolder {
        /**
         * This initializer runs after the super constructor has stored the TextView built below as
         * itemView, so the cast sees that view.
         */
        TextView tvTitle = (TextView) itemView;

        public TitleHolder() {
            super(new TextView(getContext()));
            tvTitle.setTextSize(16);
            tvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.base_color));
            tvTitle.setEllipsize(TextUtils.TruncateAt.END);
            tvTitle.setMaxLines(1);
            tvTitle.setSingleLine();
            tvTitle.setPadding(ViewKits.dip2Px(getContext(), 35), ViewKits.dip2Px(getContext(), 8),
                    ViewKits.dip2Px(getContext(), 20), ViewKits.dip2Px(getContext(), 10));
        }

        @Override public void onBind(Element item) {
            if (item == null || item.channel == null) return;
            tvTitle.setText(item.channel.getName());
        }
    }

    /**
     * Each callback posts its work through the activity's runOnUiThread and drops it when
     * getActivity() returns null.
     */
    class MyLoader extends ChannelNewsListLoader {

        public MyLoader(String channelId) {
            super(channelId, "normal");
        }

        @Override protected void onError(IError err) {
            Activity activity = getActivity();
            if (activity == null) return;
            activity.runOnUiThread(() -> {
                // ptr is null after the views are unbound, so late errors are ignored. An
                // invisible ptr means no page has been shown, so the error view replaces it;
                // otherwise the loaded rows stay and only the gesture is ended.
                if (ptr == null) return;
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
                ptr.setLoadMoreEnable(loader.haveMore());
            });
        }

        @Override protected void onLoad(String channelId, List<UINewsGroup> list) {
            super.onLoad(channelId, list);
            Activity activity = getActivity();
            if (activity == null) return;
            activity.runOnUiThread(() -> onLoadList(channelId, list));
        }
    }

}
