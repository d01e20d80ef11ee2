/*
 * Shows a two-level list of cloud channels under a parent id. The first list holds the top-level
 * channels; the second holds the children of the selected one. setupLayout attaches FirstAdapter
 * and calls loadFirst, which fills that adapter and selects the first entry. selectFirst stores
 * the selection in firstChannel, which FirstAdapter reads to highlight a row, and then loads the
 * second list. Only one second-level request is live at a time: secondRequest is cancelled before
 * a new one starts and is cleared when one completes.
 */
package cn.com.ralvazo.easymakeapp.ui.cloudtop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.ralvazo.appmodel.channel.CloudUpModel;
import cn.com.ralvazo.appmodel.channel.bean.UIChannel;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.ui.search.SearchCloudUpActivity;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;

import java.util.List;

public class CloudListActivity extends BaseActivity {

    public static void startMe(Context context, String parentId) {
        Intent intent = new Intent(context, CloudListActivity.class);
        intent.putExtra("parentId", parentId);
        context.startActivity(intent);
    }

    @BindView(R.id.lv_first) ListView mLvFirst;
    @BindView(R.id.lv_second) ListView mLvSecond;
    @BindView(R.id.ll_list) View mListView;
    @BindView(R.id.iv_loading) LoadingImageView mLoading;
    /**
     * Parent id from the launching intent; it scopes the top-level load.
     */
    String parentId;
    FirstAdapter mFirstAdapter;

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_cloud_list;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        parentId =  getIntent().getStringExtra("parentId");
        mLvFirst.setAdapter(mFirstAdapter = new FirstAdapter());
        mLoading.setClickReloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadFirst();
            }
        });
        loadFirst();
    }

    @OnClick(R.id.iv_ab_back)
    public void clickBack(View view) {
        onBackPressed();
    }

    @OnClick(R.id.tv_search_flag)
    public void goSearch(View view) {
        SearchCloudUpActivity.openSearch(this, null);
    }

    /**
     * On success the list area becomes visible even for a null or empty result; only a non-empty
     * result selects an entry. On error the loading view offers reload, which calls this method
     * again.
     */
    void loadFirst() {
        mLoading.startLoading();
        CloudUpModel.loadFirstCloudUp(parentId, createCallback(new Callback<List<UIChannel>>() {
            @Override
            public void onComplete(List<UIChannel> clouds, IError error) {
                if (error == null) {
                    mLoading.loadComplete();
                    mListView.setVisibility(View.VISIBLE);
                    mFirstAdapter.setClouds(clouds);
                    if (clouds != null && !clouds.isEmpty()) {
                        selectFirst(clouds.get(0));
                    }
                } else {
                    mLoading.loadError();
                }
            }
        }));
    }
    /**
     * The selected top-level channel. FirstAdapter compares rows against it by reference to decide
     * which one to highlight.
     */
    UIChannel firstChannel;
    /**
     * The pending second-level request, or null when none is running.
     */
    ENCancelable secondRequest;
    void selectFirst(UIChannel channel) {
        // Cancelling the earlier request keeps a slow reply for a previous selection from
        // replacing the children of the current one.
        if (secondRequest != null) {
            secondRequest.cancel();
            secondRequest = null;
        }
        firstChannel = channel;
        // Redraws the first list so the highlight moves to the new selection.
        mFirstAdapter.notifyDataSetChanged();

        // Hides the old children while the new ones load; if the load fails, the list stays
        // hidden.
        mLvSecond.setVisibility(View.INVISIBLE);
        secondRequest = CloudUpModel.loadSecondCloudUp(channel.getId(), createCallback(new Callback<List<UIChannel>>() {
            @Override
            public void onComplete(List<UIChannel> clouds, IError error) {
                secondRequest = null;
                if (error == null) {
                    mLvSecond.setVisibility(View.VISIBLE);
                    // A fresh CloudUpAdapter is built for each result rather than an existing one
                    // being refilled.
                    mLvSecond.setAdapter(new CloudUpAdapter(CloudListActivity.this, clouds));
                }
            }
        }));
    }

    class FirstAdapter extends BaseAdapter {
        List<UIChannel> clouds;
        @Override
        public int getCount() {
            // A null list counts as empty, so the adapter can be attached before any data arrives.
            return clouds == null ? 0 : clouds.size();
        }

        public void setClouds(List<UIChannel> clouds) {
            this.clouds = clouds;
            notifyDataSetChanged();
        }

        @Override
        public UIChannel getItem(int position) {
            return clouds.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled, but every field is rewritten below, so no state from a previous
            // row carries over.
            if (convertView == null) {
                convertView = View.inflate(CloudListActivity.this, R.layout.list_item_cloud_first, null);
            }

            final UIChannel item = getItem(position);

            View vSelect = convertView.findViewById(R.id.v_left);
            TextView tvName = (TextView) convertView.findViewById(R.id.tv_cloud_name);
            tvName.setText(item.getName());
            // Reference comparison: only the exact object passed to selectFirst is highlighted,
            // not an equal copy.
            if (firstChannel == item) {
                tvName.setSelected(true);
                vSelect.setVisibility(View.VISIBLE);
            } else {
                tvName.setSelected(false);
                vSelect.setVisibility(View.GONE);
            }
            // A new listener is attached on each bind and captures this row's item, so a recycled
            // row selects the channel it currently shows.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectFirst(item);
                }
            });
            return convertView;
        }
    }
}
