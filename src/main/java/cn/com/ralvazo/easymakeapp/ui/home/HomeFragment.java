/*
 * Shows the home tab: a pager of channel pages under a color indicator, a search hint built from
 * the first hot keyword, and the user's avatar. setupLayout creates the adapter, wires the
 * indicator and listeners, registers with ChannelModel and UserModel, and loads channels;
 * onDestroyView unregisters both. Each call to onMyChannelChange replaces the channels list that
 * the inner HomeAdapter reads, rebinds the pager and reselects the earlier channel by id. Channel
 * editing opens EditChannelActivity with request code 1 << 12, and the id it returns picks the
 * page to show.
 */
package cn.com.ralvazo.easymakeapp.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.ralvazo.appmodel.channel.ChannelModel;
import cn.com.ralvazo.appmodel.channel.bean.UIChannel;
import cn.com.ralvazo.appmodel.maintab.UITab;
import cn.com.ralvazo.appmodel.search.SearchModel;
import cn.com.ralvazo.appmodel.user.UIUserChangeListener;
import cn.com.ralvazo.appmodel.user.UserModel;
import cn.com.ralvazo.appmodel.user.bean.UIUser;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.analytics.AnalyticsKits;
import cn.com.ralvazo.easymakeapp.ui.MainTabFragment;
import cn.com.ralvazo.easymakeapp.ui.mine.MineActivity;
import cn.com.ralvazo.easymakeapp.ui.search.SearchActivity;
import cn.com.ralvazo.easymakeapp.utils.imageloader.ImageLoadKits;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.widget.indicator.ColorIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeFragment extends MainTabFragment implements ChannelModel.OnMyChannelsListener, UIUserChangeListener {

    /**
     * These view fields are assigned by HomeFragment_ViewBinding from the layout and set back to
     * null by its unbind.
     */
    @BindView(R.id.viewpager)
    public ViewPager             mViewPager;
    @BindView(R.id.tv_search)
    public TextView              mTvSearch;
    @BindView(R.id.iv_avatar)
    public ImageView             mIvAvatar;
    @BindView(R.id.indicator)
    public ColorIndicator        mIndicator;
    @BindView(R.id.iv_loading)
    public LoadingImageView      mLoading;
    private HomeAdapter          mAdapter;
    /**
     * Read directly by HomeAdapter; it is replaced with a fresh list on each channel change, so
     * positions always match what the adapter last saw.
     */
    private List<UIChannel>      channels;

    @Override
    protected int contentViewId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void setupLayout(View view, Bundle savedInstanceState) {
        // The adapter must exist before loadMyChannel runs, because onMyChannelChange rebinds it
        // and checks its count.
        mAdapter = new HomeAdapter();
        mViewPager.setAdapter(mAdapter);
        mIndicator.attachViewPager(mViewPager);
        mLoading.setClickReloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMyChannel();
            }
        });
        // Paired with the unregister call in onDestroyView, so a destroyed view gets no channel
        // callbacks.
        ChannelModel.get().registerChangeMyChannelListener(this);
        loadMyChannel();

        // The keyword result goes through onLoadHotKeywords, which clears the hint on a null or
        // empty list.
        SearchModel.get().loadHotKeywords(createCallback(new Callback<List<String>>() {
            @Override
            public void onComplete(List<String> result, IError error) {
                onLoadHotKeywords(result);
            }
        }));
        UserModel.get().registerUserChangeCallback(this);
        mIndicator.setOnClickTabListener(new ColorIndicator.OnClickTabListener() {
            @Override
            public void onClickTab(int position) {
                // The tapped position is checked against the current list before its channel is
                // read.
                if (channels != null && position < channels.size()) {
                    UIChannel channel = channels.get(position);
                    if (ChannelModel.get().getChannelType().isGongzuoshi(channel.getStyle())) {  // 点击了工作室频道
                        AnalyticsKits.onEvent(getContext(), "click_workRoomChannel");
                    } else if (ChannelModel.get().getChannelType().isJYHome(channel.getStyle())) {  // 点击了掌上金云频道
                        AnalyticsKits.onEvent(getContext(), "click_JinyunNumChannel");
                    }
                }
            }
        });
    }

    @OnClick(R.id.tv_search)
    public void openSearch(View view) {
        SearchActivity.openSearch(getContext(), null);
    }

    @OnClick(R.id.iv_avatar)
    public void openMine(View view) {
        MineActivity.start(getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes from the cached keywords and reloads the avatar on every return to the screen,
        // so changes made elsewhere show up.
        onLoadHotKeywords(SearchModel.get().getHotKeywords());
        loadAvatar();
    }

    /**
     * With no user the default drawable is shown; otherwise the avatar URL is loaded with that
     * drawable passed in as the fallback.
     */
    void loadAvatar() {
        UIUser user = UserModel.get().getUser();
        if (user == null) {
            ImageLoadKits.loadImage(getContext(), R.drawable.personal_center, mIvAvatar);
        } else {
            ImageLoadKits.loadImage(getContext(), user.getAvatar(), mIvAvatar, R.drawable.personal_center, true);
        }
    }

    public void onLoadHotKeywords(List<String> result) {
        if (result == null || result.isEmpty()) {
            mTvSearch.setText("");
        } else {
            // Only the first keyword is used; it fills the format string, with a single space
            // added in front.
            mTvSearch.setText(" " + String.format(getString(R.string.format_people_all_search), result.get(0)));
        }
    }

    /**
     * Shows the loading state, then passes whatever channels ChannelModel has right now through
     * onMyChannelChange; if that list is empty the loading view stays up until a later change or
     * an error arrives.
     */
    void loadMyChannel() {
        mLoading.startLoading();
        onMyChannelChange(ChannelModel.get().getMyChannelAutoLoad());
    }

    @Override
    public void onMyChannelChange(List<UIChannel> channels) {
        // The selected channel's id is saved before the list is replaced because its position may
        // move; if id "x" was at index 2 and the new list puts it at 0, page 0 is reselected
        // without animation.
        int selectedIndex = mViewPager.getCurrentItem();
        String selectedId = null;
        if (this.channels != null && selectedIndex < this.channels.size()) {
            selectedId = this.channels.get(selectedIndex).getId();
        }
        // The field gets its own list, so later changes to the list passed in don't reach the
        // adapter.
        this.channels = new ArrayList<UIChannel>();
        if (channels != null) {
            this.channels.addAll(channels);
        }
        // Setting the adapter again and reattaching the indicator makes the pager and tab titles
        // follow the new list.
        mViewPager.setAdapter(mAdapter);
        mIndicator.attachViewPager(mViewPager);
        // The loading view is dismissed only when there is at least one page to show.
        if (mAdapter.getCount() > 0) {
            mLoading.loadComplete();
            mViewPager.setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < this.channels.size(); i++) {
            if (TextUtils.equals(selectedId, this.channels.get(i).getId())) {
                mViewPager.setCurrentItem(i, false);
                break;
            }
        }
    }

    @Override
    public void onLoadMyChannelError(IError error) {
        // An error is shown only when no pages are on screen; pages already loaded are kept.
        if (mAdapter.getCount() == 0) {
            mLoading.loadError();
        }
    }

    @Override
    public void onUserChange(UIUser user) {
        loadAvatar();
    }

    /**
     * Refresh events are ignored; only onUserChange reloads the avatar.
     */
    @Override
    public void onUserRefresh(UIUser user) { }

    @OnClick(R.id.btn_channel)
    public void editChannel(View view) {
        String selectedId = null;
        // The currently shown channel's id goes to the editor so it can report which channel to
        // select.
        if (this.channels != null && mViewPager.getCurrentItem() < this.channels.size()) {
            selectedId = this.channels.get(mViewPager.getCurrentItem()).getId();
        }
        UITab tab = getPageItem();
        if (tab != null) {
            // 1 << 12 is 4096; onActivityResult compares against the same value.
            EditChannelActivity.startMe(this, tab.getId(), selectedId, 1 << 12);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 << 12 && Activity.RESULT_OK == resultCode) {
            // If the returned id matches no current channel, the pager stays on its current page.
            String selectedId = data.getStringExtra("selected_id");
            if (channels != null) {
                for (int i = 0; i < channels.size(); i++) {
                    if (TextUtils.equals(selectedId, channels.get(i).getId())) {
                        mViewPager.setCurrentItem(i, false);
                        return;
                    }
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Both listeners are removed before the view goes away, so model callbacks no longer touch
        // the cleared views.
        ChannelModel.get().unregisterChangeMyChannelListener(this);
        UserModel.get().unregisterUserChangeCallback(this);
        super.onDestroyView();
    }

    /**
     * Pages come straight from the outer channels list; each page fragment is built by
     * HomePageFragment.createFragment.
     */
    class HomeAdapter extends FragmentPagerAdapter {

        /**
         * Maps channel id to the item id handed out for it; it is never cleared, so a channel
         * keeps its id across list changes and positions.
         */
        Map<String, Long> itemIdPools = new HashMap<>();

        public HomeAdapter() {
            super(getChildFragmentManager());
        }

        @Override
        public int getCount() {
            return channels == null ? 0 : channels.size();
        }

        @Override
        public Fragment getItem(int position) {
            return HomePageFragment.createFragment(channels.get(position));
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return channels.get(position).getName();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return super.isViewFromObject(view, object);
        }

        /**
         * FragmentPagerAdapter tags page fragments by item id, so a stable id per channel lets an
         * existing page be reused when its channel moves; positions outside the list return 0.
         */
        @Override
        public long getItemId(int position) {
            long itemId = 0;
            if (HomeFragment.this.channels != null && position < HomeFragment.this.channels.size()) {
                UIChannel channel = HomeFragment.this.channels.get(position);
                if (itemIdPools.containsKey(channel.getId())) {
                    itemId = itemIdPools.get(channel.getId());
                } else {
                    // keep one stable id per channel, stepping past ids already taken
                    itemId = channel.getId().hashCode();
                    // Example: if channel A took its hash h and channel B also hashes to h, B
                    // steps to h + 1, or further while that is taken as well.
                    while (itemIdPools.containsValue(itemId)) {
                        itemId += 1;
                    }
                    itemIdPools.put(channel.getId(), itemId);
                }
            }
            return itemId;
        }
    }
}
