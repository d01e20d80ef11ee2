/*
 * Shows a TV page as a two-column grid of sections, one per child channel of the page item: a
 * full-width title row with a more button, then up to two news items. DataLoader fetches the child
 * channels, then each channel's news one request at a time, filling channels and newsMap.
 * request() waits for that whole chain, then has TvAdapter rebuild its rows from those two fields.
 * A failure anywhere in the chain shows the loading view's error state, which reloads on click.
 */
package cn.com.ralvazo.easymakeapp.ui.fusion_media;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.ralvazo.appmodel.channel.ChannelModel;
import cn.com.ralvazo.appmodel.channel.bean.UIChannel;
import cn.com.ralvazo.appmodel.news.NewsModel;
import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.appmodel.news.bean.UINewsGroup;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.MainTabFragment;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.widget.tools.ViewKits;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BeiChenTvFragment extends MainTabFragment {

    @BindView(R.id.iv_loading)
    LoadingImageView loading;
    @BindView(R.id.rv)
    RecyclerView rv;

    DataLoader dataLoader;
    TvAdapter mAdapter;
    int imageWidth; // 图片宽度

    @Override protected int contentViewId() { return R.layout.fragment_bei_chen_tv; }

    void request() {
        loading.startLoading();
        // This callback runs only after every channel's news has loaded or one request has failed;
        // a result with no rows ends in the empty state.
        dataLoader.reload(createCallback((v, err) -> {
            if (err != null) {
                rv.setVisibility(View.INVISIBLE);
                loading.loadError();
                return;
            }
            rv.setVisibility(View.VISIBLE);
            loading.loadComplete();
            mAdapter.update();
            if (mAdapter.getItemCount() == 0) {
                loading.loadEmpty();
            }
        }));
    }

    @Override
    protected void setupLayout(View view, Bundle savedInstanceState) {
        dataLoader = new DataLoader();
        // Half of the screen width less 30dp, minus another 40dp. Example: 1080px wide at 3px per
        // dp gives (1080 - 90) / 2 - 120 = 375px.
        imageWidth = (getResources().getDisplayMetrics().widthPixels - ViewKits.dip2Px(getContext(), 30)) / 2
                - ViewKits.dip2Px(getContext(), 40);
        loading.setClickReloadListener((v) -> request());
        request();

        mAdapter = new TvAdapter();
        rv.setAdapter(mAdapter);
        GridLayoutManager lm = new GridLayoutManager(getContext(), 2);
        lm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override public int getSpanSize(int position) {
                // Title rows span both columns and news rows take one, so each section's news
                // pairs up under its title.
                return (mAdapter.getItemViewType(position) == Element.VT_TITLE ? 2 : 1);
            }
        });
        rv.setLayoutManager(lm);
    }

    class TvAdapter extends RecyclerView.Adapter<ElementHolder> {
        List<Element> list = new ArrayList<>();

        @Override public int getItemCount() {
            return list.size();
        }

        @Override public int getItemViewType(int position) {
            return list.get(position).viewType;
        }

        @Override public void onBindViewHolder(ElementHolder holder, int position) {
            holder.onBind(list.get(position));
        }

        @Override public ElementHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == Element.VT_TITLE) {
                return new TitleHolder();
            } else if (viewType == Element.VT_NEWS) {
                return new TvHolder(getContext());
            }
            return null;
        }

        /**
         * Rebuilds all rows: for each channel in order, its title row, then its news from newsMap.
         * Positions restart at 0 per channel, so each section's first item is marked left.
         * Example: A with 2 items and B with 1 give title A, A0 left, A1 right, title B, B0 left.
         */
        public void update() {
            list.clear();
            if (dataLoader == null) {
                notifyDataSetChanged();
                return;
            }
            for (UIChannel channel : dataLoader.channels) {
                list.add(new Element(channel));
                List<UINews> newsList = dataLoader.newsMap.get(channel.getId());
                if (newsList != null) {
                    for (int i = 0; i < newsList.size(); i++) {
                        UINews news = newsList.get(i);
                        list.add(new Element(news, i));
                    }
                }
            }
            notifyDataSetChanged();
        }
    }

    class TitleHolder extends ElementHolder {
        TextView tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        View btnMore = itemView.findViewById(R.id.tv_more);

        public TitleHolder() {
            super(View.inflate(getContext(), R.layout.list_item_bc_tv_title, null));
        }

        @Override public void onBind(Element item) {
            if (item == null || item.channel == null) return;
            UIChannel channel = item.channel;
            tvTitle.setText(channel.getName());
            // Set on every bind because recycled holders are reused for other channels; it opens
            // the list screen for this channel's id and name.
            btnMore.setOnClickListener(v -> {
                BcTvListActivity.startMe(getContext(), channel.getId(), channel.getName());
            });
        }
    }

    class TvHolder extends BcMediaHolder {
        public TvHolder(Context context) {
            super(context);
        }
    }

    class DataLoader {
        List<UIChannel> channels = new ArrayList<>();
        Map<String, List<UINews>> newsMap = new HashMap<>();

        // loads the news of each channel one after another, then reports completion
        void loadNews(List<UIChannel> channels, int index, Callback<Void> callback) {
            // Each request starts only inside the previous one's callback, so channels load in
            // list order and the first error ends the chain and goes to callback. An empty channel
            // list completes at once with no error.
            if (index < channels.size()) {
                UIChannel channel = channels.get(index);
                NewsModel.get().loadCategoryNewsList(channel.getId(), null, null,
                        2, new Callback<List<UINewsGroup>>() {
                    @Override public void onComplete(List<UINewsGroup> data, IError err) {
                        if (err != null) {
                            callback.onComplete(null, err);
                            return;
                        }
                        // Keeps at most two items across all groups: the inner break ends the
                        // current group, the outer one stops scanning. Groups of 1 and 3 items
                        // yield the first group's item and the second group's first.
                        List<UINews> newsList = new ArrayList<>();
                        if (data != null) {
                            for (UINewsGroup group : data) {
                                List<UINews> tempList = group.getNewsList();
                                if (tempList != null) {
                                    for (int i = 0; i < tempList.size(); i++) {
                                        newsList.add(tempList.get(i));
                                        if (newsList.size() >= 2) break;
                                    }
                                }
                                if (newsList.size() >= 2) break;
                            }
                        }
                        // Stored even when empty, so update() shows the title with no news below
                        // it.
                        newsMap.put(channel.getId(), newsList);
                        loadNews(channels, index + 1, callback);
                    }
                });
            } else {
                callback.onComplete(null, null);
            }
        }

        public void reload(Callback<Void> callback) {
            ChannelModel.get().loadChannelChildren(getPageItem().getId(),
                    createCallback((list, err) -> {
                // On failure channels keeps the previous list; on success it is replaced before
                // the chain starts at index 0.
                if (err != null) {
                    loading.loadError();
                    callback.onComplete(null, err);
                    return;
                }
                loading.loadComplete();
                channels.clear();
                if (list != null) {
                    channels.addAll(list);
                }
                loadNews(channels, 0, callback);
            }));
        }

    }
}
