/*
 * Opens the speech SDK's recognizer dialog, set up for cloud Mandarin dictation, and turns each
 * JSON result into plain text with parseIatResult, collecting the pieces while the dialog is up.
 * The text reaches the registered OnVoiceToWordsListener only once the dialog is dismissed, and
 * only when something was recognized. Recognizer errors go to the same listener as soon as they
 * happen. Register the listener with setVoiceToWordsListener before calling inputVoice, because
 * the callbacks read the field at the moment they fire.
 */
package cn.com.ralvazo.easymakeapp.utils;

import android.content.Context;
import android.content.DialogInterface;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class VoiceToWords {

    static final String LOG_TAG = "VoiceToWords";

    public static final String XUNFEI_APP_ID = "YOUR_XUNFEI_APP_ID";

    public interface OnVoiceToWordsListener {
        void onParseIatResult(VoiceToWords parseter, String text);
        void onParseIatError(VoiceToWords parseter, Throwable t);
    }

    /**
     * May stay null. Every callback checks it before use, so results and errors are dropped
     * silently when no listener is set.
     */
    private OnVoiceToWordsListener voiceToWordsListener;

    public VoiceToWords(Context ctx) {

    }

    /**
     * Joins the first candidate word of each segment, so
     * {"ws":[{"cw":[{"w":"ab"}]},{"cw":[{"w":"c"}]}]} gives "abc". Malformed input has its stack
     * trace printed, and whatever was joined before the failure is returned. The result can be
     * empty but is never null.
     */
    public static String parseIatResult(String json) {
        StringBuffer ret = new StringBuffer();

        try {
            JSONTokener tokener = new JSONTokener(json);

            JSONObject joResult = new JSONObject(tokener);

            JSONArray words = joResult.getJSONArray("ws");

            for(int i=0; i<words.length(); i++) {
                ret.append(words.getJSONObject(i).getJSONArray("cw").getJSONObject(0).getString("w"));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret.toString();
    }

    /**
     * 参数设置
     */
    public static void setParameter(RecognizerDialog iatDialog){
        // 清空参数
        iatDialog.setParameter("params", null);

        // 设置识别引擎
        iatDialog.setParameter("engine_type", "cloud");
        // 设置返回结果格式
        iatDialog.setParameter("result_type", "json");

        iatDialog.setParameter("language", "zh_cn");
        // 设置语言区域
        iatDialog.setParameter("accent", "mandarin");

        iatDialog.setParameter("vad_bos", "4000");

        // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音
        iatDialog.setParameter("vad_eos", "1000");

        // 设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
        iatDialog.setParameter("asr_ptt", "0");

    }

    public void inputVoice(Context context) {
        // 1.创建RecognizerDialog对象
        RecognizerDialog mDialog = new RecognizerDialog(context, new InitListener() {
            @Override
            public void onInit(int code) {
            }
        });

        //2.设置accent、language等参数
        setParameter(mDialog);

        // Local to this call, so each dialog collects its own text from an empty start.
        final StringBuilder builder = new StringBuilder();

        //3.设置回调接口
        mDialog.setListener(new RecognizerDialogListener() {
            @Override
            public void onResult(RecognizerResult recognizerResult, boolean b) {
                // Every result callback is appended, whatever the boolean last-result flag says.
                String text = parseIatResult(recognizerResult.getResultString());
                builder.append(text);

            }

            @Override
            public void onError(SpeechError speechError) {
                if (voiceToWordsListener != null)
                    voiceToWordsListener.onParseIatError(VoiceToWords.this, speechError);
            }
        });

        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Runs however the dialog closes, including after an error, so text gathered
                // before an error is still delivered.
                if (builder.length() > 0 && voiceToWordsListener != null)
                    voiceToWordsListener.onParseIatResult(VoiceToWords.this, builder.toString());
            }
        });

        //4.显示dialog，接收语音输入
        mDialog.show();
    }

    public void setVoiceToWordsListener(OnVoiceToWordsListener listener) {
        this.voiceToWordsListener = listener;
    }

}
