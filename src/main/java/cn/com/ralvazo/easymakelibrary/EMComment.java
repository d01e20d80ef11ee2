/*
 * Static wrappers for the comment endpoints: loading a page of comments, praising or un-praising a
 * comment, and posting a new comment. Each method builds a request object, queues it with an
 * anonymous RequestDoneCallback, and relays the outcome to an optional Callback. The queued
 * request is returned so the caller can cancel it. The praise and send calls report a null value,
 * so the caller can tell success only from the error argument.
 */
package cn.com.ralvazo.easymakelibrary;

import cn.com.ralvazo.easymakelibrary.bean.comment.Comment;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.easymakelibrary.network.RequestDoneCallback;
import cn.com.ralvazo.easymakelibrary.protocol.EmptyResponse;
import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;
import cn.com.ralvazo.easymakelibrary.protocol.comment.CancelPraiseCommentRequest;
import cn.com.ralvazo.easymakelibrary.protocol.comment.CommentListRequest;
import cn.com.ralvazo.easymakelibrary.protocol.comment.CommentListResult;
import cn.com.ralvazo.easymakelibrary.protocol.comment.PraiseCommentRequest;
import cn.com.ralvazo.easymakelibrary.protocol.comment.SendCommentRequest;

import java.util.List;

public class EMComment {

    /**
     *
     * @param contentId 获取评论的内容id
     * @param userId    用户id
     * @param page      分页页码
     */
    public static ENCancelable loadCommentList(String contentId, String userId, int page, final Callback<List<Comment>> callback) {
        CommentListRequest request = new CommentListRequest(contentId, userId, page);
        request.queue(new RequestDoneCallback<CommentListRequest, CommentListResult.CommentListResponse>() {
            @Override
            public void onRequestDone(CommentListRequest requestCancelable, CommentListResult.CommentListResponse response, IError error) {
                if(callback != null) {
                    // The list is read only when a response exists; a null response reaches the
                    // caller as a null list, not an empty one, so callers must null-check it.
                    callback.onComplete(response == null ? null : response.getList(), error);
                }
            }
        });
        return request;
    }

    /**
     * 点赞
     * @param cancel true:取消点赞，false:执行点赞
     */
    public static ENCancelable praiseComment(String commentId, boolean cancel, final Callback<Void> callback) {
        // Typed as the shared NeedCheckRequest so either branch's request can leave through one
        // variable; the return statement needs that type to be an ENCancelable.
        NeedCheckRequest request = null;
        // The cancel flag picks the request class: praiseComment(id, true, cb) queues a
        // CancelPraiseCommentRequest, praiseComment(id, false, cb) queues a PraiseCommentRequest.
        if(cancel) {
            CancelPraiseCommentRequest aRequest = new CancelPraiseCommentRequest(commentId);
            request = aRequest;
            aRequest.queue(new RequestDoneCallback<CancelPraiseCommentRequest, EmptyResponse>() {
                @Override
                public void onRequestDone(CancelPraiseCommentRequest requestCancelable, EmptyResponse response, IError error) {
                    if(callback != null) {
                        // The EmptyResponse carries no data, so only the error is handed on.
                        callback.onComplete(null, error);
                    }
                }
            });
        }else {
            PraiseCommentRequest aRequest = new PraiseCommentRequest(commentId);
            request = aRequest;
            aRequest.queue(new RequestDoneCallback<PraiseCommentRequest, EmptyResponse>() {
                @Override
                public void onRequestDone(PraiseCommentRequest requestCancelable, EmptyResponse response, IError error) {
                    if(callback != null) {
                        callback.onComplete(null, error);
                    }
                }
            });
        }
        // The handle returned is whichever request the branch created and queued.
        return request;
    }

    // 发送评论
    public static ENCancelable sendComment(String newsId, String publisher, String content, final Callback<Void> callback) {
        // The request is queued immediately. The returned handle is the caller's only way to stop
        // it.
        SendCommentRequest request = new SendCommentRequest(newsId, publisher, content);
        request.queue(new RequestDoneCallback<SendCommentRequest, EmptyResponse>() {
            @Override
            public void onRequestDone(SendCommentRequest requestCancelable, EmptyResponse response, IError error) {
                if(callback != null) {
                    callback.onComplete(null, error);
                }
            }
        });
        return request;
    }
}
