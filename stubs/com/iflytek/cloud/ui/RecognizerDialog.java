// Stand-in for the iFlytek speech SDK's RecognizerDialog (com.iflytek.cloud.ui).
package com.iflytek.cloud.ui;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The speech input dialog. There is no microphone or recognizer here: the words are typed into the
 * dialog in place of speaking them, and "说完了" hands them to the listener as a recognition result
 * (the "ws"/"cw"/"w" JSON of result_type json), or an error when nothing was said, and closes it.
 */
public class RecognizerDialog extends Dialog {

    private final EditText words;
    private RecognizerDialogListener listener;

    public RecognizerDialog(Context context, InitListener initListener) {
        super(context);
        words = new EditText(context);
        words.setHint("请说话");
        Button done = new Button(context);
        done.setText("说完了");
        done.setOnClickListener(v -> {
            recognized(words.getText().toString().trim());
            dismiss();
        });
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(words);
        layout.addView(done);
        setContentView(layout);
        setCanceledOnTouchOutside(true);
    }

    public void setParameter(String key, String value) {
    }

    public void setListener(RecognizerDialogListener listener) {
        this.listener = listener;
    }

    private void recognized(String text) {
        if (listener == null) {
            return;
        }
        if (text.isEmpty()) {
            listener.onError(new SpeechError("没有听到说话"));
            return;
        }
        try {
            JSONObject word = new JSONObject().put("w", text);
            JSONObject ws = new JSONObject().put("cw", new JSONArray().put(word));
            listener.onResult(new RecognizerResult(new JSONObject().put("ws", new JSONArray().put(ws)).toString()), true);
        } catch (JSONException e) {
            listener.onError(new SpeechError(e.getMessage()));
        }
    }
}
