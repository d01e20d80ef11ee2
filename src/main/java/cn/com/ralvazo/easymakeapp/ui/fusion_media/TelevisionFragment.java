/*
 * Shows the IPTV channel list in a main tab, with a loading, empty or error indicator before the
 * first result and pull-to-refresh after it. loadTvChannelList is the one entry point for the
 * first load, the reload button and refresh. Its callback fills TvChannelAdapter and swaps the
 * indicator for the list. ChannelHolder rows open the channel detail page, and the shared opening
 * flag, cleared in onResume, stops repeated taps from opening it again.
 */
package cn.com.ralvazo.easymakeapp.ui.fusion_media;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.iptv.IPTVLoader;
import cn.com.ralvazo.easymakeapp.iptv.TvChannel;
import cn.com.ralvazo.easymakeapp.ui.MainTabFragment;
import cn.com.ralvazo.easymakeapp.ui.iptv.TelevisionDetailActivity;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.utils.imageloader.ImageLoadKits;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakeapp.view.ptrlayout.MyPtrHandler;
import cn.com.ralvazo.easymakeapp.view.recyclerview.FullLinearLayoutManager;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;

import com.chanven.lib.cptr.PtrFrameLayout;

import java.util.List;

public class TelevisionFragment extends MainTabFragment {

    @BindView(R.id.iv_loading)
    LoadingImageView mLoading;
    @BindView(R.id.rv_menu)
    RecyclerView      rvMenu;
    @BindView(R.id.ptr)
    PtrFrameLayout    ptrFrameLayout;
    /**
     * Shared by every ChannelHolder; holds what startMe returned on the last tap and goes back to
     * false in onResume.
     */
    boolean opening;
    private TvChannelAdapter mAdapter;
    private IPTVLoader       iptvLoader;

    @Override
    protected int contentViewId() {
        return R.layout.fragment_television;
    }

    /**
     * Creates the loader on first use. Without network it goes straight to onLoadError. It uses
     * mAdapter, so setupLayout must already have created the adapter.
     */
    void loadTvChannelList() {
        if (iptvLoader == null) {
            iptvLoader = IPTVLoader.get(getContext());
        }
        if (CommonKits.checkNetWork(getContext())) {
            // The spinner starts only while the list is still hidden, before the first successful
            // load; later calls come from pull-to-refresh, which shows its own header.
            if (ptrFrameLayout.getVisibility() != View.VISIBLE) {
                mLoading.startLoading();
            }
            iptvLoader.loadTvChannelList(createCallback(new Callback<List<TvChannel>>() {
                @Override
                public void onComplete(List<TvChannel> data, IError error) {
                    // On success both indicators stop and the list is shown before the data is
                    // set, so an empty result, null or zero items, also shows the empty state.
                    if (error == null) {
                        mLoading.loadComplete();
                        ptrFrameLayout.refreshComplete();
                        ptrFrameLayout.setVisibility(View.VISIBLE);
                        mAdapter.setList(data);
                        if (mAdapter.getItemCount() == 0) {
                            mLoading.loadEmpty();
                        }
                    } else {
                        // A failure always shows a toast, and onLoadError decides whether the
                        // error view appears.
                        DialogKits.get(getContext()).showToast("获取电视频道列表失败");
                        onLoadError();
                    }
                }
            }));
        } else {
            onLoadError();
        }
    }

    /**
     * The error view replaces the screen only when no channels are listed yet; after a failed
     * refresh the old list stays and only the refresh header closes.
     */
    void onLoadError() {
        if (mAdapter.getItemCount() == 0) {
            mLoading.loadError();
        }
        ptrFrameLayout.refreshComplete();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back to this fragment, for example from the detail page, lets a row tap open a
        // page again.
        opening = false;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadTvChannelList();
    }

    @Override
    protected void setupLayout(View contentView, Bundle savedInstanceState) {
        // The adapter is created here, before any load can call setList on it.
        mAdapter = new TvChannelAdapter();
        rvMenu.setLayoutManager(new FullLinearLayoutManager(getContext()));
        rvMenu.setAdapter(mAdapter);
        mLoading.setClickReloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadTvChannelList();
            }
        });
        ptrFrameLayout.refreshComplete();
        ptrFrameLayout.setPtrHandler(new MyPtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadTvChannelList();
            }
        });
    }

    /**
     * Keeps the list passed to setList as given; a null list counts as zero items.
     */
    class TvChannelAdapter extends RecyclerView.Adapter {

        List<TvChannel> list;

        @Override
        public int getItemCount() {
            return list == null ? 0 : list.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // onCreateViewHolder only returns ChannelHolder, so this check passes for every row.
            if (holder instanceof ChannelHolder) {
                ((ChannelHolder) holder).update(list.get(position));
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ChannelHolder(getContext());
        }

        public void setList(List<TvChannel> list) {
            this.list = list;
            notifyDataSetChanged();
        }
    }

    class ChannelHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_tv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_title)
        TextView  tvTitle;
        @BindView(R.id.tv_sub_title)
        TextView  tvSubTitle;

        public ChannelHolder(Context context) {
            // The inflated layout has both a TV and a radio icon; this holder shows the TV icon
            // and hides the radio one on every row.
            super(View.inflate(context, R.layout.list_item_tv_channel, null));
            ButterKnife.bind(this, itemView);
            ivIcon.setVisibility(View.VISIBLE);
            itemView.findViewById(R.id.iv_radio_icon).setVisibility(View.GONE);
        }

        public void update(final TvChannel channel) {
            // A null channel leaves the recycled row as it was, including the click listener from
            // its last binding.
            if (channel != null) {
                tvTitle.setText(channel.getChannelName());
                tvSubTitle.setText("正在直播:" + channel.getTitle());
                ImageLoadKits.loadImage(itemView.getContext(), channel.getPoster(), ivIcon, R.drawable.videolist_def, true);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // opening guards against starting the detail page twice until resumed
                        if (!opening) {
                            opening = TelevisionDetailActivity.startMe(getContext(), channel);
                        }
                    }
                });
            }
        }
    }
}
