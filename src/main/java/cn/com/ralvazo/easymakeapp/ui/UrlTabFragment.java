package cn.com.ralvazo.easymakeapp.ui;

import cn.com.ralvazo.easymakeapp.ui.fusion_media.EpaperFragment;

/**
 * Main tab of type "tabUrl": the web page at the tab's url, with the share menu of the paper pages.
 */
public class UrlTabFragment extends EpaperFragment {
}
