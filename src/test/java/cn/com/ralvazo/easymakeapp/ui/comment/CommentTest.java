/*
 * Drives the comment features of a news detail screen under Robolectric, checking both the UI and
 * the requests recorded by AppTestRunner.BACKEND. Each test opens one article through openArticle,
 * then opens the comment panel with openComments or taps the edit field and waits with
 * waitForStart, and finally types and sends with send; row finds a given comment in the panel's
 * list. The logged-in user lives in UserCenter for the whole process, so each test logs in or out
 * explicitly, and closeAll runs after every test.
 */
package cn.com.ralvazo.easymakeapp.ui.comment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;

import cn.com.ralvazo.easymakeapp.AppTestRunner;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.mine.LoginActivity;
import cn.com.ralvazo.easymakeapp.ui.newsdetail.NormalNewsDetailActivity;
import cn.com.ralvazo.easymakelibrary.user.UserCenter;

import static cn.com.ralvazo.easymakeapp.AppTests.closeAll;
import static cn.com.ralvazo.easymakeapp.AppTests.nextStarted;
import static cn.com.ralvazo.easymakeapp.AppTests.start;
import static cn.com.ralvazo.easymakeapp.AppTests.waitFor;
import static cn.com.ralvazo.easymakeapp.ui.home.NewsListTest.texts;
import static cn.com.ralvazo.easymakeapp.ui.mine.LoginTest.logIn;
import static cn.com.ralvazo.easymakeapp.ui.mine.LoginTest.toast;
import static cn.com.ralvazo.easymakeapp.ui.newsdetail.NewsDetailTest.openNews;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 11: read a news item's comments, like one, post a comment or a reply (logged in). */
@RunWith(AppTestRunner.class)
public class CommentTest {
    /**
     * Paths whose last parameters the tests read back through lastRequest; SEND carries both a new
     * comment and a reply, PRAISE a like.
     */
    static final String SEND = "/mi/r/ec3_mi_api/MiApiAction!sendComment.do";
    static final String PRAISE = "/mi/r/ec3_mi_api/MiApiAction!praiseComment.do";

    @After
    public void tearDown() {
        closeAll();
    }

    /**
     * Returns only once the comment count text is non-empty, and fails the test if it never fills.
     */
    static NormalNewsDetailActivity openArticle() {
        final NormalNewsDetailActivity detail = openNews("新地铁线路年底开通", NormalNewsDetailActivity.class);
        // the bar answers taps once the article has loaded and shows its comment count
        assertTrue(waitFor(() -> ((TextView) detail.findViewById(R.id.tv_comment_count)).length() > 0));
        return detail;
    }

    /** The comment panel's list, opened from the operation bar's comment icon. */
    static RecyclerView openComments(NormalNewsDetailActivity detail) {
        // Drains queued main-looper work first, so the click reaches a screen whose posted tasks
        // have already run.
        ShadowLooper.idleMainLooper();
        detail.findViewById(R.id.iv_comment).performClick();
        // The fragment and its view appear asynchronously, so both are polled, and findMe is
        // called again on each poll because its result can change between polls.
        assertTrue(waitFor(() -> CommentListFragment.findMe(detail) != null && CommentListFragment.findMe(detail).getView() != null));
        final RecyclerView list = CommentListFragment.findMe(detail).getView().findViewById(R.id.rv_comment);
        // At least one item must be bound before callers scan rows.
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() > 0));
        return list;
    }

    /** The editor the tap started, with the text typed in and sent; answers the editor. */
    static EditCommentActivity send(Activity from, String text) {
        // nextStarted yields the intent the tap asked for; it must target the editor before the
        // test starts that editor by hand with start.
        Intent intent = nextStarted(from);
        assertEquals(EditCommentActivity.class.getName(), intent.getComponent().getClassName());
        EditCommentActivity edit = start(EditCommentActivity.class, intent);
        ((EditText) edit.findViewById(R.id.et_content)).setText(text);
        edit.findViewById(R.id.btn_send).performClick();
        // Only a send that finished the editor hands its result code and intent back to the caller
        // through receiveResult. A refused send leaves the editor open and delivers nothing, which
        // editorRefusesEmptyAndForwardedText relies on.
        if (edit.isFinishing()) {
            shadowOf(from).receiveResult(intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        }
        return edit;
    }

    /**
     * Waits for an activity that the detail screen starts, drawing it meanwhile (a view animation
     * runs while its view draws, and the comment panel opens its editor when its animation ends).
     */
    static boolean waitForStart(Activity detail) {
        // The decor view must already be laid out, since createBitmap rejects a zero width or
        // height. The single canvas is reused on every poll; each draw advances the animation.
        // peekNextStartedActivity does not consume the intent, so send can still take it with
        // nextStarted.
        final View decor = detail.getWindow().getDecorView();
        final Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        return waitFor(() -> {
            decor.draw(canvas);
            return shadowOf(detail).peekNextStartedActivity() != null;
        });
    }

    /** The list's row showing that text, scrolled to. */
    static CommentAdapter.CommentHolder row(RecyclerView list, String text) {
        // Positions are walked in order and each is scrolled into view, because
        // findViewHolderForAdapterPosition finds only rows that are bound and laid out. The first
        // CommentHolder whose texts contain the text is returned; holders of other types are
        // passed over. The result of waitFor is not checked, so a row that never appears comes
        // back null and is skipped.
        for (int pos = 0; pos < list.getAdapter().getItemCount(); pos++) {
            list.scrollToPosition(pos);
            final int p = pos;
            waitFor(() -> list.findViewHolderForAdapterPosition(p) != null);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(pos);
            if (holder instanceof CommentAdapter.CommentHolder && texts(holder.itemView).contains(text)) {
                return (CommentAdapter.CommentHolder) holder;
            }
        }
        // Reached only when no position matched, which fails the calling test.
        throw new AssertionError("no comment " + text);
    }

    @Test
    public void readsCommentsAndLikesOne() {
        NormalNewsDetailActivity detail = openArticle();
        RecyclerView list = openComments(detail);
        CommentAdapter.CommentHolder row = row(list, "同步建设换乘站");
        // the row fills the list, so the name and the comment show whole
        assertEquals(list.getWidth(), row.itemView.getWidth());
        // the server's time (ms) shows as the comment's date
        assertTrue(row.binding.tvSendTime.length() > 0);
        // The like must send a PRAISE request whose commentId is this row's comment, m3 in the
        // test data.
        row.binding.ivPraise.performClick();
        assertTrue(waitFor(() -> AppTestRunner.BACKEND.lastRequest(PRAISE) != null));
        assertEquals("m3", AppTestRunner.BACKEND.lastRequest(PRAISE).get("commentId"));
    }

    @Test
    public void postingAsAnonymousUserAsksForLogin() {
        NormalNewsDetailActivity detail = openArticle();
        // the user of an earlier test stays in the process
        if (UserCenter.isRealUser()) {
            UserCenter.logout();
        }
        // After logout the user is not null but not real; waiting for that anonymous state before
        // the tap means the edit field must start LoginActivity.
        assertTrue(waitFor(() -> UserCenter.getUser() != null && !UserCenter.isRealUser()));
        ShadowLooper.idleMainLooper();
        detail.findViewById(R.id.tv_edit_comment).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(detail).getComponent().getClassName());
    }

    @Test
    public void loggedInUserPostsACommentAndAReplyThatTheListShows() {
        // Each posting test logs in with its own number, and logIn reports whether the login
        // succeeded.
        assertTrue(logIn("13800000011"));
        final NormalNewsDetailActivity detail = openArticle();
        ShadowLooper.idleMainLooper();
        detail.findViewById(R.id.tv_edit_comment).performClick();
        // the panel opens, then its editor
        assertTrue(waitForStart(detail));
        // The editor finishing shows the text was accepted. The detail screen must then post a
        // SEND request with the article's newsId, 9002, and the typed content.
        assertTrue(send(detail, "盼早日通车").isFinishing());
        assertTrue(waitFor(() -> AppTestRunner.BACKEND.lastRequest(SEND) != null));
        Map<String, String> sent = AppTestRunner.BACKEND.lastRequest(SEND);
        assertEquals("9002", sent.get("newsId"));
        assertEquals("盼早日通车", sent.get("content"));
        // The new comment must appear in the panel's list without the panel being reopened.
        final RecyclerView list = CommentListFragment.findMe(detail).getView().findViewById(R.id.rv_comment);
        assertTrue(waitFor(() -> texts(list).contains("盼早日通车")));

        // a reply to 王五's comment
        row(list, "同步建设换乘站").binding.tvReply.performClick();
        // The reply uses the same editor and SEND path but carries the commentId of the row
        // replied to, m3. The wait is on the content, because lastRequest(SEND) still returns the
        // first comment until the reply's request arrives.
        send(detail, "同意");
        assertTrue(waitFor(() -> "同意".equals(AppTestRunner.BACKEND.lastRequest(SEND).get("content"))));
        assertEquals("m3", AppTestRunner.BACKEND.lastRequest(SEND).get("commentId"));
    }

    @Test
    public void editorRefusesEmptyAndForwardedText() {
        assertTrue(logIn("13800000012"));
        final NormalNewsDetailActivity detail = openArticle();
        ShadowLooper.idleMainLooper();
        detail.findViewById(R.id.tv_edit_comment).performClick();
        assertTrue(waitForStart(detail));
        // Whitespace-only text counts as empty: the editor stays open, a toast explains why, and
        // send skips receiveResult.
        EditCommentActivity edit = send(detail, "   ");
        assertFalse(edit.isFinishing());
        assertEquals("您还没有输入内容", toast());
        ((EditText) edit.findViewById(R.id.et_content)).setText("转发//@张三");
        // Text in the forwarded form with //@ is refused the same way, but with its own toast.
        edit.findViewById(R.id.btn_send).performClick();
        assertFalse(edit.isFinishing());
        assertEquals("不能输入非法字符", toast());
    }
}
