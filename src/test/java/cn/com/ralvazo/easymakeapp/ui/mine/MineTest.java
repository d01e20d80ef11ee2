/*
 * Tests MineActivity and the screens its rows open, and provides view-finding helpers that
 * ProfileTest reuses. openMine taps the home avatar. openRow finds a row by its text, taps it
 * through AppTests.tap, checks the started Intent's class and starts it. inDialog and findText
 * search the view trees of dialogs and windows. Each test logs in its own phone, so server-side
 * changes stay per user, and several tests reopen a screen to read back what the server kept.
 */
package cn.com.ralvazo.easymakeapp.ui.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import cn.com.ralvazo.easymakeapp.AppTestRunner;
import cn.com.ralvazo.easymakeapp.AppTests;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.MainActivity;

import static cn.com.ralvazo.easymakeapp.AppTests.closeAll;
import static cn.com.ralvazo.easymakeapp.AppTests.nextStarted;
import static cn.com.ralvazo.easymakeapp.AppTests.start;
import static cn.com.ralvazo.easymakeapp.AppTests.waitFor;
import static cn.com.ralvazo.easymakeapp.ui.mine.LoginTest.logIn;
import static cn.com.ralvazo.easymakeapp.ui.mine.LoginTest.toast;
import static cn.com.ralvazo.easymakeapp.ui.mine.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Jobs 16, 18, 19: the Mine page and its rows, the invitation code, interests, favourites, push history. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "h1600dp")
public class MineTest {

    /**
     * Path of the tag request; the deletion check reads its tagIds and operType.
     */
    private static final String TAG_DO = "/mi/r/ec3_mi_api/MiApiAction!tagDo.do";

    @After
    public void tearDown() {
        closeAll();
    }

    /** The Mine page as the home avatar opens it. */
    public static MineActivity openMine() {
        // Opens Mine as whichever user is current; it does not log anyone in.
        MainActivity main = start(MainActivity.class, null);
        main.findViewById(R.id.iv_avatar).performClick();
        return start(MineActivity.class, nextStarted(main));
    }

    /** The view with the text in a dialog that shows now (drawn first: a tap needs a drawn view). */
    public static View inDialog(String text) {
        // Runs pending main-looper work first, so a dialog just shown is laid out before it is
        // searched.
        ShadowLooper.idleMainLooper();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View found = dialog.isShowing() ? findText(dialog.getWindow().getDecorView(), text) : null;
            if (found != null) {
                // Climbs from the text to the nearest ancestor with a click listener, or keeps the
                // text view itself if it has one.
                while (!found.hasOnClickListeners()) {
                    found = (View) found.getParent();
                }
                return found;
            }
        }
        // Fails the test when no showing dialog contains the text.
        throw new AssertionError("no dialog shows " + text);
    }

    /** The view with the id in a dialog that shows now. */
    public static View inDialog(int id) {
        ShadowLooper.idleMainLooper();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Skips dialogs that are no longer showing.
            View found = dialog.isShowing() ? dialog.findViewById(id) : null;
            if (found != null) {
                return found;
            }
        }
        throw new AssertionError("no dialog shows " + id);
    }

    /** The view showing the text, or null. */
    public static TextView findText(View view, String text) {
        // Compares the whole text exactly and returns the first match, searching depth first.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the row (the clickable view around the text) and starts the screen it opens. */
    public static <T extends Activity> T openRow(Activity activity, String text, Class<T> type) {
        View view = findText(activity.getWindow().getDecorView(), text);
        assertNotNull(text, view);
        // Taps through AppTests.tap instead of calling performClick on the text view.
        AppTests.tap(view);
        Intent next = nextStarted(activity);
        // Checks the class of the started screen before starting it, so a wrong row fails here.
        assertEquals(type.getName(), next.getComponent().getClassName());
        return start(type, next);
    }

    @Test
    public void minePageShowsTheUserAndItsRows() {
        assertTrue(logIn("13800000011"));
        MineActivity mine = openMine();
        final TextView nick = mine.findViewById(R.id.mine_header_nick);
        assertTrue(waitFor(() -> "用户0011".equals(nick.getText().toString())));
        // Each row label must be present somewhere in the window; the failure message names the
        // missing row.
        for (String row : new String[]{"完善个人资料", "我的邀请码", "做任务赚积分", "福利活动", "推送历史", "我要发布"}) {
            assertNotNull(row, findText(mine.getWindow().getDecorView(), row));
        }
        AboutActivity about = openRow(mine, "关于", AboutActivity.class);
        assertEquals("版本号 : V1.0.0", ((TextView) about.findViewById(R.id.tv_about_version)).getText().toString());
    }

    @Test
    public void interestTagsAreListedAndOneIsDeleted() {
        assertTrue(logIn("13800000014"));
        MineActivity mine = openMine();
        InterestManageActivity interests = openRow(mine, "我的兴趣", InterestManageActivity.class);
        // The content view becomes visible once the tags have loaded.
        assertTrue(waitFor(() -> interests.contentView.getVisibility() == View.VISIBLE));
        // 地铁站点 sits in mNoInterestLayout and is still there after the deletion below.
        assertNotNull(findText(interests.mNoInterestLayout, "地铁站点"));
        TextView tag = findText(interests.mInterestLayout, "区政府工作会议");
        View item = (View) tag.getParent();
        // A long press shows the finish button; the plain click that follows removes the tag.
        item.performLongClick();
        assertEquals(View.VISIBLE, interests.mBtnFinishInter.getVisibility());
        item.performClick();
        // The tag leaves the layout at once, without waiting for the server.
        assertNull(findText(interests.mInterestLayout, "区政府工作会议"));
        // Waits for a tag request whose tagIds contain 9001, the id sent for the deleted tag; that
        // request carries operType 0.
        assertTrue(waitFor(() -> AppTestRunner.BACKEND.lastRequest(TAG_DO) != null
                && AppTestRunner.BACKEND.lastRequest(TAG_DO).get("tagIds").contains("9001")));
        assertEquals("0", AppTestRunner.BACKEND.lastRequest(TAG_DO).get("operType"));

        // the server forgot it: a fresh screen no longer shows it
        InterestManageActivity again = openRow(mine, "我的兴趣", InterestManageActivity.class);
        assertTrue(waitFor(() -> again.contentView.getVisibility() == View.VISIBLE));
        assertNull(findText(again.mInterestLayout, "区政府工作会议"));
        assertNotNull(findText(again.mNoInterestLayout, "地铁站点"));
    }

    @Test
    public void pushHistoryListsThePushesUnderTheirDays() {
        PushHistoryActivity history = openRow(openMine(), "推送历史", PushHistoryActivity.class);
        // Waits for the 今天 heading, which marks the list as filled.
        assertTrue(waitFor(() -> findText(history.mRv, "今天") != null));
        assertNotNull(findText(history.mRv, "区政府召开年度工作会议"));
        // An older push is listed under its own dated heading.
        assertNotNull(findText(history.mRv, "2026-12-15"));
    }

    @Test
    public void invitationCodeIsShownCopiedAndBoundByAnotherUser() {
        assertTrue(logIn("13800000012"));
        MyInvicodeActivity mine = openRow(openMine(), "我的邀请码", MyInvicodeActivity.class);
        // The invitation code arrives after a load.
        assertTrue(waitFor(() -> mine.mTvInvicode.getText().length() > 0));
        String code = mine.mTvInvicode.getText().toString();
        // A long press copies the code; the first clip item must hold the same text.
        mine.mTvInvicode.performLongClick();
        ClipboardManager clipboard = (ClipboardManager) mine.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        mine.findViewById(R.id.iv_share_wechat).performClick();
        // Sharing is refused with a toast, because the app it would share to is not installed.
        assertEquals("未安装微信", toast());

        // logIn goes through openLogin, which logs the first user out before the second one logs
        // in.
        assertTrue(logIn("13800000013"));
        MyInvicodeActivity other = openRow(openMine(), "我的邀请码", MyInvicodeActivity.class);
        assertTrue(waitFor(() -> other.mTvInvicode.getText().length() > 0));
        // The bind form is visible for a user who has not yet bound a code.
        assertEquals(View.VISIBLE, other.mBindView.getVisibility());
        // one's own code is refused
        type(other, R.id.et_invicode, other.mTvInvicode.getText().toString());
        other.mBtnSubmit.performClick();
        assertTrue(waitFor(() -> "邀请码不正确".equals(toast())));
        type(other, R.id.et_invicode, code);
        other.mBtnSubmit.performClick();
        // A successful bind hides the bottom view.
        assertTrue(waitFor(() -> other.mBottomView.getVisibility() == View.GONE));
        assertEquals("提交成功，您已获得200积分", toast());

        assertTrue(logIn("13800000012"));
        MyInvicodeActivity again = openRow(openMine(), "我的邀请码", MyInvicodeActivity.class);
        // The first user now counts one joiner and 200 points.
        assertTrue(waitFor(() -> "1".equals(again.mTvJoinCount.getText().toString())));
        assertEquals("200", again.mTvScore.getText().toString());
    }
}
