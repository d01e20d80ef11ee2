/*
 * Lists the channels the user follows, with icon, name, latest news title and a marker when the
 * channel has news; tapping a row opens JinYunDetailActivity, and the add button opens
 * JCloudListActivity. reload runs from setupLayout and on every onResume: it cancels any pending
 * request, hides the list behind the loading view and calls requestMyAttention("0").
 * Pull-to-refresh makes the same call without the loading view. Results go through
 * onLoadMyAttention into the shared attentions list, which feeds the adapter and decides whether
 * the list or the empty view is shown.
 */
package cn.com.ralvazo.easymakeapp.ui.jinyun;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.ralvazo.appmodel.channel.JinYunModel;
import cn.com.ralvazo.appmodel.channel.bean.UIChannel;
import cn.com.ralvazo.appmodel.channel.bean.UIChannelList;
import cn.com.ralvazo.appmodel.channel.bean.UIChannelNews;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.utils.imageloader.ImageLoadKits;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.ptrlayout.MyPtrHandler;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.widget.listener.CommonOnClickListener;

import com.chanven.lib.cptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class MyJCloudsActivity extends BaseActivity {

    static final int PAGE_SIZE = 15;

    @BindView(R.id.lv_jcloud)
    ListView mLv;
    @BindView(R.id.ptr)
    PtrFrameLayout ptrFrameLayout;
    @BindView(R.id.loading)
    LoadingImageView loadingImageView;
    @BindView(R.id.ll_empty)
    View mEmptyView;

    /**
     * Backing data for MyAttentionAdapter; onLoadMyAttention is the only method here that changes
     * it.
     */
    List<UIChannel> attentions = new ArrayList<>();

    String mLastId;

    /**
     * Handle of the pending list request; while it is non-null, requestMyAttention drops new
     * calls.
     */
    ENCancelable request;

    private MyAttentionAdapter mAdapter;

    @OnClick(R.id.fl_add_attention)
    public void addAttention(View view) {
        Intent intent = new Intent(this, JCloudListActivity.class);
        startActivity(intent);
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_my_jclouds;
    }

    /**
     * A lastId of "0" marks a first page, so the list is cleared before appending; any other value
     * appends. Example: a first-page result of 3 channels clears the list, adds them, shows the
     * list frame and sets mLastId to the third channel's id; an empty result shows the empty view.
     */
    void onLoadMyAttention(String lastId, List<UIChannel> datas) {
        if (TextUtils.equals("0", lastId)){
            attentions.clear();
        }
        if (datas != null) {
            attentions.addAll(datas);
        }
        loadingImageView.loadComplete();
        if (attentions.isEmpty()) {
            ptrFrameLayout.setVisibility(View.INVISIBLE);
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            ptrFrameLayout.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.INVISIBLE);
        }
        // The cursor only moves on a non-empty result, so a null or empty one keeps the previous
        // mLastId.
        if (datas != null && !datas.isEmpty()) {
            mLastId = datas.get(datas.size() - 1).getId();
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Every return to this screen reloads from scratch, so follow changes made on other screens
     * show up here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        reload();
    }

    /**
     * The empty view is hidden and the list frame made invisible until the result decides which to
     * show; a running refresh is ended first. When offline the loading view shows its error, and
     * clicking it calls reload again.
     */
    void reload() {
        mEmptyView.setVisibility(View.GONE);
        if (request != null) {
            request.cancel();
            request = null;
        }
        if (ptrFrameLayout.getVisibility() == View.VISIBLE) {
            ptrFrameLayout.refreshComplete();
        }
        ptrFrameLayout.setVisibility(View.INVISIBLE);
        if (CommonKits.checkNetWork(this)) {
            loadingImageView.startLoading();
            requestMyAttention("0");
        } else {
            loadingImageView.loadError();
        }
    }

    /**
     * The callback clears request first, then ends any refresh spinner. On error the loading view
     * shows its error only while it is visible and the request was for the first page; other
     * errors change nothing on screen. A null result is passed on as a null list, which
     * onLoadMyAttention treats as no channels.
     */
    void requestMyAttention(final String lastId) {
        if (request == null) {
            request = JinYunModel.loadMyJinYunList(createCallback(new Callback<UIChannelList>() {
                @Override
                public void onComplete(UIChannelList data, IError error) {
                    request = null;
                    if (ptrFrameLayout.isRefreshing()) {
                        ptrFrameLayout.refreshComplete();
                    }
                    if (error == null) {
                        onLoadMyAttention(lastId, data != null ? data.getList() : null);
                    } else {
                        if (loadingImageView.getVisibility() == View.VISIBLE
                                && TextUtils.equals("0", lastId)) {
                            loadingImageView.loadError();
                        }
                    }
                }
            }));
        }
    }

    /**
     * Ends a running load-more with the given flag, then enables load-more only when haveMore is
     * true.
     */
    void setHaveMore(boolean haveMore) {
        if (ptrFrameLayout.isLoadingMore()) {
            ptrFrameLayout.loadMoreComplete(haveMore);
        }
        ptrFrameLayout.setLoadMoreEnable(haveMore);
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        mAdapter = new MyAttentionAdapter();
        mLv.setAdapter(mAdapter);
        // Refresh cancels any pending request, since the guard in requestMyAttention would
        // otherwise drop it, and disables load-more before asking for the first page again.
        ptrFrameLayout.setPtrHandler(new MyPtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if (ptrFrameLayout.isLoadingMore()) {
                    ptrFrameLayout.loadMoreComplete(false);
                }
                ptrFrameLayout.setLoadMoreEnable(false);
                if(request != null) {
                    request.cancel();
                    request = null;
                }
                requestMyAttention("0");
            }
        });
        loadingImageView.setClickReloadListener(new CommonOnClickListener() {
            @Override
            public void onClick(View onClickView) {
                reload();
            }
        });

        reload();
    }

    /**
     * Reads attentions directly, and item ids are plain positions.
     */
    class MyAttentionAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return attentions == null ? 0 : attentions.size();
        }

        @Override
        public UIChannel getItem(int position) {
            return attentions.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Recycled rows are reused, but their child views are looked up again on each call. The
         * click listener is set again each time, so a recycled row opens the channel now shown at
         * that position.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(MyJCloudsActivity.this, R.layout.list_item_jinyun_my_attention, null);
            }
            final UIChannel item = getItem(position);
            ImageView mIvIcon = (ImageView) convertView.findViewById(R.id.iv_jinyun_icon);
            View mIvContent = convertView.findViewById(R.id.iv_notification);
            TextView mTvName = (TextView) convertView.findViewById(R.id.tv_jinyun_name);
            TextView mTvNewsTitle = (TextView) convertView.findViewById(R.id.tv_jinyun_news);

            ImageLoadKits.loadImage(MyJCloudsActivity.this, item.getIcon(), mIvIcon, R.drawable.circle_jinyun, true);
            UIChannelNews news = item.getNews();
            if (news.hasNews()) {
                mIvContent.setVisibility(View.VISIBLE);
            } else {
                mIvContent.setVisibility(View.INVISIBLE);
            }
            mTvName.setText(item.getName());
            // A null news title is shown as an empty string so a recycled row does not keep an old
            // title.
            mTvNewsTitle.setText(news.getNewsTitle() == null ? "" : news.getNewsTitle());

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JinYunDetailActivity.startMe(MyJCloudsActivity.this, item);
                }
            });
            return convertView;
        }
    }
}
