package cn.com.ralvazo.easymakeapp.view.dialog;

/**
 * A dialog handle returned by IDialogShower: it can be shown, dismissed and told who listens to cancel.
 */
public interface IDialog {

    void setId(String id);

    String getId();

    void setCancelCallback(IDialogCancelCallback callback);

    void show(String msg);

    void dismiss();
}
