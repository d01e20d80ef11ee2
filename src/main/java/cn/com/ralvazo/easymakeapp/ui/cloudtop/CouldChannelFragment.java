/*
 * Shows one cloud channel as a title bar, a bottom action button and a swipeable pager of its
 * sub-channels, where each page is a news list or a comment list. The channel id, name, section id
 * and three feature flags come from the arguments written by create or, when there are none, from
 * the hosting activity's intent. Only the intent can also ask for the detail to be fetched first.
 * loadData loads the sub-channel list, or first loads the detail, refreshes the flags and button,
 * and then loads the list; onComplete then builds the pager adapter.
 */
package cn.com.ralvazo.easymakeapp.ui.cloudtop;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.ralvazo.appmodel.channel.CloudUpModel;
import cn.com.ralvazo.appmodel.channel.bean.UIChannel;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.analytics.AnalyticsKits;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.ui.BaseFragment;
import cn.com.ralvazo.easymakeapp.ui.active.ActivityListActivity;
import cn.com.ralvazo.easymakeapp.ui.politics.NewestCommentFragment;
import cn.com.ralvazo.easymakeapp.utils.ServiceKits;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.widget.indicator.ColorIndicator;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The fragment is its own callback for the sub-channel list request, so onComplete below receives
 * what loadChannels asked for.
 */
public class CouldChannelFragment extends BaseFragment implements
        Callback<List<UIChannel>> {
    /**
     * These keys are shared by the arguments bundle and the activity intent; KEY_NEED_REQUEST is
     * read only from the intent.
     */
    static final String KEY_CLOUD_ID = "cloud_id";
    static final String KEY_CLOUD_NAME = "cloud_name";
    static final String KEY_SESSION_ID = "sessionId";
    static final String KEY_HAS_EMAIL = "has_email";
    static final String KEY_HAS_ACTIVITY = "has_activity";
    static final String KEY_HAS_VOLUNTEER = "has_volunteer";
    static final String KEY_NEED_REQUEST = "need_request";
    @BindView(R.id.indicator)
    ColorIndicator mIndicator;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.iv_loading)
    LoadingImageView mLoading;
    String mCloudId;
    String mCloudName;
    String sessionId;
    @BindView(R.id.tv_ab_title)
    TextView mTvTitle;
    @BindView(R.id.iv_ab_back)
    View mBack;
    @BindView(R.id.iv_bottom_button)
    ImageView mIvBottomButton;

    boolean mHasEmail;
    boolean mHasActivity;
    boolean mHasVolunteer;
    /**
     * When true, loadData fetches the channel detail before the list; it stays false for fragments
     * built by create, because that branch never reads it.
     */
    boolean needRequest = false;
    /**
     * The channel's fields go into the bundle from newInstance, so onActivityCreated takes the
     * arguments branch and hides the back button.
     */
    public static CouldChannelFragment create(UIChannel channel) {
        CouldChannelFragment fragment = BaseFragment.newInstance(CouldChannelFragment.class, "CouldChannelFragment");
        fragment.getArguments().putString(KEY_CLOUD_ID, channel.getId());
        fragment.getArguments().putString(KEY_CLOUD_NAME, channel.getName());
        fragment.getArguments().putString(KEY_SESSION_ID, channel.getPoliticsSectionId());
        fragment.getArguments().putBoolean(KEY_HAS_ACTIVITY, channel.hasActivity());
        fragment.getArguments().putBoolean(KEY_HAS_EMAIL, channel.hasEmail());
        fragment.getArguments().putBoolean(KEY_HAS_VOLUNTEER, channel.hasVolunteer());
        return fragment;
    }

    @OnClick(R.id.iv_ab_back)
    public void clickBack(View v) {
        getActivity().onBackPressed();
    }

    /**
     * Acts on the first flag set in the order volunteer, email, activity, the same order that
     * picks the button image, so the click matches the icon shown; with no flag set it does
     * nothing.
     */
    @OnClick(R.id.iv_bottom_button)
    public void clickBottom(View v) {
        if (mHasVolunteer) {
            AnalyticsKits.onEvent(getContext(), "click_volunteerTianjin");
            if (checkLogin()) {
                ServiceKits.checkVolunteer((BaseActivity) getContext(), false);
            }
        } else if (mHasEmail) {
            Intent intent = new Intent(getContext(), ZhuxiMailActivity.class);
            startActivity(intent);
        } else if (mHasActivity) {
            ActivityListActivity.startMe(getContext(), mCloudId);
        }
    }

    @OnClick(R.id.iv_ab_menu)
    public void clickMenu(View v) {
        CloudDetailActivity.startMe(getContext(), mCloudId);
    }

    @Override
    protected int contentViewId() {
        return R.layout.fragment_could_channel;
    }

    /**
     * Only this path starts the loading animation; the list comes back to onComplete through the
     * callback wrapped by createCallback.
     */
    void loadChannels() {
        mLoading.startLoading();
        CloudUpModel.loadChannelList(mCloudId, createCallback(this));
    }

    /**
     * Also serves as the reload handler, so after a failed detail request a retry asks for the
     * detail again, because needRequest is still true.
     */
    void loadData() {
        if (needRequest) {
            loadDetail();
        } else {
            loadChannels();
        }
    }

    /**
     * On success it clears needRequest so later reloads go straight to the list, and it takes the
     * flags and button image from the server. It sets the title only when no name was passed in,
     * and requests the list only after the detail succeeds.
     */
    void loadDetail() {
        CloudUpModel.loadCloudDetail(mCloudId, createCallback(new Callback<UIChannel>() {

            @Override
            public void onComplete(UIChannel cloud, IError error) {
                if (error == null) {
                    needRequest = false;
                    sessionId = cloud.getPoliticsSectionId();
                    mHasEmail = cloud.hasEmail();
                    mHasActivity = cloud.hasActivity();
                    mHasVolunteer = cloud.hasVolunteer();
                    if (TextUtils.isEmpty(mCloudName)) {
                        mTvTitle.setText(cloud.getName());
                    }
                    if (mHasVolunteer) {
                        mIvBottomButton.setVisibility(View.VISIBLE);
                        mIvBottomButton.setImageResource(R.drawable.zhiyuanzhijia);
                    } else if (mHasEmail) {
                        mIvBottomButton.setVisibility(View.VISIBLE);
                        mIvBottomButton.setImageResource(R.drawable.chairmanemail);
                    } else if (mHasActivity) {
                        mIvBottomButton.setVisibility(View.VISIBLE);
                        mIvBottomButton.setImageResource(R.drawable.activitys);
                    }
                    loadChannels();
                } else {
                    // A failed detail shows the error state and the list is not requested; tapping
                    // reload runs loadData again.
                    mLoading.loadError();
                }
            }
        }));
    }

    @Override
    protected void setupLayout(View view, Bundle savedInstanceState) {
        mLoading.setClickReloadListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With no arguments the values come from the activity's intent, and each missing flag
        // defaults to false.
        if (getArguments() == null) {
            Intent intent = getActivity().getIntent();
            mCloudId = intent.getStringExtra(KEY_CLOUD_ID);
            mCloudName = intent.getStringExtra(KEY_CLOUD_NAME);
            sessionId = intent.getStringExtra(KEY_SESSION_ID);
            mHasEmail = intent.getBooleanExtra(KEY_HAS_EMAIL, false);
            mHasActivity = intent.getBooleanExtra(KEY_HAS_ACTIVITY, false);
            mHasVolunteer = intent.getBooleanExtra(KEY_HAS_VOLUNTEER, false);
            needRequest = intent.getBooleanExtra(KEY_NEED_REQUEST, false);
        } else {
            Bundle bundle = getArguments();
            mCloudId = bundle.getString(KEY_CLOUD_ID);
            mCloudName = bundle.getString(KEY_CLOUD_NAME);
            sessionId = bundle.getString(KEY_SESSION_ID);
            mHasEmail = bundle.getBoolean(KEY_HAS_EMAIL);
            mHasActivity = bundle.getBoolean(KEY_HAS_ACTIVITY);
            mHasVolunteer = bundle.getBoolean(KEY_HAS_VOLUNTEER);
            // When embedded through create, the fragment hides its own back button.
            mBack.setVisibility(View.GONE);
        }
        mTvTitle.setText(mCloudName);
        // Only one image is shown even if several flags are true; when none is set, the button's
        // visibility is left as it was.
        if (mHasVolunteer) {
            mIvBottomButton.setVisibility(View.VISIBLE);
            mIvBottomButton.setImageResource(R.drawable.zhiyuanzhijia);
        } else if (mHasEmail) {
            mIvBottomButton.setVisibility(View.VISIBLE);
            mIvBottomButton.setImageResource(R.drawable.chairmanemail);
        } else if (mHasActivity) {
            mIvBottomButton.setVisibility(View.VISIBLE);
            mIvBottomButton.setImageResource(R.drawable.activitys);
        }
        loadData();
    }

    /**
     * On success a new adapter replaces any earlier one and the indicator is attached again; on
     * error a tap on the loading view calls loadData.
     */
    @Override
    public void onComplete(List<UIChannel> result, IError error) {
        if (error == null) {
            mLoading.loadComplete();
            mViewPager.setVisibility(View.VISIBLE);
            mViewPager.setAdapter(new HomeAdapter(result));
            mIndicator.attachViewPager(mViewPager);
        } else {
            mLoading.loadError();
        }
    }

    class HomeAdapter extends FragmentPagerAdapter {
        List<UIChannel> channels;
        Map<String, Long> itemIdPools = new HashMap<>();

        public HomeAdapter(List<UIChannel> channels) {
            super(getChildFragmentManager());
            this.channels = channels;
        }

        @Override
        public int getCount() {
            // A null list gives zero pages.
            return channels == null ? 0 : channels.size();
        }

        /**
         * A channel whose name equals the fixed string gets a comment list built with its section
         * id and isRecent false; every other channel gets CloudNewsListFragment.create.
         */
        @Override
        public Fragment getItem(int position) {
            BaseFragment fragment;
            UIChannel channel = channels.get(position);
            if (TextUtils.equals("问政", channel.getName())) {
                NewestCommentFragment comment = BaseFragment.newInstance(NewestCommentFragment.class, "NewestCommentFragment");
                comment.getArguments().putString("section_id", channel.getPoliticsSectionId());
                comment.getArguments().putBoolean("isRecent", false);
                fragment = comment;
            } else {
                fragment = CloudNewsListFragment.create(channel);
            }
            return fragment;
        }

        /**
         * FragmentPagerAdapter uses this id to find a page's fragment again, so each channel id
         * keeps one distinct number for the life of this adapter. The first request starts at the
         * hash code of the channel id, steps up by one while another channel holds that number,
         * and stores the result. For example, if one channel got 97 and a second id also hashes to
         * 97, the second gets 98. An out-of-range position or a null list yields 0.
         */
        @Override
        public long getItemId(int position) {
            long id;
            if (channels == null || position >= channels.size()) {
                id = 0;
            } else {
                UIChannel channel = channels.get(position);
                if (itemIdPools.containsKey(channel.getId())) {
                    id = itemIdPools.get(channel.getId());
                } else {
                    id = (long) channel.getId().hashCode();
                    // containsValue scans every stored id, so each new channel costs time linear
                    // in the channels already seen.
                    while (itemIdPools.containsValue(id)) {
                        id++;
                    }
                    itemIdPools.put(channel.getId(), id);
                }
            }
            return id;
        }

        /**
         * The position must lie within the list.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            return channels.get(position).getName();
        }
    }
}
