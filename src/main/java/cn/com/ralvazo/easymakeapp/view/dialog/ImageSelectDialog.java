/*
 * Bottom-anchored dialog offering camera, gallery and cancel. A click maps the view id to an
 * EnumImageOper, tells the listener if one is set, and then closes the dialog.
 */
package cn.com.ralvazo.easymakeapp.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.ralvazo.easymakeapp.R;

public class ImageSelectDialog  extends Dialog{

    public ImageSelectDialog(@NonNull Context context) {
        super(context, R.style.NotInterestDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_image_select, null);
        setContentView(view);
        // Binds against the inflated content view so the three click ids are found; the binding
        // throws if one is missing.
        ButterKnife.bind(this,view);
        Window dialogWindow = getWindow();
        View viewById = dialogWindow.getDecorView();
        // Clearing the decor padding and using a MATCH_PARENT width lets the sheet span the full
        // window width at the bottom.
        viewById.setPadding(0,0,0,0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    public enum EnumImageOper {
        SELECT_CAMERA,
        SELECT_LIBRARY,
        SELECT_CANCEL
    }

    public interface ImageSelectListener{
        void onImageSelectClicked(EnumImageOper oper);
    }

    private ImageSelectListener listener;

    public void setListener(ImageSelectListener listener) {
        this.listener = listener;
    }

    @OnClick({R.id.tv_select_camera, R.id.tv_select_gallery, R.id.tv_select_cancel})
    public void onClick(View view) {
        // Defaults to cancel, so an id outside the three cases is reported as SELECT_CANCEL.
        EnumImageOper oper = EnumImageOper.SELECT_CANCEL;
        switch (view.getId()) {
            case R.id.tv_select_camera:
                oper = EnumImageOper.SELECT_CAMERA;
                break;
            case R.id.tv_select_gallery:
                oper = EnumImageOper.SELECT_LIBRARY;
                break;
            case R.id.tv_select_cancel:
                oper = EnumImageOper.SELECT_CANCEL;
                break;
        }
        if(listener != null){
            listener.onImageSelectClicked(oper);
        }
        // Dismisses after the listener runs, so the listener sees the dialog still open.
        dismiss();
    }
}
