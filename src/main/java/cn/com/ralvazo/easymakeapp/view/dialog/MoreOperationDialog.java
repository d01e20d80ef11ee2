/*
 * Builds a bottom sheet of icon-and-label actions for a news item: a row of share targets and a
 * row of news actions such as collect, praise and report. Callers fill `items` through addItems,
 * where each call adds one row, and then call show. show inflates the sheet layout, turns each row
 * into a four-column strip with createLayout and shows a new Dialog. The static showNewsMoreDialog
 * helpers build the share row with createSharesWithNews and the action row with
 * createOperationsWithNews. Each item's OnClickOperation receives this wrapper plus the tapped
 * icon and label, so it can dismiss the sheet or redraw its own icon.
 */
package cn.com.ralvazo.easymakeapp.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import cn.com.ralvazo.appmodel.news.NewsModel;
import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.appmodel.news.bean.UINewsInteractive;
import cn.com.ralvazo.appmodel.news.bean.UIShareData;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.share.OnShareCallback;
import cn.com.ralvazo.easymakeapp.share.ShareKits;
import cn.com.ralvazo.easymakeapp.share.WXDelegate;
import cn.com.ralvazo.easymakeapp.ui.jubao.NewsJuBaoActivity;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.utils.UrlBuilder;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.widget.tools.ViewKits;

import com.sina.weibo.sdk.WbSdk;

import java.util.ArrayList;
import java.util.List;

public class MoreOperationDialog {

	/**
	 * Tap handler for one cell. The icon and label passed in are the views created for that cell,
	 * so a handler can redraw them without looking them up.
	 */
	public static interface OnClickOperation{
		void onClickOperation(MoreOperationDialog dialog, ImageView ivIcon, TextView tvText);
	}
	/**
	 * One cell: a drawable resource, a label (a null label shows as empty text) and an optional
	 * click handler.
	 */
	public static class OperationItem{
		int iconRes;
		String text;
		OnClickOperation listener;

		/**
		 * @param listener 执行操作时，请隐藏该弹窗，视具体情况进行界面更新
		 */		
		public OperationItem(int iconRes, String text, OnClickOperation listener) {
			super();
			this.iconRes = iconRes;
			this.text = text;
			this.listener = listener;
		}
	}

	/**
	 * Rows in display order; each inner list becomes one horizontal strip. addItems never adds a
	 * null or empty list here.
	 */
	List<List<OperationItem>> items =  new ArrayList<List<OperationItem>> ();
	/**
	 * Set by show. dismiss works on the dialog from the latest show call and does nothing before
	 * the first one.
	 */
	Dialog dialog;

	/**
	 * Shows two rows: four share cells, then collect, praise and report. A null news returns
	 * without showing anything. After a successful request, the collect and praise callbacks
	 * receive the new state.
	 */
	public static void showNewsMoreDialog(final Activity activity, final UINews news, 
			OnShareCallback cb, final Callback<Boolean> collectCallback, final Callback<Boolean> praiseCallback){
		if(news==null){
			return;
		}
		UIShareData shareData = news==null ? new UIShareData(){

			@Override
			public String getIcon() {
				return null;
			}

			@Override
			public String getText() {
				return null;
			}

			@Override
			public String getTitle() {
				return null;
			}

			@Override
			public String getUrl() {
				return null;
			}}:news.getShare();
		List<OperationItem> shareItems = createSharesWithNews(activity, shareData, cb);
		List<OperationItem> newsItems = createOperationsWithNews(activity, news, collectCallback, praiseCallback);
		MoreOperationDialog dialog = new MoreOperationDialog();
		dialog.addItems(shareItems);
		dialog.addItems(newsItems);
		dialog.show(activity);
	}
	
	/**
	 * Same as the five-argument version, but the action row gets a fourth cell. That cell
	 * dismisses the sheet and then calls noInterestListener with the tapped icon, so both rows
	 * have four cells and createLayout places all of them.
	 */
	public static void showNewsMoreDialog(final Activity activity, final UINews news, 
			OnShareCallback cb, final Callback<Boolean> collectCallback, final Callback<Boolean> praiseCallback,
			final View.OnClickListener noInterestListener){
		if(news==null){
			return;
		}
		UIShareData shareData = news==null ? new UIShareData(){

			@Override
			public String getIcon() {
				return null;
			}

			@Override
			public String getText() {
				return null;
			}

			@Override
			public String getTitle() {
				return null;
			}

			@Override
			public String getUrl() {
				return null;
			}}:news.getShare();
		List<OperationItem> shareItems = createSharesWithNews(activity, shareData, cb);
		List<OperationItem> newsItems = createOperationsWithNews(activity, news, collectCallback, praiseCallback);
		newsItems.add(new OperationItem(R.drawable.icon_more_buganxingqu, "不感兴趣", new OnClickOperation() {
			@Override
			public void onClickOperation(MoreOperationDialog dialog, ImageView ivIcon,
					TextView tvText) {
				dialog.dismiss();
				if(noInterestListener!=null){
					noInterestListener.onClick(ivIcon);
				}
			}
		}));
		MoreOperationDialog dialog = new MoreOperationDialog();
		dialog.addItems(shareItems);
		dialog.addItems(newsItems);
		dialog.show(activity);
	}

	/**
	 * Returns four items in fixed order: a WX share with true as its fifth share argument, Weibo,
	 * a WX share with false, and copy link. The three share items use a default title and a fixed
	 * address when the share data has none. Each dismisses the sheet before checking that the
	 * target app is installed, and shows a toast instead of sharing when it is not.
	 */
	static List<OperationItem> createSharesWithNews(final Activity activity, final UIShareData shareData, 
			final OnShareCallback cb){
		List<OperationItem> result = new ArrayList<MoreOperationDialog.OperationItem>();
		result.add(new OperationItem(R.drawable.icon_more_share_pyq, "朋友圈", new OnClickOperation(){
			@Override
			public void onClickOperation(MoreOperationDialog dialog, ImageView ivIcon, TextView tvText) {
				String title = TextUtils.isEmpty(shareData.getTitle())?"津云客户端":shareData.getTitle();
				// A non-empty url goes through the share builder; the fallback address is used as
				// it is.
				String url = TextUtils.isEmpty(shareData.getUrl())?"http://a.app.qq.com/o/simple.jsp?pkgname=cn.com.ralvazo.jinyun":
					UrlBuilder.shareBuilder(activity, shareData.getUrl()).build();
				WXDelegate wx = ShareKits.getWx(activity);
				dialog.dismiss();
				final String t = title, u = url;
				// The share call runs only after loadShareIcon hands back an icon, which may come
				// from the file cache, a download or the launcher icon.
				if(wx.checkInstall(activity)){
					NewsOperationDialog.loadShareIcon(activity, shareData.getIcon(), new NewsOperationDialog.OnLoadIconCallback() {
						
						@Override
						public void onLoadIcon(NewsOperationDialog.ShareBm bm) {
							ShareKits.getWx(activity).share(t, null, u, bm, true, cb);
						}
					});
				}else{
					DialogKits.get(activity).showToast("分享失败，未检测到该应用");
				}
			}
		}));
		result.add(new OperationItem(R.drawable.icon_more_share_sina, "微博", new OnClickOperation(){
			@Override
			public void onClickOperation(MoreOperationDialog dialog, ImageView ivIcon, TextView tvText) {
				String title = TextUtils.isEmpty(shareData.getTitle())?"津云客户端":shareData.getTitle();
				String url = TextUtils.isEmpty(shareData.getUrl())?"http://a.app.qq.com/o/simple.jsp?pkgname=cn.com.ralvazo.jinyun":
					UrlBuilder.shareBuilder(activity, shareData.getUrl()).build();
				dialog.dismiss();
				final String t = title, u = url;
				if(WbSdk.isWbInstall(activity)){
					NewsOperationDialog.loadShareIcon(activity, shareData.getIcon(), new NewsOperationDialog.OnLoadIconCallback() {
						
						@Override
						public void onLoadIcon(NewsOperationDialog.ShareBm bm) {
							// This target takes a plain Bitmap, so the ShareBm is unwrapped,
							// passing null when none came back.
							ShareKits.withWB(activity).share(t, null, u, bm==null?null:bm.bm, cb);
						}
					});
				}else{
					DialogKits.get(activity).showToast("分享失败，未检测到该应用");
				}
			}
		}));
		result.add(new OperationItem(R.drawable.icon_more_share_wechat, "微信", new OnClickOperation(){
			@Override
			public void onClickOperation(MoreOperationDialog dialog, ImageView ivIcon, TextView tvText) {
				String title = TextUtils.isEmpty(shareData.getTitle())?"津云客户端":shareData.getTitle();
				String url = TextUtils.isEmpty(shareData.getUrl())?"http://a.app.qq.com/o/simple.jsp?pkgname=cn.com.ralvazo.jinyun":
					UrlBuilder.shareBuilder(activity, shareData.getUrl()).build();
				WXDelegate wx = ShareKits.getWx(activity);
				dialog.dismiss();
				final String t = title, u = url;
				if(wx.checkInstall(activity)){
					NewsOperationDialog.loadShareIcon(activity, shareData.getIcon(), new NewsOperationDialog.OnLoadIconCallback() {
						
						@Override
						public void onLoadIcon(NewsOperationDialog.ShareBm bm) {
							ShareKits.getWx(activity).share(t, null, u, bm, false, cb);
						}
					});
				}else{
					DialogKits.get(activity).showToast("分享失败，未检测到该应用");
				}
			}
		}));
		result.add(new OperationItem(R.drawable.icon_more_copy_url, "复制链接", new OnClickOperation() {
			@Override
			public void onClickOperation(MoreOperationDialog dialog, ImageView ivIcon, TextView tvText) {
				dialog.dismiss();
				// Unlike the share items, this item has no fallback address. An empty url gives a
				// failure toast and leaves the clipboard unchanged.
				String url = shareData.getUrl();
				if(TextUtils.isEmpty(url)){
					DialogKits.get(activity).showToast("复制链接失败");
				} else {
					ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);    
					// The copied text is the share-builder form of the url, not the raw url.
					ClipData clip = ClipData.newPlainText("text", UrlBuilder.shareBuilder(activity, url).build());   
					clipboard.setPrimaryClip(clip); 
					DialogKits.get(activity).showToast("复制成功");
				}
			}
		}));
		return result;
	}
	
	/**
	 * Builds the collect, praise and report items. The first icons come from the interactive state
	 * at build time. Later taps read news.getInteractive() again, so repeated taps see the state
	 * changed by earlier ones. Needs a non-null news with non-null interactive data. Collect and
	 * praise keep the sheet open and redraw their own icon.
	 */
	static List<OperationItem> createOperationsWithNews(final Activity activity, final UINews news, 
			final Callback<Boolean> collectCallback, final Callback<Boolean> praiseCallback){
		List<OperationItem> result = new ArrayList<MoreOperationDialog.OperationItem>();
		final UINewsInteractive interactive = news.getInteractive();
		result.add(new OperationItem(
				interactive.isCollect()?R.drawable.icon_more_collect_sel:
					R.drawable.icon_more_collect , "收藏", new OnClickOperation() {
			@Override
			public void onClickOperation(MoreOperationDialog dialog, final ImageView ivIcon, TextView tvText) {
				// Without network no request is sent and the sheet stays open.
				if(!CommonKits.checkNetWork(activity)){
					return;
				}
				// Read before the request so the callback knows which way it toggled: true means
				// this request removes the collect.
				final boolean isCollect = news.getInteractive().isCollect();
				NewsModel.get().collectionNews(news.getId(), isCollect, //true取消收藏，false收藏
						new Callback<Void>() {
								@Override
								public void onComplete(Void data, final IError error) {
									if(error==null){
										// The model state flips only after success, so a failed
										// request leaves both the state and the icon as they were.
										news.getInteractive().changeCollect(!isCollect);
										// Posted to the icon view so the image and toast change
										// run on its UI thread, whichever thread the model calls
										// back on.
										ivIcon.post(new Runnable() {
											@Override
											public void run() {
												if(isCollect){
													ivIcon.setImageResource(R.drawable.icon_more_collect);
													DialogKits.get(activity).showToast(R.string.cancel_collect_success);
												} else {
													ivIcon.setImageResource(R.drawable.icon_more_collect_sel);
													DialogKits.get(activity).showToast(R.string.collect_success);
												}
											}
										});
										if(collectCallback!=null){
											// Passes the new state. For example, if isCollect is
											// true and the cancel succeeds, the callback gets
											// false.
											collectCallback.onComplete(isCollect?false:true, null);
										}
									}else{
										ivIcon.post(new Runnable() {
											
											@Override
											public void run() {
												ErrorKits.showError(activity, error, isCollect ?activity.getString(R.string.toast_bad_network_cancel_collect)
														: activity.getString(R.string.toast_bad_network_collect));
											}
										});
									}
								}
						});
			}
		}));
		result.add(new OperationItem(
				interactive.isPraise()?R.drawable.icon_more_zan_sel:
					R.drawable.icon_more_zan , "点赞", new OnClickOperation() {
			@Override
			public void onClickOperation(MoreOperationDialog dialog, final ImageView ivIcon,
					TextView tvText) {
				if(!CommonKits.checkNetWork(activity)){
					return;
				}
				// Praise only goes one way. Once praised, further taps send nothing and the icon
				// stays selected.
				if(news.getInteractive().isPraise()){
					return;
				}
				NewsModel.get().praiseNews(news.getId(), false, new Callback<Void>() {
					@Override
					public void onComplete(Void data, IError error) {
						if(error==null){				
							news.getInteractive().changePraise(true);
							ivIcon.post(new Runnable() {
								@Override
								public void run() {
									ivIcon.setImageResource(R.drawable.icon_more_zan_sel);
								}
							});
							if(praiseCallback!=null){
								praiseCallback.onComplete(true, null);
							}
						}else{
							ivIcon.post(new Runnable() {
								@Override
								public void run() {
									DialogKits.get(activity).showToast(R.string.toast_bad_network_like);
								}
							});
						}
					}
				});
			}
		}));
		// Dismisses first, then opens the report screen with the news id.
		result.add(new OperationItem(R.drawable.icon_more_jubao, "侵权举报", new OnClickOperation() {
			@Override
			public void onClickOperation(MoreOperationDialog dialog, ImageView ivIcon, TextView tvText) {
				dialog.dismiss();
				NewsJuBaoActivity.startMe(activity, news.getId());
			}
		}));
		
		return result;
	}

	/**
	 * Stores the list itself as one row, so changes made to that list before show appear in the
	 * row.
	 */
	public void addItems(List<OperationItem> list){
		if(list==null || list.isEmpty()){
			return;
		}
		items.add(list);
	}

	/**
	 * Copies the arguments into a new list and adds it as one row; a call with no items adds
	 * nothing.
	 */
	public void addItems(OperationItem ... operationItems){
		if(operationItems==null || operationItems.length==0){
			return;
		}
		List<OperationItem> list = new ArrayList<MoreOperationDialog.OperationItem>();
		for(OperationItem item:operationItems){
			list.add(item);
		}
		items.add(list);
	}

	/**
	 * Lays out one row as four equal-weight columns, each an icon above a 14sp label with 5dp
	 * between them. Only the first four items of a list are placed; with fewer, the remaining
	 * columns are blank. Taps are handled on the icon only.
	 */
	View createLayout(final Activity activity, List<OperationItem> list){
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setPadding(0, ViewKits.dip2Px(activity, 10), 0, ViewKits.dip2Px(activity, 10));

		// always four columns; empty slots are filled with blank views
		for(int i=0; i<4; i++){
			if(i<list.size()){
				final OperationItem item = list.get(i);
				LinearLayout itemLayout = new LinearLayout(activity);
				itemLayout.setOrientation(LinearLayout.VERTICAL);
				itemLayout.setGravity(Gravity.CENTER_HORIZONTAL);
				final ImageView ivIcon = new ImageView(activity);
				ivIcon.setImageResource(item.iconRes);
				itemLayout.addView(ivIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				final TextView tvText = new TextView(activity);
				tvText.setTextSize(14);
				tvText.setTextColor(0xFF333333);
				tvText.setText(item.text==null?"":item.text);
				LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				params.topMargin = ViewKits.dip2Px(activity, 5);
				itemLayout.addView(tvText, params);
				layout.addView(itemLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1));

				ivIcon.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(item.listener!=null){
							item.listener.onClickOperation(MoreOperationDialog.this, ivIcon, tvText);
						}
					}
				});
			} else {
				// A 1px-high blank view with weight 1 keeps each used column at a quarter of the
				// width. For example, three items plus one blank.
				layout.addView(new View(activity), new LayoutParams(LayoutParams.MATCH_PARENT, 1, 1));	
			}
		}

		return layout;
	}

	/**
	 * Does nothing when no dialog has been shown or it is already closed, so handlers may call it
	 * more than once.
	 */
	public void dismiss(){
		if(dialog!=null && dialog.isShowing()){
			dialog.dismiss();
		}
	}

	/**
	 * Each call builds a new Dialog and replaces the `dialog` field. Rows come from `items` as
	 * they are at that moment.
	 */
	public void show(final Activity activity){
		dialog = new Dialog(activity, R.style.MyDialog_Progress_Share);
		final View root = View.inflate(activity, R.layout.dialog_operation_more, null);
		dialog.setContentView(root);
		dialog.setCanceledOnTouchOutside(true);
		// The window is stretched to full width and placed at the bottom of the screen.
		WindowManager.LayoutParams attrs = dialog.getWindow().getAttributes();
		attrs.width = WindowManager.LayoutParams.MATCH_PARENT;
		attrs.gravity = Gravity.BOTTOM;
		root.findViewById(R.id.tv_more_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		LinearLayout llRoot = (LinearLayout) root.findViewById(R.id.ll_root);
		// Rows after the first get a 15dp top margin, so two rows have one 15dp gap between them.
		for(int i=0; i<items.size(); i++){
			LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			if(i>0){
				params.topMargin = ViewKits.dip2Px(activity, 15);
			}
			llRoot.addView(createLayout(activity, items.get(i)), params);
		}
		dialog.show();
	}

}
