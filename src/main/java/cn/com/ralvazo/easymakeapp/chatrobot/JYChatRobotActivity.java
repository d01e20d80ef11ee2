/*
 * Runs the chat robot screen: it opens a ChatRobot session, feeds typed or spoken questions to
 * ChatAdapter, and reads answers aloud through ENSpeechSynthesis unless speech is switched off.
 * setupLayout creates the robot, speech engine, list and voice input, then calls open. Only after
 * open succeeds does isOpen permit voice input and input swapping, and the help tips load. Every
 * async robot call is wrapped by createCallback, which tracks pending callbacks so onDestroy can
 * destroy them, and teardown goes through releaseActivity from both finish and onDestroy.
 */
package cn.com.ralvazo.easymakeapp.chatrobot;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.callback.UICallback;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.ui.search.SearchActivity;
import cn.com.ralvazo.easymakeapp.utils.NewsKits;
import cn.com.ralvazo.easymakeapp.utils.SoftKeyBoardListener;
import cn.com.ralvazo.easymakeapp.utils.VoiceToWords;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakeapp.view.dialog.ErrorKits;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.bean.ai.AINews;
import cn.com.ralvazo.easymakelibrary.bean.ai.Answer;
import cn.com.ralvazo.easymakelibrary.bean.ai.HelpItem;
import cn.com.ralvazo.easymakelibrary.protocol.ai.ChatRobot;
import cn.com.ralvazo.ec3model.news.bean.EC3News;
import cn.com.ralvazo.widget.tools.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class JYChatRobotActivity extends BaseActivity implements CRClickDelegate,
        SoftKeyBoardListener.OnSoftKeyBoardChangeListener, VoiceToWords.OnVoiceToWordsListener {

    @BindView(R.id.rv_chat)
    RecyclerView mRvList;
    @BindView(R.id.lilay_talk)
    View mTalkView;
    @BindView(R.id.iv_swap_input)
    ImageView mIvSwapInput;
    @BindView(R.id.iv_check_speech)
    ImageView mIvCbSpeech;
    @BindView(R.id.et_ask)
    EditText mEtAsk;
    @BindView(R.id.iv_loading)
    LoadingImageView mLoading;
    @BindView(R.id.tv_robot_name)
    TextView mTvNickname;
    @BindView(R.id.btn_send)
    View mBtnSend;
    @BindView(R.id.iv_tip)
    View mIvTip;
    /**
     * Starts true but is forced false in setupLayout when music is already playing; startSpeaking
     * checks it before each answer is read.
     */
    private boolean canSpeech = true;
    /**
     * Set only by onOpenSuccess, and checked by talk and swapInputType, so voice input and input
     * swapping do nothing until a session is open.
     */
    private boolean isOpen;
    private VoiceToWords mVoiceToWords;
    private ChatRobot mChatRobot;
    private ChatAdapter mAdapter;
    private ENSpeechSynthesis mSpeechSynthesis;

    private void onOpenSuccess() {
        isOpen = true;
        showTips(null);
    }

    private void open() {
        // Returns early on an open session, so the reload button cannot start a second open.
        if (mChatRobot.isOpen()) return;
        mLoading.startLoading();
        mRvList.setVisibility(View.VISIBLE);
        mChatRobot.open(createCallback(new Callback<String>() {
            @Override
            public void onComplete(String s, IError error) {
                if (null == error) {
                    mLoading.loadComplete();
                    // Success marks the screen open and then loads the help tips straight away.
                    onOpenSuccess();
                } else {
                    mLoading.loadError();
                    // ErrorKits gets the first chance to show the error; the no-network toast
                    // appears only when it reports it did not.
                    if (!ErrorKits.showError(JYChatRobotActivity.this, error))
                        DialogKits.get(JYChatRobotActivity.this).showToast(R.string.err_not_network);
                }
            }
        }));
    }

    /**
     * Holds callbacks still waiting for a result; each removes itself on completion, and
     * releaseCallbacks destroys whatever is left.
     */
    List<UICallback> callbackList = new ArrayList<>();

    private void releaseCallbacks() {
        for (UICallback callback : callbackList) {
            callback.destroy();
        }
        callbackList.clear();
    }

    @OnClick(R.id.btn_send)
    public void send() {
        // Whitespace-only input trims to empty and is ignored.
        String words = mEtAsk.getText().toString().trim();
        if (!TextUtils.isEmpty(words)) {
            ask(words);
        }
    }

    /**
     * Shared by typed, spoken and retried questions: it clears the field, hides the keyboard when
     * the input method is active, then hands the question to the adapter.
     */
    public void ask(String question) {
        mEtAsk.setText("");
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm.isActive())
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        mAdapter.ask(question);
    }

    protected boolean checkAudio() {
        AudioManager audio = (AudioManager) getSystemService(AUDIO_SERVICE);
        // True while any music is playing; checked once in setupLayout to disable speech.
        return audio.isMusicActive();
    }

    public void clickBack(View view) {
        onBackPressed();
    }

    @Override
    public void clickHybridNews(Answer answer) {
        // Appends the clicked answer, rebuilt as a hybrid news answer, as a new chat entry without
        // sending a new question.
        mAdapter.addChat(new AnswerItem(Answer.createHybridNewsAnswer(answer)));
        mAdapter.moveToLast();
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.chat_robot_activity_jychat_robot;
    }

    @Override
    public <T> Callback<T> createCallback(Callback<T> callback) {
        // Removes itself from callbackList before delegating, so a callback that has completed is
        // not destroyed later by releaseCallbacks.
        UICallback<T> cb = new UICallback<T>(callback) {
            @Override
            public void onComplete(T t, IError error) {
                callbackList.remove(this);
                super.onComplete(t, error);
            }
        };
        callbackList.add(cb);
        return cb;
    }

    @Override
    public void finish() {
        // releaseActivity runs before super.finish and again from onDestroy, so its steps must
        // survive a second run: the robot reference is nulled and the adapter list is already
        // empty.
        releaseActivity();
        super.finish();
    }

    @Override
    public void keyBoardHide(int height) {
        // Hidden keyboard: single-line field, send button gone, tip and swap icons shown;
        // keyBoardShow reverses each step with a three-line field.
        mEtAsk.setMaxLines(1);
        mBtnSend.setVisibility(View.GONE);
        mIvTip.setVisibility(View.VISIBLE);
        mIvSwapInput.setVisibility(View.VISIBLE);
    }

    @Override
    public void keyBoardShow(int height) {
        mEtAsk.setMaxLines(3);
        mBtnSend.setVisibility(View.VISIBLE);
        mIvTip.setVisibility(View.GONE);
        mIvSwapInput.setVisibility(View.GONE);
    }

    @Override
    public void loadNews(Answer answer) {
        // Needs at least one keyword; words are joined with spaces and the trailing one is cut, so
        // [a, b] builds "a b " and searches "a b".
        if (null == answer || null == answer.words || answer.words.isEmpty())
            return;
        StringBuilder b = new StringBuilder();
        for (String s : answer.words) {
            b.append(s).append(" ");
        }
        SearchActivity.openSearch(this, b.substring(0, b.length() - 1));
    }

    @Override
    protected void onDestroy() {
        // Pending callbacks are destroyed before the robot session is closed.
        releaseCallbacks();
        releaseActivity();
        super.onDestroy();
    }

    @Override
    public void onParseIatError(VoiceToWords vtw, Throwable e) {
    }

    @Override
    public void onParseIatResult(VoiceToWords vtw, String result) {
        LogUtils.d("mylog", "onParseIatResult==>" + result);
        // Recognised speech takes the same path as typed text.
        ask(result);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 4096 matches the request made in talk(). Any denied permission shows a toast and stops.
        // A cancelled request, with empty results, does nothing.
        if (4096 == requestCode) {
            if (grantResults.length == 0) return;
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    showToast("需要麦克风权限");
                    return;
                }
            }
            mVoiceToWords.inputVoice(this);
        }
    }

    @Override
    public void openDictionary(Answer answer) {
        // Opens moreLinkUrl with a generic VIEW intent, so the system picks the handler, and only
        // when the URL is non-empty.
        if (!TextUtils.isEmpty(answer.moreLinkUrl)) {
            String pcLink = answer.moreLinkUrl;
            if (!TextUtils.isEmpty(pcLink)) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(pcLink);
                intent.setData(content_url);
                startActivity(intent);
            }
        }
    }

    @Override
    public void openNews(AINews news) {
        NewsKits.openNewsDetail(this, new EC3News(news));
    }

    void releaseActivity() {
        // Requires setupLayout to have created mSpeechSynthesis; the robot is closed and nulled so
        // a repeat call skips it.
        mSpeechSynthesis.destory();
        if (null != mAdapter) mAdapter.onDestroy();
        if (null != mChatRobot) {
            mChatRobot.closeAI();
            mChatRobot = null;
        }
    }

    @Override
    public void retryAsk(String question) {
        ask(question);
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        mChatRobot = ChatRobot.create();
        // The robot is created first because the adapter built further down takes the same
        // instance.
        mSpeechSynthesis = new ENSpeechSynthesis(this);
        SoftKeyBoardListener.setListener(this, this);
        mLoading.setClickReloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open();
            }
        });
        LinearLayoutManager llm = new LinearLayoutManager(this) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                //默认是MATCH_PARENT WRAP_CONTENT
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        };
        mRvList.setLayoutManager(llm);
        mRvList.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        // Loading rows animate only while attached, starting on attach and stopping on detach, so
        // off-screen or recycled rows stop.
        mRvList.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                RecyclerView.ViewHolder holder = mRvList.getChildViewHolder(view);
                if (holder instanceof LoadingHolder) {
                    ((LoadingHolder) holder).start();
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                RecyclerView.ViewHolder holder = mRvList.getChildViewHolder(view);
                if (holder instanceof LoadingHolder) {
                    ((LoadingHolder) holder).stop();
                }
            }
        });
        // 正在播放音乐时，禁用语音朗读
        if (checkAudio()) {
            canSpeech = false;
            mIvCbSpeech.setImageResource(R.drawable.chat_robot_speech_disable);
            // Disabling the button keeps speech off for this screen, since swapSpeechOnOff can no
            // longer be clicked.
            mIvCbSpeech.setEnabled(false);
        }
        mVoiceToWords = new VoiceToWords(this);
        mVoiceToWords.setVoiceToWordsListener(this);
        mAdapter = new ChatAdapter(mRvList, mChatRobot);
        mRvList.setAdapter(mAdapter);

        // Runs last, after the list, adapter and listeners exist, because a successful open adds
        // tips to the adapter.
        open();
    }

    protected void showHelp(HelpItem.HelpList helpList) {
        // A null list from a successful load gets the same toast as a failed load.
        if (null == helpList) {
            showToast(getString(R.string.chat_robot_error_load_help));
        } else {
            mTvNickname.setText(helpList.getNickname());
            mAdapter.showTips(helpList);
        }
    }

    public void showTips(View view) {
        // Needs an open session; the progress dialog id is kept so the callback dismisses that
        // same dialog whether the load succeeds or fails.
        if (!mChatRobot.isOpen()) return;
        final String id = DialogKits.get(this).showProgressDialog(null);
        mChatRobot.loadHelpList(createCallback(new Callback<HelpItem.HelpList>() {
            @Override
            public void onComplete(HelpItem.HelpList helpList, IError error) {
                DialogKits.get(JYChatRobotActivity.this).dismissProgress(id);
                if (null == error) {
                    showHelp(helpList);
                } else {
                    showToast(getString(R.string.chat_robot_error_load_help));
                }
            }
        }));
    }

    protected void showToast(String msg) {
        DialogKits.get(this).showToast(msg);
    }

    protected void startSpeaking(String words) {
        // Text is dropped silently while speech is off.
        if (canSpeech) mSpeechSynthesis.startSpeaking(words);
    }

    public void swapInputType(View view) {
        if (!isOpen) return;
        // Toggles between the voice panel and the text field; switching to voice also hides the
        // keyboard, and the panel uses INVISIBLE, keeping its space, while the field uses GONE.
        if (mTalkView.getVisibility() == View.VISIBLE) {
            mTalkView.setVisibility(View.INVISIBLE);
            mIvSwapInput.setImageResource(R.drawable.chat_robot_talk_input);
            mEtAsk.setVisibility(View.VISIBLE);
        } else {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm.isActive())
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            mTalkView.setVisibility(View.VISIBLE);
            mIvSwapInput.setImageResource(R.drawable.chat_robot_keybroad_input);
            mEtAsk.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.iv_check_speech)
    public void swapSpeechOnOff() {
        // Switching off also stops any answer being read; switching on does not replay anything.
        if (canSpeech) {
            canSpeech = false;
            mIvCbSpeech.setImageResource(R.drawable.chat_robot_speech_off);
            mSpeechSynthesis.stop();
            showToast("关闭朗读模式");
        } else {
            canSpeech = true;
            mIvCbSpeech.setImageResource(R.drawable.chat_robot_speech_on);
            showToast("打开朗读模式");
        }
    }

    @OnClick({R.id.ib_talk})
    public void talk(View view) {
        if (!isOpen) return;
        // With the permission already granted, voice input starts now; otherwise it starts in
        // onRequestPermissionsResult once the user grants request 4096.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            mVoiceToWords.inputVoice(this);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.RECORD_AUDIO}, 4096);
        }
    }

}
