/*
 * Keeps the comment list of one news item and fetches it in pages of PAGE_SIZE from EMComment,
 * using the id of the last loaded comment as the cursor. A field holds the handle of the request
 * in flight, so loadMore starts nothing while one runs. Each result goes to the single callback
 * given at construction.
 */
package cn.com.ralvazo.easymakeapp.ui.comment;

import android.text.TextUtils;

import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.EMComment;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.bean.comment.Comment;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.easymakelibrary.network.NetWorkError;

import java.util.ArrayList;
import java.util.List;

public class CommentLoader {
    static final int PAGE_SIZE = 10;
    ENCancelable cancelable;
    Callback<List<Comment>> commentCallback;
    List<Comment> commentList;

    boolean haveMore;
    String newsId;

    public CommentLoader(String newsId, Callback<List<Comment>> commentCall) {
        this.newsId = newsId;
        this.commentList = new ArrayList<>();
        this.commentCallback = commentCall;
    }

    public void addLocalComment(String newsId, Comment comment) {
        if (this.commentList != null) {
            this.commentList.add(0, Comment.createLocal(newsId, comment));
        }
    }

    /**
     * Clearing the handle lets loadMore start a new request afterwards.
     */
    void cancel() {
        if (this.cancelable != null) {
            this.cancelable.cancel();
        }
        this.cancelable = null;
    }

    /**
     * The callback is dropped first, so a response that still arrives reaches nobody.
     */
    public void destroy() {
        this.commentCallback = null;
        cancel();
    }

    public List<Comment> getCommentList() {
        return this.commentList;
    }

    public boolean haveMore() {
        return this.haveMore;
    }

    void loadComment(final String lastId) {
        // With no news id, the callback gets an error at once, before this method returns, and no
        // request is made.
        if (TextUtils.isEmpty(this.newsId)) {
            if (this.commentCallback != null) {
                this.commentCallback.onComplete(null, new NetWorkError(1, null));
            }
        } else {
            this.cancelable = EMComment.loadCommentList(this.newsId, lastId, PAGE_SIZE, new Callback<List<Comment>>() {
                public void onComplete(List<Comment> data, IError error) {
                    cancelable = null;
                    if (error == null) {
                        onLoadComment(lastId, data);
                    } else if (commentCallback != null) {
                        commentCallback.onComplete(null, error);
                    }
                }
            });
        }
    }

    public void loadMore() {
        if (this.cancelable == null) {
            if (this.commentList.isEmpty()) {
                loadComment(null);
                return;
            }
            Comment last = this.commentList.get(this.commentList.size() - 1);
            // A local comment at the end gives a null cursor, so the response replaces the list
            // from the first page.
            loadComment(last.isLocalComment() ? null : last.getCommentId());
        }
    }

    void onLoadComment(String lastId, List<Comment> list) {
        // A null or empty cursor marks a first page. The list is cleared in place, dropping local
        // comments, and the adapter sharing it sees the new content.
        if (TextUtils.isEmpty(lastId)) {
            this.commentList.clear();
        }
        if (list != null) {
            this.commentList.addAll(list);
        }
        // Any non-empty page counts as having more. A final page shorter than PAGE_SIZE still
        // leads to one more request, which returns empty. It is set before the callback, which
        // reads it.
        this.haveMore = list != null && !list.isEmpty();
        if (this.commentCallback != null) {
            this.commentCallback.onComplete(list, null);
        }
    }

    public void reload() {
        // Unlike loadMore, a reload does not wait for a running request: that request is cancelled
        // and its handle replaced.
        cancel();
        loadComment(null);
    }
}
