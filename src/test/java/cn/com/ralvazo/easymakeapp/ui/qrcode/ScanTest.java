/*
 * Checks how Mine's scanner routes codes other than the PC login. A code either starts a screen,
 * whose intent the tests inspect, or only shows a toast, whose text toast() reads from the app's
 * toast layout. scan() returns on whichever comes first, so a null intent means a toast came
 * instead.
 */
package cn.com.ralvazo.easymakeapp.ui.qrcode;

import android.content.Intent;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import cn.com.ralvazo.easymakeapp.AppTestRunner;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.jinyun.JinYunDetailActivity;
import cn.com.ralvazo.easymakeapp.ui.mine.MineActivity;

import static cn.com.ralvazo.easymakeapp.AppTests.closeAll;
import static cn.com.ralvazo.easymakeapp.AppTests.nextStarted;
import static cn.com.ralvazo.easymakeapp.AppTests.start;
import static cn.com.ralvazo.easymakeapp.AppTests.waitFor;
import static cn.com.ralvazo.easymakeapp.ui.mine.MineTest.openMine;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 51: Mine's scanner acting on a channel, a news item, a volunteer card and an unknown code (PC login: ScanCodeLoginTest). */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "h1600dp")
public class ScanTest {

    @After
    public void tearDown() {
        closeAll();
    }

    /** Mine's scan button, the camera reading the code; the screen it opens, or null when it only shows a toast. */
    static Intent scan(String code) {
        MineActivity mine = openMine();
        assertTrue(mine.findViewById(R.id.mine_header_scan).isShown());
        mine.findViewById(R.id.mine_header_scan).performClick();
        final ScanActivity scanner = start(ScanActivity.class, nextStarted(mine));
        scanner.dealDecode(new Result(code, null, null, BarcodeFormat.QR_CODE), null, 1f);
        // The count is taken before waiting, so a toast shown earlier in the test is not taken as
        // this scan's answer.
        int toasts = ShadowToast.shownToastCount();
        Intent[] next = new Intent[1];
        // Stops at the first new screen or the first new toast. When only a toast appears, next[0]
        // stays null and the method returns null.
        assertTrue(waitFor(() -> (next[0] = nextStarted(scanner)) != null || ShadowToast.shownToastCount() > toasts));
        return next[0];
    }

    public static String toast() {
        // Returns null when no toast has been shown yet, instead of failing on getView.
        if (ShadowToast.getLatestToast() == null) {
            return null;
        }
        // The toast uses the app's own view, so its text is read from tv_toast_message rather than
        // from the toast itself.
        TextView message = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast_message);
        return message.getText().toString();
    }

    @Test
    public void newsCodeOpensTheNews() {
        Intent next = scan("mi.news:9001");
        assertTrue(next.getComponent().getClassName().contains("Detail"));
        // The id may travel in the intent's URI or in its extras, so either one passes.
        assertTrue(next.toUri(0).contains("9001") || String.valueOf(next.getExtras()).contains("9001"));
    }

    @Test
    public void jinyunChannelOpensItsPageAndAPlainChannelAsksForAnUpdate() {
        Intent next = scan("mi.category:1041");
        assertEquals(JinYunDetailActivity.class.getName(), next.getComponent().getClassName());
        // Closing between the two scans makes the second scan open Mine again from the start.
        closeAll();
        assertEquals(null, scan("mi.category:103"));
        assertEquals("版本过低，请升级后再扫描", toast());
    }

    @Test
    public void volunteerCardFromMineSendsTheUserToTheActivityScanner() {
        assertEquals(null, scan("zytj.card:1"));
        assertEquals("请从志愿活动入口扫码确认时长", toast());
    }

    @Test
    public void unknownCodeReachesCannotSupportPage() {
        assertEquals(CannotSupportQRActivity.class.getName(), scan("hello, world").getComponent().getClassName());
    }
}
