package cn.com.ralvazo.easymakeapp.ui.comment;

import cn.com.ralvazo.easymakelibrary.bean.comment.Comment;

/**
 * The screen under the comment list: it opens the comment editor, as a reply to atComment or,
 * when atComment is null, as a new comment.
 */
public interface ICommentFragmentDelegate {

    void editComment(Comment atComment);
}
