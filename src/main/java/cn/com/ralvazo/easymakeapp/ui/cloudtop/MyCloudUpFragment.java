/*
 * Shows the user's cloud channels in a list inside a pull-to-refresh layout, with a loading view
 * for the first load and for errors, and an empty view when there are no channels. Loads start
 * from setupLayout, onResume, a tap on reload and pull-to-refresh. Each one cancels any pending
 * request and stores its own in one field, and all but the pull also hide the list and start the
 * loading animation. Every result comes to onComplete, which stores the list for CloudAdapter and
 * picks which of list, empty view and error state to show. Tapping a row opens that channel.
 */
package cn.com.ralvazo.easymakeapp.ui.cloudtop;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.ralvazo.appmodel.channel.CloudUpModel;
import cn.com.ralvazo.appmodel.channel.bean.UIChannel;
import cn.com.ralvazo.appmodel.channel.bean.UIChannelNews;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseFragment;
import cn.com.ralvazo.easymakeapp.utils.imageloader.ImageLoadKits;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.ptrlayout.MyPtrHandler;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;

import com.chanven.lib.cptr.PtrFrameLayout;

import java.util.List;

/**
 * 类描述: 我的云上列表Fragment
 */
public class MyCloudUpFragment extends BaseFragment implements Callback<List<UIChannel>> {
    /**
     * 展示我的栏目列表listview
     */
    @BindView(R.id.lv_my_clouds)
    ListView mLv;

    /**
     * 我的云上列表
     */
    List<UIChannel> myChannels;

    /**
     * listview数据适配器
     */
    CloudAdapter mAdapter;

    /**
     * 加载loadingview
     */
    @BindView(R.id.iv_loading)
    LoadingImageView mLoading;

    /**
     * The Ptr frame layout.
     */
    @BindView(R.id.ptr)
    PtrFrameLayout ptrFrameLayout;

    /**
     * 没有加入云上栏目时显示的布局
     */
    @BindView(R.id.iv_my_cloud_empty)
    View mEmptyView;

    /**
     * The Request.
     */
    ENCancelable request;

    /**
     * Create my cloud up fragment.
     *
     * @param parentId 父栏目获取的参数
     * @return MyCloudUpFragment
     */
    public static MyCloudUpFragment create(String parentId) {
        MyCloudUpFragment fragment = BaseFragment.newInstance(MyCloudUpFragment.class, "MyCloudUpFragment");
        // addCloud reads the parent id back when it opens the channel list.
        fragment.getArguments().putString("parentId", parentId);
        return fragment;
    }


    /**
     * 点击添加栏目
     * @param view view
     */
    @OnClick(R.id.iv_cloud_main_add)
    public void addCloud(View view) {
        CloudListActivity.startMe(getContext(), getArguments().getString("parentId"));
    }

    /**
     * Reloads each time the fragment resumes, including on return from the channel list opened by
     * addCloud.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadMyClouds();
    }

    @Override
    protected int contentViewId() {
        return R.layout.fragment_my_cloud_up;
    }

    @Override
    protected void setupLayout(View view, Bundle savedInstanceState) {
        mLv.setAdapter(mAdapter =new CloudAdapter());
        mLoading.setClickReloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMyClouds();
            }
        });

        ptrFrameLayout.setPtrHandler(new MyPtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull keeps the current list visible and starts no loading animation; it only
                // replaces any pending request.
                if (request != null) {
                    request.cancel();
                    request = null;
                }
                request = CloudUpModel.loadMyCloudUp(createCallback(MyCloudUpFragment.this));
            }
        });

        loadMyClouds();
    }

    /**
     * Cancelling before starting keeps only the newest request in request, so overlapping triggers
     * leave one live request.
     */
    void loadMyClouds() {
        if (request != null) {
            request.cancel();
            request = null;
        }

        ptrFrameLayout.setVisibility(View.INVISIBLE);
        mLoading.startLoading();
        request = CloudUpModel.loadMyCloudUp(createCallback(this));
    }

    @Override
    public void onComplete(List<UIChannel> result, IError error) {
        // request is cleared so the next load has nothing to cancel; refreshComplete ends a pull
        // animation, whichever path started the load.
        request = null;
        ptrFrameLayout.refreshComplete();
        if (error == null) {
            mLoading.loadComplete();

            myChannels = result;
            // getCount reads myChannels, which was just replaced, so this tests the new list; an
            // empty or null result hides the list and shows the empty view.
            if (mAdapter.getCount() == 0) {
                ptrFrameLayout.setVisibility(View.INVISIBLE);
                mEmptyView.setVisibility(View.VISIBLE);
            } else {
                ptrFrameLayout.setVisibility(View.VISIBLE);
                mEmptyView.setVisibility(View.GONE);
            }
            mAdapter.notifyDataSetChanged();
        } else {
            // A failure with nothing shown displays the error state, and a tap on it calls
            // loadMyClouds; rows from an earlier load stay visible and the loading view is
            // dismissed.
            if (mAdapter.getCount() == 0) {
                mEmptyView.setVisibility(View.GONE);
                mLoading.loadError();
            } else {
                mLoading.loadComplete();
                ptrFrameLayout.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * ListView适配器
     */
    class CloudAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return myChannels ==null ? 0 : myChannels.size();
        }

        @Override
        public UIChannel getItem(int position) {
            return myChannels.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions serve as item ids.
            return position;
        }

        /**
         * convertView is reused when given, but the child views are looked up again on every call.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            if (convertView == null) {
                view = View.inflate(getContext(), R.layout.list_item_my_cloud_up, null);
            } else {
                view = convertView;
            }

            ImageView iv = (ImageView) view.findViewById(R.id.iv_cloud_icon);
            TextView tvName = (TextView) view.findViewById(R.id.tv_cloud_name);
            TextView tvSubtitle = (TextView) view.findViewById(R.id.tv_cloud_news);
            View flag = view.findViewById(R.id.iv_news_flag);

            final UIChannel channel = getItem(position);

            // The icon is loaded into iv with circle_cloud passed as the fallback drawable.
            ImageLoadKits.loadImage(getContext(), channel.getIcon(), iv, R.drawable.circle_cloud, true);
            tvName.setText(channel.getName());

            // Both branches set a color, so a recycled row never keeps the pinned or unpinned
            // background of its previous channel.
            if (channel.getInteractive().isTop()) {
                view.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_news_item_normal_top));
            } else {
                view.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_news_item_normal));
            }

            UIChannelNews news = channel.getNews();
            // With no news the subtitle is cleared and the flag hidden; otherwise the subtitle
            // shows the news title and the flag follows hasNews.
            if (news == null) {
                tvSubtitle.setText("");
                flag.setVisibility(View.GONE);
            } else {
                String title;
                if (news.getNewsTitle() == null)
                    title = null;
                else
                    title = news.getNewsTitle();
                tvSubtitle.setText(title);
                flag.setVisibility(news.hasNews() ? View.VISIBLE : View.GONE);
            }

            // The listener is set on every bind, so a recycled row opens the channel it now shows.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CloudChannelsActivity.startMe(getContext(), channel);
                }
            });
            return view;
        }
    }
}
