/*
 * Lists studios under a parent id from the launching intent, one page of up to PAGE_SIZE at a
 * time, with load-more at the bottom and pull-to-refresh turned off. setupLayout wires the views
 * and calls reload to fetch the first page. loadMore then fetches the page after mLastId.
 * loadJinYunList allows only one request at a time, tracked in loadRequest. Follow actions from
 * the adapter go to JinYunModel, and follow changes reach onAttention from registration in
 * setupLayout until onDestroy.
 */
package cn.com.ralvazo.easymakeapp.ui.gongzuoshi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.ralvazo.appmodel.channel.JinYunModel;
import cn.com.ralvazo.appmodel.channel.bean.UIChannel;
import cn.com.ralvazo.appmodel.channel.bean.UIChannelList;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.ui.jinyun.JinYunAdapter;
import cn.com.ralvazo.easymakeapp.ui.search.SearchGzsActivity;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.view.EMActionBar;
import cn.com.ralvazo.easymakeapp.view.LoadMoreHolder;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.dialog.ErrorKits;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrHandler;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;

import java.util.List;

public class GzsListActivity extends BaseActivity implements JinYunModel.JinyunStateListener,
		LoadMoreHolder.LoadMoreDelegate, JinYunAdapter.AttentionDelegate {

	/**
	 * Key shared by startMe and setupLayout; MyGzsActivity starts this screen without it, which
	 * leaves parentId null.
	 */
	static final String EXTRA_PARENT_ID = "parent_id";
	static final int PAGE_SIZE = 15;

	@BindView(R.id.actionBar)
	EMActionBar actionBar;
	@BindView(R.id.search_input)
	TextView tvSearch;
	@BindView(R.id.loading)
	LoadingImageView loadingImageView;
	@BindView(R.id.ptr)
	PtrFrameLayout ptrFrameLayout;
	@BindView(R.id.lv_jcloud)
	ListView mLvJcloud;

	private String parentId;
	private JinYunAdapter mAdapter;
	private String mLastId;
	private boolean mHaveMore;
	/**
	 * Non-null only while a list request is in flight; its callback clears it first, and isLoading
	 * reports on it.
	 */
	private ENCancelable loadRequest;

	public static void startMe(Context context, String parentId) {
		Intent intent = new Intent(context, GzsListActivity.class);
		intent.putExtra(EXTRA_PARENT_ID, parentId);
		context.startActivity(intent);
	}

	@Override
	public void attentionJinyun(final UIChannel jy) {
		if (CommonKits.checkNetWork(GzsListActivity.this)) {
			// Sends the id with the channel's current followed flag; this callback only reports
			// errors and does not change the row itself.
			JinYunModel.attentionJinyun(jy.getId(), jy.getInteractive().isFollowed(), createCallback(new Callback<Void>() {
				@Override
				public void onComplete(Void data, IError error) {
					if (error != null) {
						ErrorKits.showError(GzsListActivity.this, error);
					}
				}
			}));
		}
	}

	@Override
	protected int contentLayoutId() {
		return R.layout.activity_jcloud_list;
	}

	@OnClick(R.id.fl_search)
	public void goSearch(View view) {
		SearchGzsActivity.openSearch(this, null);
	}

	@Override
	public boolean haveMore() {
		return mHaveMore;
	}

	@Override
	public boolean isLoading() {
		return loadRequest != null;
	}

	/**
	 * A null lastId asks for the first page, and its result replaces the list; any other value
	 * asks for items after it and appends them. A call made while a request is pending is dropped,
	 * not queued.
	 */
	void loadJinYunList(final String lastId) {
		if (loadRequest == null) {
			loadRequest = JinYunModel.loadGzsList(parentId, lastId, PAGE_SIZE,
					createCallback(new Callback<UIChannelList>() {
						@Override
						public void onComplete(UIChannelList data, IError error) {
							loadRequest = null;
							if (error == null) {
								onLoadJYList(lastId, data);
							} else {
								// On failure an open load-more footer shows its error state, and
								// the error view appears only if the list has never been shown.
								if (ptrFrameLayout.isLoadingMore()) {
									ptrFrameLayout.loadMoreError(null);
								}
								if (ptrFrameLayout.getVisibility() != View.VISIBLE) {
									loadingImageView.loadError();
								}
							}
						}
					}));
		}
	}

	@Override
	public void loadMore() {
		if (CommonKits.checkNetWork(this)) {
			loadJinYunList(mLastId);
		} else {
			ptrFrameLayout.loadMoreError(null);
		}
	}

	@Override
	public void onAttention(final String jinyunId, final boolean follow) {
		// Posted to the UI thread so the adapter is changed only there, whatever thread sends the
		// event.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (mAdapter != null) {
					mAdapter.setAttention(jinyunId, follow);
				}
			}
		});
	}

	@Override
	protected void onDestroy() {
		// Pairs with addJinyunStateListener in setupLayout, so the model holds no reference to
		// this activity after destruction.
		JinYunModel.removeJinyunStateListener(this);
		super.onDestroy();
	}

	/**
	 * Example: a first page of 15 items ending in id "a15" replaces the list, shows it, sets
	 * mLastId to "a15" and enables load-more; a later empty page appends nothing, disables
	 * load-more and keeps mLastId.
	 */
	void onLoadJYList(String lastId, UIChannelList data) {
		List<UIChannel> list = data.getList();
		if (lastId == null) {
			mAdapter.setList(list);
		} else {
			mAdapter.addList(list);
		}
		// With zero items the empty state shows and the list stays hidden; otherwise the list is
		// revealed.
		if (mAdapter.getCount() == 0) {
			loadingImageView.loadEmpty();
		} else {
			loadingImageView.loadComplete();
			ptrFrameLayout.setVisibility(View.VISIBLE);
		}
		if (ptrFrameLayout.isLoadingMore()) {
			ptrFrameLayout.loadMoreComplete(true);
		}
		if (list != null && !list.isEmpty()) {
			mLastId = list.get(list.size() - 1).getId();
			setHaveMore(true);
		} else {
			setHaveMore(false);
		}

	}

	/**
	 * Serves the first load and the reload button; with no network it shows the error view and
	 * sends no request.
	 */
	void reload() {
		if (CommonKits.checkNetWork(this)) {
			loadingImageView.startLoading();
			loadJinYunList(null);
		} else {
			loadingImageView.loadError();
		}
	}

	void setHaveMore(boolean haveMore) {
		ptrFrameLayout.setLoadMoreEnable(haveMore);
	}

	@Override
	protected void setupLayout(Bundle savedInstanceState) {
		parentId = getIntent().getStringExtra(EXTRA_PARENT_ID);
		loadingImageView.setClickReloadListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				reload();
			}
		});

		actionBar.setAbTitle("工作室");
		tvSearch.setText("搜索工作室");
		mAdapter = new JinYunAdapter(this, 0);
		mAdapter.setAttentionDelegate(this);
		mLvJcloud.setAdapter(mAdapter);
		// pull-to-refresh is disabled; only load-more is used
		ptrFrameLayout.setPtrHandler(new PtrHandler() {
			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
				return false;
			}

			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
			}
		});
		ptrFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void loadMore() {
				GzsListActivity.this.loadMore();
			}
		});
		JinYunModel.addJinyunStateListener(this);
		// The first load starts after the adapter exists and the listener is registered.
		reload();
	}
}
