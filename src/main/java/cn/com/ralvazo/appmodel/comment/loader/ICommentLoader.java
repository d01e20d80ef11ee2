/*
 * Declares the three comment requests that CommentModel forwards unchanged; each takes a Callback
 * and returns an ENCancelable.
 */
package cn.com.ralvazo.appmodel.comment.loader;

import cn.com.ralvazo.appmodel.comment.bean.UIComment;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;

import java.util.List;

/**
 * Source of comments, created by AppModel's loader factory.
 */
public interface ICommentLoader {

    /**
     * CommentModel passes its lastId as commentId and its pageSize as offset.
     */
    ENCancelable loadCommentList(String newsId, String commentId, int offset, Callback<List<UIComment>> callback);

    ENCancelable praiseComment(String newsId, boolean firstClick, Callback<Void> callback);

    ENCancelable sendComment(String referID, String commentId, String content, Callback<Void> callback);
}
