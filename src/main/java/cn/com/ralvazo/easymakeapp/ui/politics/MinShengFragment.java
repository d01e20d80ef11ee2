/*
 * Shows one radio tab per child of the channel tab that MainTabsModel returns for the "channel_id"
 * argument, and puts a child fragment into R.id.frame_child chosen by the selected child's type.
 * setupLayout restores the selected position after recreation, then builds the tabs, the first
 * child fragment and the listener, but only when the channel has children. Each radio button's id
 * is its index in children, so the checkedId passed to onCheckedChanged is used directly as the
 * position into children and as the adapter slot.
 */
package cn.com.ralvazo.easymakeapp.ui.politics;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import cn.com.ralvazo.appmodel.maintab.MainTabsModel;
import cn.com.ralvazo.appmodel.maintab.UITab;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseFragment;
import cn.com.ralvazo.widget.tools.ChangeFragmentStateAdapter;

import java.util.List;

public class MinShengFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener {

	@BindView(R.id.rg_minsheng)
	RadioGroup mRgMinsheng;

	/**
	 * Child tabs of the channel, in display order; their indexes are the radio button ids.
	 */
	private List<UITab> children;
	private ChangeFragmentStateAdapter changeFragmentStateAdapter;
	private boolean isRecent;
	/**
	 * Index of the selected child, saved under "curPosition" so the same tab is selected again
	 * after the fragment is recreated.
	 */
	private int curPosition = 0;

	@Override
	protected int contentViewId() {
		return R.layout.fragment_minsheng;
	}

	@Override
	protected void setupLayout(View rootView, Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			curPosition = savedInstanceState.getInt("curPosition");
		}
		Bundle arguments = getArguments();
		// getArguments() is dereferenced without a check, so the fragment must be created with an
		// arguments bundle.
		String channel_id = arguments.getString("channel_id");
		isRecent = arguments.getBoolean("isRecent");
		UITab uiTab = MainTabsModel.get().getTab(channel_id);
		children = uiTab.getChildren();
		// With no children, no tabs, child fragment or listener are set up, and the frame stays
		// empty.
		if (null != children) {
			initData();
			initView();
			initEvent();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("curPosition", curPosition);
	}

	private void initData() {

	}

	private void initView() {
		initMinshengChannelView();
		initMinshengChildFrag();
	}

	private void initMinshengChannelView() {
		RadioGroup.LayoutParams params = initRadioBtnParam();
		int id = 0;
		for (UITab child : children) {
			RadioButton radioButton = (RadioButton) LayoutInflater.from(getContext()).inflate(R.layout.tab_minsheng, null);
			// Ids run 0..n-1 in list order; for example the third child gets id 2, and checking it
			// makes onCheckedChanged load children.get(2).
			radioButton.setId(id);
			// The checked state is set before initEvent attaches the listener, so marking the
			// initial tab does not trigger a second fragment swap.
			radioButton.setChecked(id == curPosition);
			radioButton.setLayoutParams(params);
			radioButton.setText(child.getName());
			mRgMinsheng.addView(radioButton);
			id++;
		}
	}

	private void initMinshengChildFrag() {
		if (null == changeFragmentStateAdapter) {
			changeFragmentStateAdapter = new ChangeFragmentStateAdapter();
		}
		// curPosition must be a valid index into children; a restored position past the end of a
		// shorter list throws here.
		UITab child = children.get(curPosition);
		Bundle arguments = new Bundle();
		arguments.putSerializable("channel_id", child.getId()); //频道id
		arguments.putBoolean("isRecent", isRecent);
		// A type other than these three leaves the fragment already in the frame unchanged.
		switch (child.getType()) {
			case "politicsMessage": //最新留言
				changeFragmentStateAdapter.changeFragment(curPosition, R.id.frame_child, NewestCommentFragment.class, this, arguments);
				break;
			case "politicsDictionary": //民生词典
				changeFragmentStateAdapter.changeFragment(curPosition, R.id.frame_child, MinShengDictFragment.class, this, arguments);
				break;
			case "politicsRank": //排行榜
				changeFragmentStateAdapter.changeFragment(curPosition, R.id.frame_child, RankingFragment.class, this, arguments);
				break;
		}
	}

	private RadioGroup.LayoutParams initRadioBtnParam() {
		// Weight 1.0 gives every button an equal share of the group's space.
		RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.MATCH_PARENT, 1.0f);
		params.gravity = Gravity.CENTER;
		return params;
	}

	private void initEvent() {
		mRgMinsheng.setOnCheckedChangeListener(this);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// checkedId is the button's list index, as assigned in initMinshengChannelView.
		curPosition = checkedId;
		initMinshengChildFrag();
	}

}
