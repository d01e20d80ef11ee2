/*
 * Reads text aloud through an iFlytek cloud SpeechSynthesizer and logs its callbacks. The
 * constructor registers the app id and creates the synthesizer with this object as its init
 * listener. startSpeaking stops any current speech, reapplies the voice settings and starts again
 * with this object as the synthesis listener. After destory the synthesizer is null, so
 * startSpeaking and stop do nothing.
 */
package cn.com.ralvazo.easymakeapp.chatrobot;

import android.content.Context;
import android.os.Bundle;

import cn.com.ralvazo.widget.tools.LogUtils;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.SynthesizerListener;

public class ENSpeechSynthesis implements InitListener, SynthesizerListener {
    static final String TAG = "ENSpeechSynthesis";
    private static final String XUNFEI_APP_ID = "YOUR_XUNFEI_APP_ID";

    SpeechSynthesizer synthesizer;

    public ENSpeechSynthesis(Context context) {
        SpeechUtility.createUtility(context, "appid=" + XUNFEI_APP_ID);
        synthesizer = SpeechSynthesizer.createSynthesizer(context, this);
    }

    /**
     * Runs before every utterance, so each one uses the same cloud voice, speed, pitch and volume.
     */
    private void setParam() {
        synthesizer.setParameter("params", null);
        synthesizer.setParameter("engine_type", "cloud");
        synthesizer.setParameter("voice_name", "xiaoyan");
        synthesizer.setParameter("speed", "50");
        synthesizer.setParameter("pitch", "50");
        synthesizer.setParameter("volume", "50");
    }

    /**
     * A second call finds synthesizer null and skips the destroy.
     */
    public void destory() {
        stop();
        if (null != synthesizer) {
            synthesizer.destroy();
            synthesizer = null;
        }
    }

    @Override
    public void onBufferProgress(int i, int i1, int i2, String s) {
    }

    @Override
    public void onCompleted(SpeechError speechError) {
        LogUtils.d(TAG, "onCompleted");
    }

    @Override
    public void onEvent(int i, int i1, int i2, Bundle bundle) {
        LogUtils.d(TAG, "onEvent");
    }

    @Override
    public void onInit(int i) {
        // A nonzero code is only logged; construction still finishes and later startSpeaking calls
        // still go to the synthesizer.
        if (i != 0)
            LogUtils.d(TAG, "初始化失败,错误码：" + i);
        else
            LogUtils.d(TAG, "初始化成功");
    }

    @Override
    public void onSpeakBegin() {
        LogUtils.d(TAG, "onSpeakBegin");
    }

    @Override
    public void onSpeakPaused() {
        LogUtils.d(TAG, "onSpeakPaused");
    }

    @Override
    public void onSpeakProgress(int i, int i1, int i2) {
    }

    @Override
    public void onSpeakResumed() {
        LogUtils.d(TAG, "onSpeakResumed");
    }

    public void startSpeaking(String s) {
        if (null != synthesizer) {
            // Any speech still playing is cut off, so a new answer replaces the old one instead of
            // queuing behind it.
            synthesizer.stopSpeaking();
            setParam();
            // 0 means the request was accepted; any other code is logged and nothing else happens.
            int code = synthesizer.startSpeaking(s,this);
            LogUtils.d(TAG, "startSpeaking==> " + code);
            if (code != 0) {
                LogUtils.d(TAG, "语音合成失败,错误码: " + code);
            }
        }
    }

    public void stop() {
        if (null != synthesizer) {
            synthesizer.stopSpeaking();
        }
    }
}
