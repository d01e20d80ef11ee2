package cn.com.ralvazo.easymakeapp.ui.fusion_media;

/**
 * The Tianjin Daily e-paper child tab: the paper page at the tab's url.
 */
public class TianjinDailyFragment extends EpaperFragment {
}
