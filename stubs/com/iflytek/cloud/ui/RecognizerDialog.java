// Stand-in for the iFlytek speech SDK's RecognizerDialog (com.iflytek.cloud.ui).
package com.iflytek.cloud.ui;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;

import java.util.HashMap;
import java.util.Map;

/**
 * The speech input dialog. There is no speech recognizer here, as on a phone without it: the dialog
 * says so and the listener gets an error; closing the dialog dismisses it.
 */
public class RecognizerDialog extends Dialog {

    private static final String NOT_AVAILABLE = "语音输入不可用";

    private final Map<String, String> parameters = new HashMap<>();
    private RecognizerDialogListener listener;

    public RecognizerDialog(Context context, InitListener initListener) {
        super(context);
        TextView message = new TextView(context);
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        message.setPadding(padding, padding, padding, padding);
        message.setText(NOT_AVAILABLE);
        setContentView(message);
        setCanceledOnTouchOutside(true);
    }

    /** Sets a recognition parameter; "params" with a null value clears them all. */
    public void setParameter(String key, String value) {
        if ("params".equals(key) && value == null) {
            parameters.clear();
        } else {
            parameters.put(key, value);
        }
    }

    public void setListener(RecognizerDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        super.show();
        if (listener != null) {
            listener.onError(new SpeechError(NOT_AVAILABLE));
        }
    }
}
