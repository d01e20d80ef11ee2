/*
 * Base screen for a news detail page. On creation it builds the bottom operation bar, requests the
 * news through the inherited handler and registers for user changes, then routes load results to
 * abstract hooks that subclasses implement. Commenting is a round trip: editComment caches the
 * comment being replied to and launches the editor with request code 1, and onActivityResult then
 * either sends the text through CommentModel or cancels. The three cache fields carry state
 * between those steps. A successful share asks ScoreModel for points, and a login triggers a fresh
 * detail request.
 */
package cn.com.ralvazo.easymakeapp.ui.newsdetail;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import cn.com.ralvazo.appmodel.comment.CommentModel;
import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.appmodel.score.ScoreModel;
import cn.com.ralvazo.appmodel.score.bean.UIScore;
import cn.com.ralvazo.appmodel.user.UIUserChangeListener;
import cn.com.ralvazo.appmodel.user.UserModel;
import cn.com.ralvazo.appmodel.user.bean.UIUser;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.share.OnShareCallback;
import cn.com.ralvazo.easymakeapp.ui.comment.CommentListFragment;
import cn.com.ralvazo.easymakeapp.ui.comment.EditCommentActivity;
import cn.com.ralvazo.easymakeapp.ui.comment.ICommentFragmentDelegate;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakeapp.view.dialog.ErrorKits;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.bean.comment.Comment;

public abstract class BaseNewsDetailActivity
    extends AbsNewsActivity
    implements UIUserChangeListener, OnShareCallback, ICommentFragmentDelegate, OperationBar.EditCommentDelegate {
    /**
     * Null until the first successful load; onLoadNews uses it to tell a first load from a reload,
     * and the failure paths use it to decide whether to show an error.
     */
    protected UINews mNews;
    protected OperationBar operationBar;
    /**
     * cacheAtCommentId holds the target of the pending reply; cacheComment holds the last editor
     * text, which is passed back in as the initial text the next time the editor opens.
     */
    protected String cacheAtCommentId, cacheComment;
    protected Comment cacheAtComment;

    /**
     * The bar gets this activity as both its comment-edit delegate and its share callback, so taps
     * on it come back to editComment and the share methods here.
     */
    protected OperationBar createOperationBar()
    {
        OperationBar bar = new OperationBar(this);
        bar.setEditCommentDelegate(this);
        bar.setShareCallback(this);
        return bar;
    }

    protected String commentSuccessTip()
    {
        return getString(R.string.success_send_comment);
    }

    protected void cancelEditComment()
    {

    }

    /**
     * Works only for logged-in users; it opens the comment list with true where openComment passes
     * false.
     */
    @Override
    public void editComment()
    {
        if (checkLogin())
            CommentListFragment.show(BaseNewsDetailActivity.this, newsId, true);
    }

    @Override
    public void editComment(Comment atComment)
    {
        // A null comment starts a plain comment; otherwise the reply target's id and user are
        // passed on.
        if (atComment == null)
            editComment(null, null);
        else
            editComment(atComment.getCommentId(), atComment.getCommentUser());
        // Set even when checkLogin failed; confirmEditComment reads it to report the new reply to
        // the comment list.
        cacheAtComment = atComment;
    }

    public void editComment(String atCommentId, String atCommentUser)
    {
        if (checkLogin())
        {
            // Both branches reuse the cached draft as initial text and differ only in the reply-to
            // user; request code 1 must match the check in onActivityResult.
            if (atCommentId == null)
                EditCommentActivity.startMeForNews(BaseNewsDetailActivity.this, getCommentHint(), cacheComment, null, 1);
            else
                EditCommentActivity.startMeForNews(BaseNewsDetailActivity.this, getCommentHint(), cacheComment, atCommentUser, 1);
            cacheAtCommentId = atCommentId;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (1 == requestCode) {
            // Stored before the result code is checked, so text from a cancelled editor is kept as
            // the draft for the next editComment call.
            cacheComment = data.getStringExtra("content");
            if (RESULT_OK == resultCode) {
                confirmEditComment(cacheComment, cacheAtCommentId);
            } else {
                cancelEditComment();
            }
        }
    }

    protected void confirmEditComment(final String comment, final String atCommentId)
    {
        // The id returned here is needed to dismiss this same progress dialog in the callback.
        final String id = DialogKits.get(this).showProgressDialog(R.string.prg_submiting);
        CommentModel.get().sendComment(newsId, atCommentId, comment, createCallback(new Callback<Void>() {
            @Override
            public void onComplete(Void aVoid, IError e) {
                DialogKits.get(BaseNewsDetailActivity.this).dismissProgress(id);
                if (e == null) {
                    CommentListFragment.commentSuccess(BaseNewsDetailActivity.this, comment, cacheAtComment);
                    // Cleared only on success, so after a failure the draft and reply target
                    // remain for a retry.
                    clearAtCache();
                    DialogKits.get(BaseNewsDetailActivity.this).showToast(commentSuccessTip());
                } else {
                    ErrorKits.showError(BaseNewsDetailActivity.this, e, "发布失败");
                }
            }
        }));
    }

    protected void clearAtCache()
    {
        cacheAtCommentId = null;
        cacheComment = null;
        cacheAtComment = null;
    }

    @Override
    public void openComment()
    {
        CommentListFragment.show(this, newsId, false);
    }

    protected String getCommentHint()
    {
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        operationBar = createOperationBar();
        requestNewsDetail();
        UserModel.get().registerUserChangeCallback(this);
    }

    /**
     * Null results are ignored. The operation bar is updated on every load, and mNews being null
     * picks onLoadNewsOk for the first load and reloadNewsOk for any later one.
     */
    @Override
    protected final void onLoadNews(UINews news)
    {
        if (news != null) {
            operationBar.setNews(news);
            if (mNews == null) {
                mNews = news;
                onLoadNewsOk(news);
            } else {
                mNews = news;
                reloadNewsOk(news);
            }
        }
    }

    /**
     * 重新加载成功
     */
    protected abstract void reloadNewsOk(UINews reloadNewsOk);

    /**
     * 加载页面成功
     */
    protected abstract void onLoadNewsOk(UINews news);

    /**
     * 页面加载失败
     */
    protected abstract void onLoadNewsFail(IError e);

    /**
     * 开始加载
     */
    protected abstract void startLoadNews();

    @Override
    protected void onLoadNewsError(IError error)
    {
        if (mNews == null)
            // 界面还没有加载成功时才按失败处理
            onLoadNewsFail(error);
    }

    @Override
    protected void onDestroy()
    {
        // Removes the listener added in onCreate and releases the news handler before the
        // superclass teardown.
        UserModel.get().unregisterUserChangeCallback(this);
        mNewsHandler.release();
        super.onDestroy();
    }

    @Override
    public void onShareSuccess(int platform)
    {
        ScoreModel.get().shareNews(createCallback(new Callback<UIScore>() {
            @Override
            public void onComplete(UIScore score, IError e) {
                // A missing score result passes a null URL along with the error.
                onAddScore(score == null ? null : score.getResultUrl(), e);
            }
        }));
    }

    @Override
    public void onShareCancel(int platform)
    {

    }

    @Override
    public void onShareError(int platform)
    {
        // The toast is posted to the UI thread, so it works whichever thread reports the share
        // error.
        runOnUiThread(new Runnable() {
            @Override
            public void run()
            {
                DialogKits.get(BaseNewsDetailActivity.this).showToast(R.string.toast_bad_network_share);
            }
        });
    }

    protected void requestNewsDetail()
    {
        // When offline, a failure is reported only if nothing is shown yet, and an already shown
        // page stays as it is. When online, the loading state starts only on the first load, but
        // the request is always sent, so this also refreshes a shown page.
        if (!CommonKits.checkNetWork(this)) {
            if (mNews == null) {
                onLoadNewsFail(null);
            }
        } else {
            if (mNews == null) {
                startLoadNews();
            }
            mNewsHandler.loadNewsDetail(newsId, newsType);
        }
    }

    @Override
    public void onUserChange(UIUser user)
    {
        // Only a non-null user refetches the detail; a null user leaves the page as it is.
        if (user != null) {
            requestNewsDetail();
        }
    }

    @Override
    public void onUserRefresh(UIUser user)
    {

    }
}
