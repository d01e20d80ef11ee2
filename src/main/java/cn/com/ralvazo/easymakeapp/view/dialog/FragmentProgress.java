/*
 * Loading dialog used by DialogShowerImpl: it lazily builds one non-cancellable Dialog and reuses
 * it, updating the message and id on each show. dismiss is a no-op before the first show.
 */
package cn.com.ralvazo.easymakeapp.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.com.ralvazo.easymakeapp.R;

import java.util.UUID;

public class FragmentProgress implements IDialog {

    static final String MY_TAG = "progress_fragment";
    private Dialog dialog;
    Context context;
    private String mText;

    public FragmentProgress(Context context) {
        this.context = context;
    }

    private String id;

    @Override
    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void setCancelCallback(IDialogCancelCallback callback) {

    }

    public void setText(String text) {
        mText = text;
    }

    @Override
    public void show(String msg) {
        // An id set earlier is kept across shows; a new one is created only when none was set.
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
        }
        // Built on the first show and kept, so later shows reuse the same views.
        if (dialog == null) {
            dialog = new Dialog(context, R.style.MyDialog_Progress);
            dialog.setCancelable(false);
            View view = View.inflate(context, R.layout.dialog_loading, null);
            dialog.setContentView(view);
        }
        final TextView tvMessage = dialog.findViewById(R.id.tv_loading_message);
        final View fl_message = dialog.findViewById(R.id.fl_message);
        mText = msg;
        // An empty message hides the whole message frame instead of showing a blank line.
        if (TextUtils.isEmpty(mText)) {
            fl_message.setVisibility(View.GONE);
        } else {
            fl_message.setVisibility(View.VISIBLE);
            tvMessage.setText(mText);
        }
        // Avoids showing an already visible dialog again when only the text changed.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
