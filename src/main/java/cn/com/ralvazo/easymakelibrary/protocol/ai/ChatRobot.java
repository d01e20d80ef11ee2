/*
 * Runs one AI chat session. open stores the session id returned by the server, ask sends questions
 * under that id, and closeAI queues a close request and clears the id. sessionId is the only
 * state, and it decides whether the robot counts as open. Each call queues one request and returns
 * it so the caller can cancel it; loadHelpList does not need a session.
 */
package cn.com.ralvazo.easymakelibrary.protocol.ai;

import android.text.TextUtils;

import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.bean.ai.AIAnswer;
import cn.com.ralvazo.easymakelibrary.bean.ai.HelpItem;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.easymakelibrary.network.RequestDoneCallback;
import cn.com.ralvazo.easymakelibrary.protocol.ResultError;

public class ChatRobot {
    String sessionId;

    public static ChatRobot create() {
        return new ChatRobot();
    }

    /**
     * 打开AI服务
     * @param callback 回调，成功返回sessionId
     * @return request请求，可用于cancel
     */
    public ENCancelable open(final Callback<String> callback) {
        // The id is stored only when the open response arrives, so this guard catches an open that
        // has completed but not one still in flight.
        if (!TextUtils.isEmpty(sessionId)) {
            throw new RuntimeException("不要重复open");
        }
        OpenAIRequest request = new OpenAIRequest();
        request.queue(new RequestDoneCallback<OpenAIRequest, OpenAIResult.OpenAIResponse>() {
            @Override
            public void onRequestDone(OpenAIRequest request, OpenAIResult.OpenAIResponse response, IError error) {
                if (error == null) {
                    // A successful call that returns no session id is reported as a ResultError
                    // with code 0.
                    if (TextUtils.isEmpty(response == null ? null : response.getSessionId())) {
                        if (callback != null) {
                            callback.onComplete(null, new ResultError(0, null));
                        }
                    } else {
                        sessionId = response.getResult().getSessionId();
                        if (callback != null) {
                            callback.onComplete(sessionId, null);
                        }
                    }
                } else {
                    if (callback != null) {
                        callback.onComplete(null, error);
                    }
                }
            }
        });
        return request;
    }

    /**
     * 获取打开关闭状态
     * @return true=已打开
     */
    public boolean isOpen() {
        return !TextUtils.isEmpty(sessionId);
    }

    /**
     * 提问
     * @param question 问题
     * @param callback 会话回调
     * @return request
     */
    public ENCancelable ask(String question, final Callback<AIAnswer> callback) {
        if (TextUtils.isEmpty(sessionId)) {
            // When the robot is not open, nothing is queued and the callback is never called, so
            // callers must check for a null return.
            return null;
        }
        AskRequest request = new AskRequest(sessionId, question);
        request.queue(new RequestDoneCallback<AskRequest, AskResult.AskResponse>() {
            @Override
            public void onRequestDone(AskRequest request, AskResult.AskResponse response, IError error) {
                if (callback != null) {
                    callback.onComplete(response == null ? null : response.getAnswer(), error);
                }
            }
        });
        return request;
    }

    public ENCancelable loadHelpList(final Callback<HelpItem.HelpList> callback) {
        AIHelpRequest request = new AIHelpRequest();
        request.queue(new RequestDoneCallback<AIHelpRequest, AIHelpResult.AIHelpResponse>() {
            @Override
            public void onRequestDone(AIHelpRequest request, AIHelpResult.AIHelpResponse response, IError error) {
                if (callback != null) {
                    callback.onComplete(response == null ? null : response.getList(), error);
                }
            }
        });
        return request;
    }

    /**
     * 关闭AI，没有回调，直接关闭
     * @return request，未打开时为null
     */
    public ENCancelable closeAI() {
        CloseAIRequest request = null;
        if (!TextUtils.isEmpty(sessionId)) {
            request = new CloseAIRequest(sessionId);
            // The request is queued with no callback, so the result of the close is never seen.
            request.queue(null);
        }
        // The id is cleared even when no request was sent, so open can be called again right away.
        sessionId = null;
        return request;
    }
}
