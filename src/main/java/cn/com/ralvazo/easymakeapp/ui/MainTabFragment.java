/*
 * Base for main-tab fragments: the arguments hold only the tab id, and getPageItem looks the UITab
 * up again from MainTabsModel.
 */
package cn.com.ralvazo.easymakeapp.ui;

import cn.com.ralvazo.appmodel.maintab.MainTabsModel;
import cn.com.ralvazo.appmodel.maintab.UITab;

import java.util.List;

public abstract class MainTabFragment extends BaseFragment{
	protected static final String KEY_PAGE_ITEM = "pageItem";

	protected UITab getPageItem() {
		return MainTabsModel.get().getTab(getArguments().getString(KEY_PAGE_ITEM));
	}
	protected List<UITab> pageChildren() {
		UITab pageItem = getPageItem();
		return pageItem == null ? null : pageItem.getChildren();
	}
	
	/**
	 * Returns null when clz is null, which swapTab treats as an unsupported tab.
	 */
	public static <RET extends MainTabFragment> RET newInstance(Class<RET> clz, UITab pageItem){
		RET f = clz == null ? null : newInstance(clz, pageItem.getName());
		if (f != null){
			f.getArguments().putString(KEY_PAGE_ITEM,pageItem.getId());
		}
		return f;
	}
	/**
	 * No-op unless overridden; swapTab calls it when the selected tab is tapped again.
	 */
	public void refreshFragment(){
	}
}
