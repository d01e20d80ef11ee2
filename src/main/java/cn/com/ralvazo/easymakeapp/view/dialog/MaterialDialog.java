/*
 * Bottom sheet offering two publishing choices, each of which starts its own activity from the
 * given Activity and then closes the sheet. The constructor builds the Dialog, inflates its
 * layout, binds the click handler and pins the window to the bottom at the screen's pixel width.
 * show and dismiss act only when the current visibility calls for it.
 */
package cn.com.ralvazo.easymakeapp.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.mine.PublishActivity;
import cn.com.ralvazo.easymakeapp.ui.mine.PublishVideoActivity;

public class MaterialDialog implements IDialog {

    Activity activity;
    View view;
    Dialog dialog;


    public MaterialDialog(Activity activity) {
        this.activity = activity;
        // Binding is done against the inflated view, before it becomes the dialog content, so the
        // publish rows are wired before the sheet is shown.
        dialog = new Dialog(activity, R.style.MyDialog_Progress_Share);
        view = View.inflate(activity, R.layout.dialog_material, null);
        ButterKnife.bind(this, view);

        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();

        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.gravity = Gravity.BOTTOM;
        // 设置宽度
        DisplayMetrics dm = activity.getResources()
                .getDisplayMetrics();
        // Width comes from the display metrics in pixels, so the sheet spans the whole screen
        // width.
        params.width = dm.widthPixels;
        dialogWindow.setAttributes(params);
    }

    @Override
    public void dismiss() {
        // Dismissing a sheet that is not showing does nothing, and show likewise skips a sheet
        // already on screen.
        if(dialog.isShowing()){
            dialog.dismiss();
        }
    }

    @Override
    public void setCancelCallback(IDialogCancelCallback cancelCallback) {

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

    @OnClick({R.id.line_publish_img_and_text, R.id.line_publish_video})
    public void publish(View v) {
        // Both branches start their activity and then close the sheet; any other view id does
        // nothing.
        switch (v.getId()) {
            case R.id.line_publish_img_and_text:
                Intent intent = new Intent(activity, PublishActivity.class);
                activity.startActivity(intent);
                dismiss();
                break;
            case R.id.line_publish_video:
                intent = new Intent(activity, PublishVideoActivity.class);
                activity.startActivity(intent);
                dismiss();
                break;
        }
    }

}
