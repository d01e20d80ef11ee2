/*
 * Shows the user's followed studios with an empty state and pull-to-refresh, and reloads from
 * scratch on every resume. reload and the refresh handler both cancel any pending request and call
 * requestMyAttention with "0", which marks a first page. Its callback feeds onLoadMyAttention,
 * which rebuilds the shared attentions list that MyAttentionAdapter reads. Only one request, held
 * in request, runs at a time. Rows open the studio detail and log an analytics event, and the add
 * button opens GzsListActivity.
 */
package cn.com.ralvazo.easymakeapp.ui.gongzuoshi;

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
import cn.com.ralvazo.easymakeapp.analytics.AnalyticsKits;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.ui.jinyun.JinYunDetailActivity;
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

public class MyGzsActivity extends BaseActivity {

	static final int PAGE_SIZE = 15;

	@BindView(R.id.search_input)
	TextView tvSearch;
	@BindView(R.id.loading)
	LoadingImageView loadingImageView;
	@BindView(R.id.ll_empty)
	View mEmptyView;
	@BindView(R.id.ptr)
	PtrFrameLayout ptrFrameLayout;
	@BindView(R.id.lv_jcloud)
	ListView mLv;

	/**
	 * Backs MyAttentionAdapter; only onLoadMyAttention changes it, and it then notifies the
	 * adapter.
	 */
	List<UIChannel> attentions = new ArrayList<>();
	String mLastId;
	private MyAttentionAdapter mAdapter;
	ENCancelable request;

	/**
	 * Opens GzsListActivity without a parent id extra.
	 */
	@OnClick(2131165364)
	public void addAttention(View view) {
		startActivity(new Intent(this, GzsListActivity.class));
	}

	@Override
	protected int contentLayoutId() {
		return R.layout.activity_my_jclouds;
	}

	/**
	 * lastId "0" means a fresh first page, so the list is cleared before new items are added.
	 * Example: ("0", [a, b]) gives attentions [a, b], shows the list and sets mLastId to b's id;
	 * ("0", null) leaves it empty, shows the empty view and keeps the old mLastId.
	 */
	void onLoadMyAttention(String lastId, List<UIChannel> dataList) {
		if (TextUtils.equals("0", lastId)) {
			attentions.clear();
		}
		if (dataList != null) {
			attentions.addAll(dataList);
		}
		loadingImageView.loadComplete();
		if (attentions.isEmpty()) {
			ptrFrameLayout.setVisibility(View.INVISIBLE);
			mEmptyView.setVisibility(View.VISIBLE);
		} else {
			ptrFrameLayout.setVisibility(View.VISIBLE);
			mEmptyView.setVisibility(View.INVISIBLE);
		}
		if (dataList != null && !dataList.isEmpty()) {
			mLastId = dataList.get(dataList.size() - 1).getId();
		}
		mAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Fetches the list again each time the activity returns to the foreground.
		reload();
	}

	void reload() {
		mEmptyView.setVisibility(View.GONE);
		// The pending request is cancelled first because requestMyAttention does nothing while one
		// is still set.
		if (request != null) {
			request.cancel();
			request = null;
		}
		// A visible list may still show its refresh header, so the header is closed before the
		// list is hidden.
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

	void requestMyAttention(final String lastId) {
		if (request == null) {
			// lastId is not sent with this request; it only decides in onLoadMyAttention whether
			// the result replaces the list.
			request = JinYunModel.loadMyGzsList(createCallback(new Callback<UIChannelList>() {
				@Override
				public void onComplete(UIChannelList data, IError error) {
					request = null;
					if (ptrFrameLayout.isRefreshing()) {
						ptrFrameLayout.refreshComplete();
					}
					if (error == null) {
						// A null response body becomes a null list, which onLoadMyAttention treats
						// as no new items.
						List<UIChannel> dataList = data == null ? null : data.getList();
						onLoadMyAttention(lastId, dataList);
					} else {
						// An error shows the error view only on a first-page load while the
						// loading view is visible; otherwise the current list stays.
						if (loadingImageView.getVisibility() == View.VISIBLE && "0".equals(lastId)) {
							loadingImageView.loadError();
						}
					}
				}
			}));
		}
	}

	void setHaveMore(boolean b) {
		if (ptrFrameLayout.isLoadingMore()) {
			ptrFrameLayout.loadMoreComplete(b);
		}
		ptrFrameLayout.setLoadMoreEnable(b);
	}

	@Override
	protected void setupLayout(Bundle savedInstanceState) {
		mAdapter = new MyAttentionAdapter();
		mLv.setAdapter(mAdapter);
		tvSearch.setText("添加工作室");

		ptrFrameLayout.setPtrHandler(new MyPtrHandler() {
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				// A refresh ends any load-more in progress and disables it, then replaces the
				// pending request with a first-page load.
				if (ptrFrameLayout.isLoadingMore()) {
					ptrFrameLayout.loadMoreComplete(false);
				}
				ptrFrameLayout.setLoadMoreEnable(false);
				if (request != null) {
					request.cancel();
					request = null;
				}
				requestMyAttention("0");
			}
		});
		loadingImageView.setClickReloadListener(new CommonOnClickListener() {
			@Override
			public void onClick(View v) {
				reload();
			}
		});
		reload();
	}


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

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Row views are reused when given, but their child views are looked up again on every
			// call.
			if (convertView == null) {
				convertView = View.inflate(MyGzsActivity.this, R.layout.list_item_jinyun_my_attention, null);
			}
			final UIChannel item = getItem(position);
			ImageView ivIcon = (ImageView) convertView.findViewById(R.id.iv_jinyun_icon);
			View ivNotification = convertView.findViewById(R.id.iv_notification);
			TextView tvName = (TextView) convertView.findViewById(R.id.tv_jinyun_name);
			TextView tvNews = (TextView) convertView.findViewById(R.id.tv_jinyun_news);

			ImageLoadKits.loadImage(MyGzsActivity.this, item.getIcon(), ivIcon, R.drawable.circle_jinyun, true);
			UIChannelNews news = item.getNews();
			// The notification dot shows only when the item's news reports hasNews; a null news
			// title shows as an empty string.
			if (news.hasNews()) {
				ivNotification.setVisibility(View.VISIBLE);
			} else {
				ivNotification.setVisibility(View.INVISIBLE);
			}
			tvName.setText(item.getName());
			tvNews.setText(news.getNewsTitle() == null ? "":news.getNewsTitle());
			// A new listener is set on each bind, so a recycled row opens the item it now shows.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					JinYunDetailActivity.startMe(MyGzsActivity.this, item);
					AnalyticsKits.onEvent(MyGzsActivity.this, "click_workRoomDetail");
				}
			});
			return convertView;
		}
	}
}
