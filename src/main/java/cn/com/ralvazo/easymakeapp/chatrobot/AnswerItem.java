/*
 * Holds one robot answer for the chat list and, when built with a question, sends it to the
 * ChatRobot and fills itself with the reply. While the request is pending, viewType is 0
 * (loading). Afterwards it maps the answer to a view type that selects the holder. Replies arrive
 * through onAnswer, which stores the answer and notifies the listener on the main thread. release
 * cancels the request and drops the listener, so a late reply is not delivered.
 */
package cn.com.ralvazo.easymakeapp.chatrobot;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.bean.ai.AIAnswer;
import cn.com.ralvazo.easymakelibrary.bean.ai.Answer;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.easymakelibrary.protocol.ai.ChatRobot;

public class AnswerItem implements BaseHolder.ViewItem<Answer> {

    ChatRobot mChatRobot;
    private Answer mAnswer;
    private String ask;
    private ENCancelable askRequest;
    private OnAnswerListener answerListener;
    private Handler handler = new Handler(Looper.getMainLooper());

    public AnswerItem(Answer _mAnswer) {
        mAnswer = _mAnswer;
    }

    /**
     * The request starts in the constructor, so the item is loading from the moment it exists.
     */
    public AnswerItem(ChatRobot _mChatRobot,String _ask,OnAnswerListener _answerListener) {
        mChatRobot = _mChatRobot;
        ask = _ask;
        answerListener = _answerListener;
        askRequest = mChatRobot.ask(_ask, new Callback<AIAnswer>() {
            @Override
            public void onComplete(AIAnswer aiAnswer, IError iError) {
                // Clearing the request ends the loading state. The callback's thread is not known
                // here, so the listener call is posted to the main looper.
                askRequest = null;
                Answer answer = null;
                if (iError == null && aiAnswer != null){
                    answer = aiAnswer.getAnswer();
                }
                // A missing response or a response with an error becomes an ErrorAnswer.
                if (iError != null || aiAnswer == null){
                    answer = new ErrorAnswer(ask);
                    onAnswer(answer);
                }else {
                    onAnswer(answer);
                }

            }
        });
    }

    public int answerType(){

        // Types are 1001 for an error, 2 for chat, 3 for news, 4 for chat-news and 5 for msdict; a
        // null answer or an unknown type falls back to 2. For example, type "news" gives 3.
        int type = 2;
        if(mAnswer != null){
            if(mAnswer instanceof ErrorAnswer){
                type = 1001;
            }else {
                String answerType = mAnswer.type;
                if (TextUtils.equals("chat", answerType)){
                    type = 2;
                }else if (TextUtils.equals("news", answerType)){
                    type = 3;
                }else if(TextUtils.equals("chat-news", answerType)){
                    type = 4;
                }else  if(TextUtils.equals("msdict", answerType)){
                    type = 5;
                }
            }
        }
        return type;
    }

    public boolean isLoading(){
        return askRequest != null;
    }

    @Override
    public Answer item() {
        return mAnswer;
    }

    void onAnswer(final Answer answer){
        // The answer is stored at once, but listeners hear of it only when the posted Runnable
        // runs.
        mAnswer = answer;
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The listener is null after release, so a reply posted before release is dropped.
                if (answerListener != null){
                    answerListener.onAnswer(answer);
                }
            }
        });
    }

    @Override
    public void release() {
        if (askRequest != null){
            askRequest.cancel();
        }
        askRequest = null;
        answerListener = null;
    }

    @Override
    public final int viewType() {
        int type = 0;
        if (isLoading()){
            type = 0;
        }else {
            type = answerType();
        }
        return type;
    }

    public interface OnAnswerListener{
        void onAnswer(Answer answer);
    }

}
