package cn.com.ralvazo.easymakeapp.view.dialog;

/**
 * Called when the user cancels a dialog (back, outside touch or its cancel button).
 */
public interface IDialogCancelCallback {

    void onCancel(IDialog dialog);
}
