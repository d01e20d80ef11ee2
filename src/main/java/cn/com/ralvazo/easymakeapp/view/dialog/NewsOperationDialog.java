/*
 * Builds a simpler share sheet of icon-only buttons, three per row, and supplies the icon loading
 * used by both share dialogs. Factory methods turn share data into Operation entries. show lays
 * these out in a bottom Dialog with a close image underneath; on a tap it can dismiss the dialog
 * before running the entry's listener. loadShareIcon finds the thumbnail for a share call through
 * a file cache, a download or the launcher icon, and returns it only through its callback.
 */
package cn.com.ralvazo.easymakeapp.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import cn.com.ralvazo.appmodel.news.bean.UIShareData;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.share.OnShareCallback;
import cn.com.ralvazo.easymakeapp.share.ShareKits;
import cn.com.ralvazo.easymakeapp.utils.DownloadUtils;
import cn.com.ralvazo.easymakeapp.utils.UrlBuilder;
import cn.com.ralvazo.easymakelibrary.tools.ENCoder;
import cn.com.ralvazo.widget.tools.FileUtils;
import cn.com.ralvazo.widget.tools.ViewKits;

import java.io.File;

public class NewsOperationDialog {

	/**
	 * Icon-only entry. The two-argument constructor sets dismissDialog to true.
	 */
	public static class Operation{
		int iconRes;
		View.OnClickListener listener;
		boolean dismissDialog;
		public Operation(int iconRes, View.OnClickListener listener) {
			this(iconRes, listener, true);
		}
		public Operation(int iconRes, View.OnClickListener listener, boolean dismissDialog) {
			super();
			this.iconRes = iconRes;
			this.listener = listener;
			this.dismissDialog = dismissDialog;
		}
	}
	
	/**
	 * Returns null for null share data. The title and share url are computed once here, so the
	 * button shares the values from creation time. A click loads the icon first, then calls the WX
	 * share with true as its fifth argument.
	 */
	public static Operation createShareQuan(final Activity activity, final UIShareData shareData, final OnShareCallback cb){
		if(shareData==null){
			return null;
		}
		final String title = shareData.getTitle();
		final String url = UrlBuilder.shareBuilder(activity, shareData.getUrl()).build();
		return new Operation(R.drawable.share_pyq, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadShareIcon(activity, shareData.getIcon(), new OnLoadIconCallback() {
					
					@Override
					public void onLoadIcon(final ShareBm bm) {
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
							}
						});
						ShareKits.getWx(activity).share(title, null, url, bm, true, cb);
					}
				});
			}
		});
	}

	/**
	 * Same pattern for Weibo. The Bitmap is unwrapped because that share call takes one directly,
	 * and null is passed when no ShareBm came back.
	 */
	public static Operation createShareWb(final Activity activity, final UIShareData shareData, final OnShareCallback cb){
		if(shareData==null){
			return null;
		}
		final String title = shareData.getTitle();
        final String url = UrlBuilder.shareBuilder(activity, shareData.getUrl()).build();
		return new Operation(R.drawable.share_sina, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadShareIcon(activity, shareData.getIcon(), new OnLoadIconCallback() {
					@Override
					public void onLoadIcon(final ShareBm bm) {
						ShareKits.withWB(activity).share(title, null, url, bm==null?null:bm.bm, cb);
					}
				});
			}
		});
	}
	
	/**
	 * Same as createShareQuan, except it passes false as the fifth argument to the WX share.
	 */
	public static Operation createShareWx(final Activity activity, final UIShareData shareData, final OnShareCallback cb){
		if(shareData==null){
			return null;
		}
		final String title = shareData.getTitle();
        final String url = UrlBuilder.shareBuilder(activity, shareData.getUrl()).build();
		return new Operation(R.drawable.share_wx, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadShareIcon(activity, shareData.getIcon(), new OnLoadIconCallback() {
					@Override
					public void onLoadIcon(final ShareBm bm) {
						ShareKits.getWx(activity).share(title, null, url, bm, false, cb);
					}
				});
			}
		});
	}
	
	
	public static interface OnLoadIconCallback{
		void onLoadIcon(ShareBm bm);
	}
	
	/**
	 * A Bitmap plus a flag set for a .png source or for the launcher icon; the one-argument
	 * constructor leaves isPng false.
	 */
	public static class ShareBm{
		public ShareBm(Bitmap bm) {
			super();
			this.bm = bm;
		}
		public ShareBm(Bitmap bm, boolean isPng) {
			super();
			this.bm = bm;
			this.isPng = isPng;
		}

		public Bitmap bm;
		public boolean isPng;
	}
	
	/**
	 * With an empty url, the launcher icon is decoded, flagged as png and passed to the callback
	 * before this method returns.
	 */
	public static void loadShareIcon(final Context context, String url, final OnLoadIconCallback cb){
		if(TextUtils.isEmpty(url)){
			cb.onLoadIcon(new ShareBm(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher), true));
			return;
		}
		// The type is judged only by the url suffix. Any url not ending in .png gets a .jpg file
		// name and isPng false, for example a .webp url.
		final boolean isPng = url.endsWith(".png");
		// icons are cached under the md5 of their url
		String fileName = ENCoder.md5(url)+(isPng?".png":".jpg");
		File shareDir = FileUtils.getDir(context, "shareIcon");
		File iconFile = new File(shareDir, fileName);
		// A cached file is decoded and passed back before this method returns; otherwise the
		// callback comes from the download listener.
		if(iconFile.exists()){
			cb.onLoadIcon(new ShareBm(BitmapFactory.decodeFile(iconFile.getAbsolutePath()), isPng));
		}else{
			DownloadUtils.downloadFile(url, shareDir.getAbsolutePath(), fileName, new DownloadUtils.OnDownloadListener() {
				@Override
				public void onDownloadError() {
					// A failed download falls back to the launcher icon, so the callback still
					// gets a ShareBm.
					cb.onLoadIcon(new ShareBm(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher), true));
				}

				@Override
				public void onDownloadDone(File downloadFile) {
					cb.onLoadIcon(new ShareBm(BitmapFactory.decodeFile(downloadFile.getAbsolutePath()), isPng));
				}

				@Override
				public void onProgress(int percent) {
				}
			});
		}
	}

	/**
	 * 显示操作对话框
	 */
	public static Dialog show(final Activity activity, Operation ... operations){
		// With no operations, nothing is shown and null is returned.
		if(operations==null || operations.length==0){
			return null;
		}

		final Dialog dialog = new Dialog(activity, R.style.MyDialog_Progress_Share);
		dialog.setCanceledOnTouchOutside(true);
		Window window = dialog.getWindow();
		WindowManager.LayoutParams attrs = window.getAttributes();
		attrs.gravity = Gravity.BOTTOM;
		attrs.width = activity.getResources().getDisplayMetrics().widthPixels;
		window.setAttributes(attrs);

		LinearLayout llRoot = new LinearLayout(activity);
		llRoot.setOrientation(LinearLayout.VERTICAL);
		llRoot.setPadding(0, 0, 0, ViewKits.dip2Px(activity, 45));

		LinearLayout llItems = null;
		// three items per row; the last row is padded with blank views
		int rows = (operations.length-1)/3+1;
		for(int i=0; i<3*rows; i++) {
			if(i<operations.length){
				// A new row starts at every third real item. Blanks come only after the last item,
				// so llItems is already set when they are added.
				if(i%3==0){
					llItems = new LinearLayout(activity);
					llItems.setOrientation(LinearLayout.HORIZONTAL);
					llItems.setPadding(0, 0, 0, ViewKits.dip2Px(activity, 30));
					llRoot.addView(llItems, new LayoutParams(activity.getResources().getDisplayMetrics().widthPixels, LayoutParams.WRAP_CONTENT));
				}
				final Operation op = operations[i];
				final ImageView ivItem = new ImageView(activity);
				ivItem.setImageResource(op.iconRes);
				ivItem.setScaleType(ScaleType.CENTER_INSIDE);
				ivItem.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The dialog is dismissed before the listener runs.
						if(op.dismissDialog){
							dialog.dismiss();
						}
						if(op.listener!=null){
							op.listener.onClick(v);
						}
					}
				});
				llItems.addView(ivItem, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1));
			}else{
 				LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, 1, 1);
				llItems.addView(new View(activity), params);
			}
		}

		// The close image sits below the rows, inside the 45dp bottom padding.
		final ImageView ivClose = new ImageView(activity);
		ivClose.setImageResource(R.drawable.share_close);
		llRoot.addView(ivClose);

		ivClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog.setContentView(llRoot);
		dialog.show();

		return dialog;
	}
	
	
	/**
	 * Null share data gives null and no dialog. Otherwise one row of three: WX with false, WX with
	 * true, then Weibo.
	 */
	public static Dialog showShareDialog(final Activity activity, final UIShareData shareData, final OnShareCallback cb){
		return shareData==null?null:show(activity, NewsOperationDialog.createShareWx(activity, shareData, cb),
				NewsOperationDialog.createShareQuan(activity, shareData, cb), NewsOperationDialog.createShareWb(activity, shareData, cb));
	}
	
}
