/*
 * Adapts the comment SDK to the app's comment loader interface: listing wraps each SDK comment in
 * an EC3Comment, while praising and sending pass straight through to the SDK.
 */
package cn.com.ralvazo.ec3model.comment.loader;

import cn.com.ralvazo.appmodel.comment.bean.UIComment;
import cn.com.ralvazo.appmodel.comment.loader.ICommentLoader;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.EMComment;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.bean.comment.Comment;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.ec3model.comment.bean.EC3Comment;

import java.util.ArrayList;
import java.util.List;

public class EC3CommentLoader implements ICommentLoader {
    @Override public ENCancelable loadCommentList(String newsId, String commentId, final int offset, final Callback<List<UIComment>> callback){
        return EMComment.loadCommentList(newsId, commentId,offset, new Callback<List<Comment>>() {
            @Override
            public void onComplete(List<Comment> list, IError error) {
                // Without a callback the answer is dropped, though the request still runs.
                if (null != callback) {
                    List<UIComment> wrapper = null;
                    // A null SDK list stays null rather than becoming empty, so callers can tell
                    // no data from zero comments; the error goes along unchanged.
                    if (null != list) {
                        wrapper = new ArrayList<>();
                        for (Comment comment : list) {
                            EC3Comment uiComment = new EC3Comment(comment);
                            wrapper.add(uiComment);
                        }
                    }
                    callback.onComplete(wrapper, error);
                }
            }
        });
    }

    /**
     * Passes through directly, so the callback receives the SDK's own result and error.
     */
    @Override public ENCancelable praiseComment(String newsId, boolean firstClick, Callback<Void> callback){
        return EMComment.praiseComment(newsId, firstClick,callback);
    }

    @Override public ENCancelable sendComment(String referID, String commentId, String content, Callback<Void> callback){
        return EMComment.sendComment(referID,commentId,content,callback);
    }
}
