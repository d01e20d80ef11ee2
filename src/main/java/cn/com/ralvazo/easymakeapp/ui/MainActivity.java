/*
 * Hosts the main screen, where a bar of four buttons, each bound to a tab from MainTabsModel,
 * shows one MainTabFragment at a time in fl_content. setupLayout builds the bar at once if the tab
 * list is ready, or later from a model listener. It then registers for default-cloud changes and
 * sets up the optional home center. swapTab is the one path for selecting a tab: it reuses
 * fragments by the tag "tab_" plus the tab name and detaches every other tab fragment. The cloud
 * slot shows either its button or an image over it, and swapTab, setupTabs and _defaultCouldChange
 * keep those two views in step with CloudUpModel's default cloud.
 */
package cn.com.ralvazo.easymakeapp.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import cn.com.ralvazo.appmodel.channel.CloudUpModel;
import cn.com.ralvazo.appmodel.channel.DefaultCloudListener;
import cn.com.ralvazo.appmodel.channel.bean.UIChannel;
import cn.com.ralvazo.appmodel.maintab.MainTabsModel;
import cn.com.ralvazo.appmodel.maintab.UITab;
import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.analytics.AnalyticsKits;
import cn.com.ralvazo.easymakeapp.app.AppStyle;
import cn.com.ralvazo.easymakeapp.app.IHomeCenter;
import cn.com.ralvazo.easymakeapp.extools.TypeParser;
import cn.com.ralvazo.easymakeapp.model.channelpage.TypeAdapter;
import cn.com.ralvazo.easymakeapp.media.MediaKits;
import cn.com.ralvazo.easymakeapp.ui.cloudtop.CloudUpFragment;
import cn.com.ralvazo.easymakeapp.update.AppUpdateKits;
import cn.com.ralvazo.easymakeapp.utils.NewsKits;
import cn.com.ralvazo.easymakeapp.utils.SettingKits;
import cn.com.ralvazo.easymakeapp.utils.imageloader.ImageLoadKits;
import cn.com.ralvazo.widget.tools.LogUtils;
import cn.com.ralvazo.widget.vedioview.JCVideoPlayer;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements DefaultCloudListener
{
	/**
	 * Static handle to the live instance, set in setupLayout and cleared in onDestroy, so it is
	 * null while no main screen exists.
	 */
	public static MainActivity activity;

	@BindView(R.id.rl_saoyisao)
	public View    mSaoYiSao;
	@BindView(R.id.iv_ai)
	public ImageView mAILogo;
	@BindView(R.id.v_ai_temp)
	public View    mAITemp;

	/**
	 * Index i of tabViews and tabIvs refers to the same slot; once setupTabs runs, each used
	 * button carries its UITab as its tag.
	 */
	@BindViews({R.id.btn_tab_1,R.id.btn_tab_2,R.id.btn_tab_3,R.id.btn_tab_4})
	public Button[]    tabViews;
	@BindViews({R.id.iv_tab_1,R.id.iv_tab_2,R.id.iv_tab_3,R.id.iv_tab_4})
	public ImageView[] tabIvs;
	public  List<UITab> pageItems = new ArrayList<UITab>();
	/**
	 * Set only when a tab of type tabCloud exists and null otherwise, which is why the
	 * cloud-related methods check it before use.
	 */
	Button    cloudBtn;
	ImageView cloudIv;
	ImageView tipDefault;

	/**
	 * TypeAdapter's mapping wins, and TypeParser is asked only when it returns null; a null result
	 * makes MainTabFragment.newInstance return null.
	 */
	static Class<? extends MainTabFragment> getFragmentClass(String tabType){
		Class<? extends MainTabFragment> tabClass = TypeAdapter.getTabFragmentClass(tabType);
		return tabClass != null ? tabClass : TypeParser.getFragmentClass(tabType);
	}

	/**
	 * Any other type returns 0, which setCompoundDrawablesWithIntrinsicBounds treats as no top
	 * icon; the three cloud-like types share one selector.
	 */
	static int getTabIcon(String tabType) {
		int res = 0;
		if (TextUtils.equals("tabHome", tabType)){
			res = R.drawable.selector_main_tab_home;
		}else if(TextUtils.equals("tabPolitics",tabType)){
			res = R.drawable.selector_main_tab_wz;
		}else if(TextUtils.equals("tabMedia",tabType)){
			res = R.drawable.selector_main_tab_meida;
		}else if(TextUtils.equals("tabCloud",tabType)
				|| TextUtils.equals("tabUrl",tabType)
				|| TextUtils.equals("tabList",tabType)){
			res = R.drawable.selector_main_tab_cloud;
		}
		return res;
	}
	
	private static final String KEY_CUR_INDEX = "currentIndex";

	/**
	 * Static so it can be set before the activity exists; onResume opens it once and then clears
	 * it.
	 */
	static UINews startNews;
	public static void setStartNews(UINews news){
		startNews = news;
	}

	IHomeCenter homeCenter;
	private MainTabsModel.OnMainTabsListener mTabsListener;

	@Override protected int contentLayoutId() {
		return R.layout.activity_main;
	}
	@Override protected void setupLayout(Bundle savedInstanceState) {
		activity = this;
		// Restores the slot saved by onSaveInstanceState, so a fresh start opens slot 0.
		int curIndex = savedInstanceState == null ? 0 : savedInstanceState.getInt(KEY_CUR_INDEX);
		List<UITab> list = MainTabsModel.get().getMainTabs();
		// A null list means the tabs are still loading, so the bar is built later by the listener
		// instead.
		if (list == null){
			LogUtils.e("mylog","list is empty!!!");
			final int curi = curIndex;
			mTabsListener = new MainTabsModel.OnMainTabsListener(){
				@Override public void onLoadMainTabs(final List<UITab> list) {
					// The listener unregisters itself first so this callback builds the bar only
					// once.
					MainTabsModel.get().setMainTabsListener(null);
					MainActivity.this.runOnUiThread(new Runnable() {
						@Override public void run() {
							// onDestroy nulls mTabsListener, so a callback that lands after the
							// activity is gone does nothing.
							if (mTabsListener == null) {
								return;
							}
							mTabsListener = null;
							setupTabs(list,curi);
						}
					});
				}
			};
			MainTabsModel.get().setMainTabsListener(mTabsListener);
		}else {
			setupTabs(list, curIndex);
		}
		
		// Paired with the unregister in onDestroy; without it the model would keep calling this
		// activity.
		CloudUpModel.registerDefaultCloudListener(this);
		CloudUpModel.loadDefaultCloudUp(null);
		MediaKits.getAudio().attach(this);

		homeCenter = AppStyle.homeCenter(this);
		if (homeCenter != null){
			mAITemp.setVisibility(View.VISIBLE);
			mAILogo.setVisibility(View.VISIBLE);
			mAILogo.setImageResource(homeCenter.getLogoRes());
		}

		// On a launch that shows the QR guide, the update check and the home popup are skipped.
		if (SettingKits.showQRGuide(this)) {
			showSaoYiSaoTip();
		}else{
			final Context context = this;
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// only load the home popup when no update prompt is shown
					if (!AppUpdateKits.checkAppVersion(MainActivity.this) && homeCenter != null){
						homeCenter.loadPopup();
					}
				}
			});
		}
	}

	@OnClick(R.id.iv_ai)
	public void clickAI(View view){
		if (homeCenter != null){
			homeCenter.click(view);
		}
	}

	/**
	 * Fills the four slots from list in order. Slots at or past list.size() get no tag or
	 * listener, and swapTab ignores them. Tabs past the fourth are not shown.
	 */
	protected void setupTabs(List<UITab> list, int curIndex) {
		boolean isCloudUpLoaded = CloudUpModel.getDefaultCloudUp() != null;
		// Caps the restored slot at list.size(). For example, a saved index 3 with 2 tabs gives 2,
		// whose button is selected but carries no tab, so swapTab returns without opening a
		// fragment.
		final int initTab = java.lang.Math.min(curIndex, list.size());

		for (int i = 0; i < tabViews.length; i++) {
			final Button view = tabViews[i];
			if (i < list.size()) {
				final UITab item = list.get(i);
				view.setCompoundDrawablesWithIntrinsicBounds(0,getTabIcon(item.getType()),0,0);
				view.setText(item.getName());
				view.setTag(item);
				view.setOnClickListener(new View.OnClickListener() {
					@Override public void onClick(View v) {
						swapTab(v);
						AnalyticsKits.clickTab(MainActivity.this, item.getType());
					}
				});
				// The cloud slot's image gets its own tap handler, so tapping either view selects
				// the same tab.
				if (TextUtils.equals("tabCloud",item.getType())){
					cloudBtn = view;
					cloudIv = tabIvs[i];
					cloudIv.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							swapTab(cloudBtn);
							AnalyticsKits.clickTab(MainActivity.this, item.getType());
						}
					});
					// While a default cloud is loaded the image stands in for the button;
					// otherwise the plain button shows.
					if (isCloudUpLoaded) {
						cloudIv.setVisibility(View.VISIBLE);
						cloudBtn.setVisibility(View.INVISIBLE);
					}else{
						cloudIv.setVisibility(View.INVISIBLE);
						cloudBtn.setVisibility(View.VISIBLE);
					}
				}
			}
			// Marking the button selected first makes swapTab only refresh when the
			// FragmentManager already holds this tab's fragment, as after a restore.
			if (initTab == i) {
				view.setSelected(true);
				swapTab(view);
			}
		}
	}

	/**
	 * Returns the first selected slot, or 0 when none is selected.
	 */
	public int getCurrentPageIndex() {
		int index = 0;
		for (int i = 0; i < tabViews.length; i++) {
			if (tabViews[i].isSelected()) {
				return i;
			}
		}
		return index;
	}

	/**
	 * view must be one of tabViews carrying a UITab tag; a view without a tag is ignored.
	 */
	public void swapTab(View view) {
		UITab item = (UITab) view.getTag();
		if (item == null) {
			return;
		}
		// Tapping the tab that is already selected only refreshes its fragment instead of
		// swapping.
		boolean onlyRefresh = view.isSelected();
		boolean isCloudUpLoaded = CloudUpModel.getDefaultCloudUp() != null;
		// Switching to any other tab puts the cloud image back in place of the cloud button.
		if (cloudBtn != null && view != cloudBtn && isCloudUpLoaded) {
			cloudBtn.setVisibility(View.INVISIBLE);
			cloudIv.setVisibility(View.VISIBLE);
		}

		// Fragments are keyed by tab name, so two tabs with the same name would share one
		// fragment.
		String tag = "tab_" + item.getName();
		FragmentManager fm = getSupportFragmentManager();

		List<Fragment> fList = fm.getFragments();

		MainTabFragment fragment = (MainTabFragment) fm.findFragmentByTag(tag);

		FragmentTransaction ft = fm.beginTransaction();
		if (fragment == null) {
			fragment = MainTabFragment.newInstance(getFragmentClass(item.getType()),item);
			// No fragment class matched this tab type, so the selection is left as it was.
			if (fragment == null) {
				return;
			}
			ft.add(R.id.fl_content, fragment, tag);
		} else {
			if (onlyRefresh){
				fragment.refreshFragment();
				if (isCloudUpLoaded && fragment instanceof CloudUpFragment){
					// After a refresh, getCurShow decides which of the two cloud views stays
					// visible.
					int i = ((CloudUpFragment) fragment).getCurShow();
					// 1: the default cloud page is showing
					if (i == 1){
						cloudBtn.setVisibility(View.VISIBLE);
						cloudIv.setVisibility(View.INVISIBLE);
					}else{
						cloudBtn.setVisibility(View.INVISIBLE);
						cloudIv.setVisibility(View.VISIBLE);
					}
				}
				return;
			}
			// Attaching again rebuilds the view of the kept fragment instance.
			ft.attach(fragment);
		}
		// Entering the cloud tab shows the button rather than the image.
		if (isCloudUpLoaded && fragment instanceof CloudUpFragment) {
			// 默认客户端页第一次展现的引导图
			showDefaultCloudTip();

			cloudBtn.setVisibility(View.VISIBLE);
			cloudIv.setVisibility(View.INVISIBLE);
		}
		// Detaches every other tab fragment so only the chosen one has a view in fl_content; other
		// fragment types are left alone.
		if (fList != null && !fList.isEmpty()) {
			for (Fragment f : fList) {
				if (f == null || f == fragment) {
					continue;
				}
				if (f instanceof MainTabFragment) {
					ft.detach(f);
				}
			}
		}
		
		ft.commit();
		// Runs the transaction now, so the fragment is attached before the selection flags below
		// change.
		getSupportFragmentManager().executePendingTransactions();
		// Exactly one button ends up selected, which getCurrentPageIndex relies on.
		for (Button v : tabViews) {
			v.setSelected(v == view);
		}
	}
	
	/**
	 * Runs only while SettingKits.justShowDefaultTop is true, and resets the settings flags before
	 * adding the overlay.
	 */
	void showDefaultCloudTip(){
		if (SettingKits.justShowDefaultTop(this)){
			SettingKits.notCanShowDefaultTop(this);
			SettingKits.setShowDefaultTop(this,false);
			final View view = View.inflate(this, R.layout.layout_tip_swap_default,null);
			View image = view.findViewById(R.id.iv_main_front);
			ViewGroup.LayoutParams params = image.getLayoutParams();
			params.width = getResources().getDisplayMetrics().widthPixels;
			// Keeps a 750 to 1334 width-to-height ratio at full screen width: a 1080 px screen
			// gives 1334 * 1080 / 750 = 1920 after integer division. Multiplying first keeps the
			// division from dropping precision early.
			params.height = 1334 * params.width / 750;
			final RelativeLayout layout = (RelativeLayout) findViewById(R.id.rl_content);
			// The overlay covers rl_content until it is tapped.
			layout.addView(view, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
			view.setOnClickListener(new View.OnClickListener() {
				@Override public void onClick(View v) {
					layout.removeView(view);
				}
			});
		}
	}
	
	/**
	 * Records that the QR guide was shown, then reveals rl_saoyisao until clickIKnow hides it.
	 */
	void showSaoYiSaoTip(){
		SettingKits.showedQRGuide(this);
		mSaoYiSao.setVisibility(View.VISIBLE);
	}

	public void clickIKnow(View view) {
		mSaoYiSao.setVisibility(View.GONE);
	}
	@Override protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// setupLayout reads this slot back to select the same tab again.
		outState.putInt(KEY_CUR_INDEX,getCurrentPageIndex());
	}
	@Override protected void onResume() {
		super.onResume();
		// Consumed once: clearing startNews keeps the detail screen from reopening on the next
		// resume.
		if (startNews != null){
			if (homeCenter != null) {
				homeCenter.noShowPopup();//首页启动的图文不展示广告
			}
			NewsKits.openNewsDetail(this,startNews);
			startNews = null;
		}
		// Returning while the cloud tab is selected gives showDefaultCloudTip another chance.
		if (cloudBtn != null && cloudBtn.isSelected()){
			showDefaultCloudTip();
		}
	}

	@Override protected void onDestroy() {
		activity = null;
		// Drops the pending tab listener so the model cannot call back into a destroyed activity.
		if (mTabsListener != null) {
			MainTabsModel.get().setMainTabsListener(null);
			mTabsListener = null;
		}
		if (homeCenter != null) {
			homeCenter.destroy();
		}
		CloudUpModel.unregisterDefaultCloudListener(this);
		super.onDestroy();
	}
	/**
	 * May arrive off the UI thread, so the view work is posted. It is ignored until a cloud slot
	 * exists.
	 */
	@Override
	public void onDefaultCouldChange(final UIChannel cloud) {
		if (cloudBtn != null){
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					_defaultCouldChange(cloud);
				}
			});
		}
	}

	/**
	 * A null cloud means no default cloud. With the cloud tab unselected, only the image and
	 * button swap. When it is selected, the CloudUpFragment also changes: null calls showMyCloud,
	 * and a cloud arriving while getCurShow is 1 calls showDefault.
	 */
	void _defaultCouldChange(UIChannel cloud) {
		if (cloud != null){
			ImageLoadKits.loadImage(this,cloud.getIcon(),cloudIv,R.drawable.circle_cloud,true);
		}
		UITab item = (UITab) cloudBtn.getTag();
		if (item != null){
			if (!cloudBtn.isSelected()){
				if (cloud == null){
					cloudIv.setVisibility(View.INVISIBLE);
					cloudBtn.setVisibility(View.VISIBLE);
				}else{
					cloudIv.setVisibility(View.VISIBLE);
					cloudBtn.setVisibility(View.INVISIBLE);
				}
			}else{
				String tag = "tab_" + item.getName();
				FragmentManager fm = getSupportFragmentManager();
				Fragment fragment = fm.findFragmentByTag(tag);
				if (fragment instanceof CloudUpFragment){
					CloudUpFragment cf = (CloudUpFragment) fragment;
					if (cloud == null){
						cf.showMyCloud();
						cloudIv.setVisibility(View.INVISIBLE);
						cloudBtn.setVisibility(View.VISIBLE);
					}else{
						int i = cf.getCurShow();
						if (i == 1){
							cf.showDefault();
							cloudIv.setVisibility(View.INVISIBLE);
							cloudBtn.setVisibility(View.VISIBLE);
						}else{
							cloudIv.setVisibility(View.VISIBLE);
							cloudBtn.setVisibility(View.INVISIBLE);
						}
					}
				}
			}
		}
	}
	/**
	 * Deadline in epoch milliseconds for a second back press to exit; 0 until the first press.
	 */
	private long clickBackExitTime;
	@Override public void onBackPressed() {
		// The exit logic runs only when JCVideoPlayer.backPress returns false.
		if (!JCVideoPlayer.backPress()){
			// The first press opens a two-second window. A second press at t+1500 ms exits, while
			// one at t+2500 ms only shows the prompt again.
			if (clickBackExitTime < System.currentTimeMillis()) {
				clickBackExitTime = System.currentTimeMillis() + 2000;
				Toast.makeText(getApplicationContext(), "再按一次退出客户端", Toast.LENGTH_SHORT).show();
			} else {
				// finish is followed by ending the process outright.
				finish();
				System.exit(0);
				android.os.Process.killProcess(android.os.Process.myPid());
			}
		}
	}

}
