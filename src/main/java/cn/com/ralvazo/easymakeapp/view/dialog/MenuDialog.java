/*
 * Bottom sheet listing caller-supplied menu entries above a cancel row. The constructor sizes the
 * window to the screen width at the bottom and sends every cancel, from an outside tap or the
 * cancel row, to the optional IDialogCancelCallback. setMenu sets the cancel row's text and
 * appends one 40dp text row per MenuItem to ll_menu.
 */
package cn.com.ralvazo.easymakeapp.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.widget.tools.ViewKits;

public class MenuDialog implements IDialog{

	View view;
	Dialog dialog;
	
	IDialogCancelCallback cancelCallback ;
	
	public MenuDialog(Context context){
		dialog = new Dialog(context, R.style.MyDialog_Progress_Share);
		view = View.inflate(context, R.layout.dialog_bottom_menu, null);
		
		dialog.setContentView(view);
		dialog.setCanceledOnTouchOutside(true);
		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams params = dialogWindow.getAttributes();
		params.gravity = Gravity.BOTTOM;
		// 设置宽度
		DisplayMetrics dm = context.getResources()
				.getDisplayMetrics();
		params.width = (dm.widthPixels) ;
		dialogWindow.setAttributes(params);
		
		dialog.setOnCancelListener(new OnCancelListener(){
			@Override
			public void onCancel(DialogInterface dialog) {
				if(null != cancelCallback){
					cancelCallback.onCancel(MenuDialog.this);
				}
			}
			
		});
	}

	@Override
	public void dismiss() {
		if(dialog.isShowing()){
			dialog.dismiss();
		}
	}

	@Override
	public void setCancelCallback(IDialogCancelCallback cancelCallback) {
		this.cancelCallback = cancelCallback;
	}
	
	@Override
	public void setId(String id) {
		
	}

	@Override
	public String getId() {
		return null;
	}


	@Override
	public void show(String title) {
		if(!dialog.isShowing()){
			dialog.show();
		}
	}


	/**
	 * Rows are appended to ll_menu on every call and none are removed; a null cancelTitle keeps
	 * the layout's own cancel text.
	 */
	public void setMenu(String cancelTitle, final MenuItem...items) {
		View tvCancel = this.view.findViewById(R.id.tv_cancel);
		if(null != cancelTitle){
			((TextView) tvCancel).setText(cancelTitle);
		}
		
		tvCancel.setOnClickListener(new OnClickListener(){
			
			@Override
			public void onClick(View v) {
				// cancel, unlike dismiss, fires the OnCancelListener and so reaches the cancel
				// callback.
				if(dialog.isShowing()){
					dialog.cancel();
				}
			}
			
		});
		
		// With null items only the cancel row is wired.
		if(null != items){
			Context context = view.getContext();
			LinearLayout llMenu = (LinearLayout) view.findViewById(R.id.ll_menu);
			for(MenuItem item:items){
				TextView tvItem = new TextView(context);
				tvItem.setTextSize(15);
				tvItem.setTextColor(0xff0281ff);
				tvItem.setBackgroundColor(0xffffffff);
				tvItem.setGravity(Gravity.CENTER);
				LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ViewKits.dip2Px(context, 40));
				// Every row after the first gets a 0.5dp top margin, keeping a thin gap between it
				// and the row above.
				if(llMenu.getChildCount()>0){
					itemParams.topMargin = ViewKits.dip2Px(context, 0.5f);
				}
				llMenu.addView(tvItem,itemParams);
				tvItem.setText(item.getText());
				tvItem.setOnClickListener(new OnClickListener(){
					@Override
					public void onClick(View v) {
						// The sheet closes through dismiss, which does not fire the cancel
						// callback, and then the item's listener runs if it has one.
						dismiss();
						if(null != item.getListener()){
							item.getListener().onClick(v);
						}
					}
				});
			}
		}
	}


}
