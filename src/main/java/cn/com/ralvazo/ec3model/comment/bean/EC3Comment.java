/*
 * Read-only UIComment view of a Comment. Each getter forwards to the wrapped object on every call,
 * so nothing is copied at construction.
 */
package cn.com.ralvazo.ec3model.comment.bean;

import cn.com.ralvazo.appmodel.comment.bean.UIComment;
import cn.com.ralvazo.easymakelibrary.bean.comment.Comment;

/**
 * Wraps a Comment as UIComment.
 */
public class EC3Comment implements UIComment {

    private Comment comment;

    public EC3Comment(Comment comment) {
        this.comment = comment;
    }

    @Override
    public String getId() {
        // The UI id is the comment's commentId, and the username is its commentUser.
        return comment.getCommentId();
    }

    @Override
    public String getUsername() {
        return comment.getCommentUser();
    }

    @Override
    public String getUserIcon() {
        return comment.getUserIcon();
    }

    @Override
    public String getContent() {
        return comment.getContent();
    }
}
