/*
 * Lists activities page by page, 10 at a time, for a cloudId from the intent, using "0" when that
 * id is missing or empty. setupLayout attaches the adapter and scroll listener, then reload
 * fetches the first page. Later pages come from loadMore as the user scrolls to the end, each
 * asking for items after the last loaded activity id. Both paths report to onComplete, which
 * appends results, decides whether the load-more footer stays and toggles the empty, loading and
 * error views.
 */
package cn.com.ralvazo.easymakeapp.ui.active;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import butterknife.BindView;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.view.EMActionBar;
import cn.com.ralvazo.easymakeapp.view.LoadMoreView;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.dialog.ErrorKits;
import cn.com.ralvazo.easymakelibrary.EMActivity;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.bean.activity.ActivityItem;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.activity.ActivitiesResponse;

import java.util.ArrayList;
import java.util.List;

public class ActivityListActivity extends BaseActivity implements AbsListView.OnScrollListener, cn.com.ralvazo.easymakelibrary.Callback<ActivitiesResponse> {

    @BindView(R.id.actionBar)
    EMActionBar mActionBar;
    @BindView(R.id.iv_loading)
    LoadingImageView mLoading;
    @BindView(R.id.iv_activities)
    ListView mLv;
    @BindView(R.id.ll_list_empty)
    View mEmptyView;

    String cloudId;
    /**
     * Rows accumulated from all pages; the adapter reads this list directly.
     */
    List<ActivityItem> list = new ArrayList<>();
    /**
     * Non-null while a page request is pending; it is cleared on completion or in onDestroy.
     */
    ENCancelable request;
    /**
     * Footer shown while more pages may exist; onScroll triggers loadMore only while it is
     * non-null.
     */
    LoadMoreView loadMoreView;
    ActivityAdapter mAdapter;
    IError error;

    public static void startMe(Context context, String cloudId) {
        Intent intent = new Intent(context, ActivityListActivity.class);
        intent.putExtra("cloudId", cloudId);
        context.startActivity(intent);
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_activity_list;
    }

    void loadMore() {
        // Skips the call while a request is in flight, so repeated scroll callbacks at the bottom
        // start only one fetch.
        if (request == null) {
            String lastId = null;
            if (!list.isEmpty()) {
                // The last loaded item's id is the paging cursor; with no items it stays null.
                lastId = list.get(list.size() - 1).getActivityId();
            }
            if (TextUtils.isEmpty(cloudId)) {
                request = EMActivity.loadCloudActivities("0", lastId, 10, createCallback(this));
            } else {
                request = EMActivity.loadCloudActivities(cloudId, lastId, 10, createCallback(this));
            }
        }
    }

    @Override
    public void onComplete(ActivitiesResponse response, IError error) {
        // Cleared first so the next loadMore can start, whether this call succeeded or failed.
        request = null;
        if (null == error) {
            mLoading.loadComplete();
            if (null != response) {
                // This local shadows the field: it holds only the new page, while this.list holds
                // everything loaded so far.
                List<ActivityItem> list = response.getList();
                if (list == null) {
                    list = new ArrayList<>();
                }

                this.list.addAll(list);

                if (this.list.isEmpty()) {
                    setHaveMore(false);
                    mEmptyView.setVisibility(View.VISIBLE);
                } else {
                    mLv.setVisibility(View.VISIBLE);
                    // The footer stays only if this page brought items; for example, pages of 10
                    // and then 0 items add the footer and then remove it, which stops further
                    // loads.
                    setHaveMore(!list.isEmpty());
                }

                mAdapter.notifyDataSetChanged();
            }
        } else {
            // The error overlay replaces the list only when nothing has loaded yet; an error on a
            // later page just shows the message and leaves the footer for another try.
            if (list.isEmpty()) {
                mLoading.loadError();
            }
            ErrorKits.showError(this, error);
        }
    }

    @Override
    protected void onDestroy() {
        if (request != null) {
            request.cancel();
            request = null;
        }
        super.onDestroy();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // totalItemCount includes the footer, so this fires once the footer scrolls into view.
        if (loadMoreView != null && firstVisibleItem + visibleItemCount == totalItemCount) {
            loadMore();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    /**
     * Starts from cursor "0" rather than a last id; with no network it shows the error overlay and
     * makes no request.
     */
    void reload() {
        if (!CommonKits.checkNetWork(this)) {
            mLoading.loadError();
        } else {
            mLoading.startLoading();
            if (TextUtils.isEmpty(cloudId)) {
                request = EMActivity.loadCloudActivities("0", "0", 10, createCallback(this));
            } else {
                request = EMActivity.loadCloudActivities(cloudId, "0", 10, createCallback(this));
            }
        }
    }

    void setHaveMore(boolean have) {
        // Both branches check loadMoreView first, so repeated calls with the same value add or
        // remove the footer at most once.
        if (have) {
            if (loadMoreView == null) {
                loadMoreView = new LoadMoreView(this);
                mLv.addFooterView(loadMoreView);
            }
        } else {
            if (loadMoreView != null) {
                mLv.removeFooterView(loadMoreView);
                loadMoreView = null;
            }
        }
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        cloudId = getIntent().getStringExtra("cloudId");

        mLoading.setClickReloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reload();
            }
        });

        mLv.setAdapter(mAdapter = new ActivityAdapter());
        mLv.setOnScrollListener(this);
        // With no cloudId the title is set here; otherwise it is left unchanged by this method.
        if (TextUtils.isEmpty(cloudId)) {
            mActionBar.setAbTitle("福利活动");
        }
        reload();
    }

    class ActivityAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public ActivityItem getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ActiveHolder holder;
            // Recycled rows carry their ActiveHolder in the view tag, so only new rows inflate a
            // layout.
            if (convertView == null) {
                holder = new ActiveHolder(ActivityListActivity.this);
                convertView = holder.getView();
                convertView.setTag(holder);
            } else {
                holder = (ActiveHolder) convertView.getTag();
            }
            holder.setActive(getItem(position));
            return convertView;
        }
    }
}
