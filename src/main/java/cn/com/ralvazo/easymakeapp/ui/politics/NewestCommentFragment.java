/*
 * Lists the questions of a section with pull-to-refresh and load-more, and adds a header offering
 * "ask question" and "query result" when isRecent is set. setupLayout reads the arguments, then
 * initList builds or reuses the adapter and header, which are kept in fields when the view is
 * recreated, and loads only if no questions are held. In the section branch, loadList fetches the
 * section list, takes the first section's id, then creates a NewestQuestionListLoader with page
 * size 10 and refreshes it. The loader callbacks onLoad, onLoadCache and onError keep
 * questionList, the adapter, the refresh and load-more state and the loading view in step.
 * onDestroyView detaches the header and releases both loaders.
 */
package cn.com.ralvazo.easymakeapp.ui.politics;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseFragment;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.dialog.ErrorKits;
import cn.com.ralvazo.easymakeapp.view.ptrlayout.EMPtrFrameLayout;
import cn.com.ralvazo.easymakeapp.view.ptrlayout.MyPtrHandler;
import cn.com.ralvazo.easymakeapp.view.recyclerview.FullLinearLayoutManager;
import cn.com.ralvazo.easymakeapp.view.recyclerview.JinYunOnChildAttachStateChangeListener;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.bean.politics.Question;
import cn.com.ralvazo.easymakelibrary.bean.politics.Section;
import cn.com.ralvazo.widget.tools.DeviceUtils;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;

import java.util.ArrayList;
import java.util.List;

public class NewestCommentFragment extends BaseFragment implements QuestionListLoader.OnLoadErrorListener, QuestionListLoader.OnLoadListener, OnLoadMoreListener {

	@BindView(R.id.rv_list)
	RecyclerView mRvList;
	@BindView(R.id.ptr)
	EMPtrFrameLayout mPtrFrameLayout;
	@BindView(R.id.iv_loading)
	LoadingImageView mIvLoading;

	private QuestionListLoader mQuestionListLoader;
	private NewestCommentAdapter mAdapter;
	private SectionListLoader sectionListLoader;
	/**
	 * The list most recently delivered by the loader; it is used for click lookups and to decide
	 * whether to load or show an error.
	 */
	private List<Question> questionList;
	private HeaderViewHolder headerViewHolder;

	private String channelId;
	private String sectionId;
	private boolean isRecent;

	@Override
	protected int contentViewId() {
		return R.layout.layout_simple_listview;
	}

	@Override
	protected void setupLayout(View rootView, Bundle savedInstanceState) {
		Bundle arguments = getArguments();
		channelId = arguments.getString("channel_id");
		sectionId = arguments.getString("section_id");
		isRecent = arguments.getBoolean("isRecent");
		initList();
	}

	/**
	 * 初始化列表
	 */
	private void initList() {
		if (null == mAdapter) {
			// The adapter is created once per fragment instance and reused when the view is
			// recreated. It starts with an empty list so counting works before any data arrives.
			mAdapter = new NewestCommentAdapter(getContext(), new ArrayList<Question>(), isRecent ? NewestCommentAdapter.TYPE_NEWEST_COMMENT : NewestCommentAdapter.TYPE_ALL_COMMENT);
			mAdapter.setOnItemClickListener(new NewestCommentAdapter.OnClickListener() {
				@Override
				public void onItemClicked(View view, int position) {
					Intent intent = new Intent(getContext(), QuestionDetailActivity.class);
					intent.putExtra("channel_id", channelId);
					// With the header present, adapter position 0 is the header, so position 3
					// maps to questionList index 2.
					int position2 = isRecent ? position - 1 : position;
					Question question = questionList.get(position2);
					intent.putExtra("question_id", question.getQuestionId());
					intent.putExtra("external", question.getExternal());
					getActivity().startActivity(intent);
				}
			});
		}
		if (isRecent) {
			if (null == headerViewHolder) {
				// The header is inflated once and reused; onDestroyView removes it from its old
				// parent so it can be attached again.
				headerViewHolder = new HeaderViewHolder(getLayoutInflater().inflate(R.layout.layout_newest_comment_header, null));
			}
			ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mIvLoading.getLayoutParams();
			// 75dp, converted to pixels, moves the loading indicator below the header so the
			// header stays visible while loading.
			layoutParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 75, getResources().getDisplayMetrics());
			mAdapter.setHeaderViewHolder(headerViewHolder);
		}
		mPtrFrameLayout.setVisibility(View.VISIBLE);
		mRvList.setAdapter(new RecyclerAdapterWithHF(mAdapter));
		mIvLoading.setClickReloadListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadList();
			}
		});
		mRvList.addOnChildAttachStateChangeListener(new JinYunOnChildAttachStateChangeListener());
		mRvList.setLayoutManager(new FullLinearLayoutManager(getContext()));
		mPtrFrameLayout.setPtrHandler(new MyPtrHandler() {
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				// Load-more is turned off during a pull refresh; onLoad and onError turn it back
				// on according to haveMore().
				mPtrFrameLayout.setLoadMoreEnable(false);
				reloadList();
			}
		});
		mPtrFrameLayout.refreshComplete();
		mPtrFrameLayout.setOnLoadMoreListener(this);
		// When questions are kept from an earlier view, no request is made and the existing rows
		// are shown.
		if (null == questionList || 0 == questionList.size()) {
			loadList();
		}
	}

	/**
	 * 加载列表
	 */
	private void loadList() {
		// Offline, the loading view shows its error state, and its click-to-reload listener calls
		// loadList again.
		if (CommonKits.checkNetWork(getContext())) {
			mIvLoading.startLoading();
			if ("hexi" == null) {
				loadNewestCommentList();
			} else {
				if (null == sectionListLoader) {
					sectionListLoader = new SectionListLoader();
					sectionListLoader.setLoadListener(new SectionListLoader.OnLoadListener() {
						@Override
						public void onLoad(List<Section> sections) {
							initSectionId(sections);
						}

						@Override
						public void onLoadCache(List<Section> sections) {
							initSectionId(sections);
						}
					});
					sectionListLoader.setErrorListener(new SectionListLoader.OnLoadErrorListener() {
						@Override
						public void onError(IError error) {
							NewestCommentFragment.this.onError(error);
						}
					});
				}
				sectionListLoader.load();
			}
		} else {
			mIvLoading.loadError();
		}
	}

	private void initSectionId(List<Section> sections) {
		if (null != sections && 0 != sections.size()) {
			// The first section is used; an empty or null result keeps the sectionId from the
			// arguments.
			sectionId = sections.get(0).getSectionId();
		}
		loadNewestCommentList();
	}

	/**
	 * 加载最新留言列表
	 */
	private void loadNewestCommentList() {
		if (null == mQuestionListLoader) {
			// The loader is built once with the sectionId current at that moment, using pages of
			// 10. Load-more starts enabled or disabled according to haveMore() before the first
			// request.
			mQuestionListLoader = new NewestQuestionListLoader(sectionId, 10);
			mQuestionListLoader.setErrorListener(this);
			mQuestionListLoader.setLoadListener(this);
			mPtrFrameLayout.setLoadMoreEnable(mQuestionListLoader.haveMore());
		}
		mQuestionListLoader.refreshList();
	}

	/**
	 * 重新加载列表
	 */
	private void reloadList() {
		if (CommonKits.checkNetWork(getContext())) {
			if (null == mQuestionListLoader) {
				loadList();
			} else {
				mQuestionListLoader.refreshList();
			}
		} else {
			// Offline, any running refresh or load-more indicator is stopped so the pull gesture
			// does not hang.
			if (mPtrFrameLayout.isRefreshing()) {
				mPtrFrameLayout.refreshComplete();
			}
			if (mPtrFrameLayout.isLoadingMore()) {
				mPtrFrameLayout.loadMoreComplete(mQuestionListLoader.haveMore());
			}
		}
	}

	@Override
	public void loadMore() {
		// Requests made while a page is still loading are ignored, so the same page is not fetched
		// twice.
		if (!mQuestionListLoader.isLoading()) {
			mQuestionListLoader.loadNextPage();
		}

	}

	@Override
	public void onDestroyView() {
		// The header is removed from the adapter before teardown, and then from its parent below,
		// because a view can have only one parent and this header will be added to the next
		// RecyclerView.
		mAdapter.setHeaderViewHolder(null);
		release();
		if (null != headerViewHolder) {
			ViewParent parent = headerViewHolder.itemView.getParent();
			if (null != parent) {
				ViewGroup group = (ViewGroup) parent;
				group.removeView(headerViewHolder.itemView);
			}
		}
		super.onDestroyView();
	}

	@Override
	public void onError(IError error) {
		// The error placeholder appears only when there is nothing to show. With a header, the
		// list stays visible so its buttons remain reachable.
		if (null == questionList || 0 == questionList.size()) {
			mIvLoading.loadError();
			if (null == headerViewHolder) {
				mPtrFrameLayout.setVisibility(View.INVISIBLE);
			}
		}
		if (mPtrFrameLayout.isRefreshing()) {
			mPtrFrameLayout.refreshComplete();
		}
		if (null != mQuestionListLoader) {
			if (mPtrFrameLayout.isLoadingMore()) {
				mPtrFrameLayout.loadMoreComplete(mQuestionListLoader.haveMore());
			}
			mPtrFrameLayout.setLoadMoreEnable(mQuestionListLoader.haveMore());
		}
		ErrorKits.showError(getContext(), error);
	}

	@Override
	public void onLoad(String sectionId, String sectionName, int requestCount, List<Question> questions) {
		// questionList must be updated before the click handler can index the new rows.
		questionList = questions;
		if (mPtrFrameLayout.isRefreshing()) {
			mPtrFrameLayout.refreshComplete();
		}
		mAdapter.onLoad(sectionId, sectionName, requestCount, questions);
		if (mPtrFrameLayout.isLoadingMore()) {
			mPtrFrameLayout.loadMoreComplete(mQuestionListLoader.haveMore());
		}
		mPtrFrameLayout.setLoadMoreEnable(mQuestionListLoader.haveMore());
		// The count includes the header row, so this branch runs only when there is no header and
		// no question.
		if (0 == mAdapter.getItemCount()) {
			if (null == headerViewHolder) {
				mPtrFrameLayout.setVisibility(View.INVISIBLE);
			}
			mIvLoading.loadEmpty();
		} else {
			mPtrFrameLayout.setVisibility(View.VISIBLE);
			mIvLoading.loadComplete();
		}
	}

	@Override
	public void onLoadCache(List<Question> questions) {
		// The error state is shown only when offline and the cache is empty; otherwise the cached
		// rows are displayed.
		if (!DeviceUtils.isNetworkConnection(getContext()) && (null == questions || 0 == questions.size())) {
			mIvLoading.loadError();
			if (null == headerViewHolder) {
				mPtrFrameLayout.setVisibility(View.INVISIBLE);
			}
		} else {
			questionList = null == questions ? new ArrayList<Question>() : questions;
			// A null questions value is passed on; the adapter's getItemCount handles a null list.
			mAdapter.onLoad(sectionId, null, 10, questions);
			// The threshold excludes the header row. Header plus 4 cached questions gives 5 > 1,
			// so the cache is shown and an automatic refresh starts. Header plus none gives 1, so
			// a plain refresh runs behind the spinner.
			if (mAdapter.getItemCount() > (null == headerViewHolder ? 0 : 1)) {
				mPtrFrameLayout.setVisibility(View.VISIBLE);
				mIvLoading.loadComplete();
				mPtrFrameLayout.autoRefresh();
			} else {
				mQuestionListLoader.refreshList();
				mIvLoading.startLoading();
			}
		}
	}

	/**
	 * Releases whichever loaders were created.
	 */
	public void release() {
		if (null != mQuestionListLoader) {
			mQuestionListLoader.release();
		}
		if (null != sectionListLoader) {
			sectionListLoader.release();
		}
	}

	/**
	 * Header row with two tappable areas; its views and click handling are bound in the
	 * constructor.
	 */
	class HeaderViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.line_ask_question)
		View mLineAskQuestion;
		@BindView(R.id.line_query_result)
		View mLineQueryResult;

		public HeaderViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}

		@OnClick({R.id.line_ask_question, R.id.line_query_result})
		public void onClick(View view) {
			Intent intent = null;
			switch (view.getId()) {
				case R.id.line_ask_question:
					intent = new Intent(getContext(), AskQuestionActivity.class);
					intent.putExtra("channel_id", channelId);
					break;
				case R.id.line_query_result:
					intent = new Intent(getContext(), QueryResultActivity.class);
					break;
			}
			// intent stays null for any other view id, and nothing is started.
			if (null != intent) {
				getActivity().startActivity(intent);
			}
		}
	}
}
