/*
 * Lists radio channels and opens the detail page for the channel the user taps. setupLayout
 * creates the adapter, the list and the pull-to-refresh handler, and onViewCreated then triggers
 * loadChannelList. loadChannelList also runs on reload taps and on pull-to-refresh. Loaded
 * channels replace the adapter's list and reveal the refresh layout. A failure shows a toast, and
 * the error view appears only while the list is still empty. The opening flag is shared by every
 * row and blocks repeated opens until the fragment resumes.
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
import cn.com.ralvazo.easymakeapp.iptv.RadioKits;
import cn.com.ralvazo.easymakeapp.iptv.TvChannel;
import cn.com.ralvazo.easymakeapp.ui.MainTabFragment;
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

public class RadioFragment extends MainTabFragment {


    /**
     * Row for one channel. It is inflated from a layout shared with TV channels, and the
     * constructor shows the radio icon and hides the TV one.
     */
    class ChannelHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_radio_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_sub_title)
        TextView tvSubTitle;

        public ChannelHolder(Context context) {
            super(View.inflate(context, R.layout.list_item_tv_channel, null));
            ButterKnife.bind(this, itemView);
            ivIcon.setVisibility(View.VISIBLE);
            itemView.findViewById(R.id.iv_tv_icon).setVisibility(View.GONE);
        }

        public void update(final TvChannel channel) {
            // A null channel leaves the row's previous text, image and click listener as they
            // were.
            if (channel != null) {
                tvTitle.setText(channel.getChannelName());
                tvSubTitle.setText("正在直播:" + channel.getTitle());
                ImageLoadKits.loadImage(itemView.getContext(), channel.getPics(), ivIcon, R.drawable.videolist_def, true);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The first tap stores whatever startRadioDetail returns; while that value
                        // is true, taps on any row are ignored, and onResume clears it.
                        if (!opening) {
                            opening = RadioKits.startRadioDetail(getContext(), channel.getId());
                        }
                    }
                });
            }
        }
    }

    class RadioAdapter extends RecyclerView.Adapter {
        List<TvChannel> list;

        @Override
        public int getItemCount() {
            // A list that has not been set yet counts as empty, which onLoadError relies on when
            // deciding whether to show the error view.
            return list == null ? 0 : list.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof ChannelHolder) {
                ((ChannelHolder) holder).update(list.get(position));
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ChannelHolder(getContext());
        }

        /**
         * The new list replaces the old reference and every row is redrawn.
         */
        public void setList(List<TvChannel> list) {
            this.list = list;
            notifyDataSetChanged();
        }
    }

    @BindView(R.id.iv_loading)
    LoadingImageView mLoading;
    @BindView(R.id.rv_menu)
    RecyclerView rvMenu;
    @BindView(R.id.ptr)
    PtrFrameLayout ptrFrameLayout;
    private IPTVLoader iptvLoader;
    private RadioAdapter mAdapter;
    boolean opening;


    @Override
    protected int contentViewId() {
        return R.layout.fragment_radio;
    }

    void loadChannelList() {
        if (!CommonKits.checkNetWork(getContext())) {
            onLoadError();
        } else {
            // The full-screen spinner is used only before the first success; after that the
            // refresh layout is visible and the pull gesture shows progress instead.
            if (this.ptrFrameLayout.getVisibility() != View.VISIBLE) {
                mLoading.startLoading();
            }
            RadioKits.loadRadioList(getContext(), createCallback(new Callback<List<TvChannel>>() {
                @Override
                public void onComplete(List<TvChannel> channels, IError iError) {
                    if (iError == null) {
                        // On success the spinner and the pull indicator are both closed before the
                        // list is shown, and the new channels replace any earlier list.
                        mLoading.loadComplete();
                        ptrFrameLayout.refreshComplete();
                        ptrFrameLayout.setVisibility(View.VISIBLE);
                        mAdapter.setList(channels);
                    } else {
                        DialogKits.get(getContext()).showToast("获取广播频道列表失败");
                        onLoadError();
                    }
                }
            }));
        }
    }

    @Override
    public void onDestroyView() {
        // RadioKits is released before the base class tears down the view.
        RadioKits.release();
        super.onDestroyView();
    }

    void onLoadError() {
        // An error after a successful load keeps the older list on screen, and only an empty list
        // switches to the error view. The refresh is always ended so the pull indicator does not
        // keep spinning.
        if (mAdapter.getItemCount() == 0) {
            mLoading.loadError();
        }
        ptrFrameLayout.refreshComplete();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning from the detail page lets row taps open channels again.
        opening = false;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first load starts here. Its error path reads mAdapter's count, so setupLayout must
        // have created the adapter by now.
        loadChannelList();
    }

    @Override
    protected void setupLayout(View view, Bundle savedInstanceState) {
        mAdapter = new RadioAdapter();
        rvMenu.setLayoutManager(new FullLinearLayoutManager(getContext()));
        rvMenu.setAdapter(mAdapter);
        mLoading.setClickReloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadChannelList();
            }
        });
        ptrFrameLayout.refreshComplete();
        ptrFrameLayout.setPtrHandler(new MyPtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                loadChannelList();
            }
        });

    }
}
