/*
 * Drives the illegal fund-raising report form against the test backend. openForm taps the home's
 * service tile, checks that the intent targets the form and starts it with that intent. The test
 * submits an empty form, then fills every field, picks a two-level location, sends a wrong
 * captcha, refreshes it and submits again. The backend supplies the current captcha code and the
 * parameters of the last report request.
 */
package cn.com.ralvazo.easymakeapp.ui.service;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;

import cn.com.ralvazo.easymakeapp.AppTestRunner;
import cn.com.ralvazo.easymakeapp.R;

import static cn.com.ralvazo.easymakeapp.AppTests.closeAll;
import static cn.com.ralvazo.easymakeapp.AppTests.nextStarted;
import static cn.com.ralvazo.easymakeapp.AppTests.start;
import static cn.com.ralvazo.easymakeapp.AppTests.waitFor;
import static cn.com.ralvazo.easymakeapp.ui.home.NewsListTest.tapServiceTile;
import static cn.com.ralvazo.easymakeapp.ui.qrcode.ScanTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 54: the illegal fund-raising report, reached through its service tile (action politics.ffjz) on the headline channel. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "h1600dp")
public class IllegalFundRaisingTest {

    /**
     * Path of the report submission; lastRequest on it returns the parameters the form last
     * posted.
     */
    static final String REPORT = "/gov_open/question/jrj.do";

    @After
    public void tearDown() {
        // JUnit runs @After methods even when the test fails, so closeAll is called after every
        // test.
        closeAll();
    }

    /**
     * Fails before starting anything if the tile leads elsewhere, then starts the form with the
     * tile's own intent so its extras reach it.
     */
    static IllegalFundRaisingActivity openForm() {
        Intent next = nextStarted(tapServiceTile("非法集资举报"));
        assertEquals(IllegalFundRaisingActivity.class.getName(), next.getComponent().getClassName());
        return start(IllegalFundRaisingActivity.class, next);
    }

    static void type(IllegalFundRaisingActivity form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    @Test
    public void reportIsCheckedFiledWithTheRightCaptchaOnlyAndCloses() {
        final IllegalFundRaisingActivity form = openForm();
        // Waits until the backend has issued a captcha code, so there is a code to differ from
        // below.
        assertTrue(waitFor(() -> AppTestRunner.BACKEND.lastCaptchaCode() != null));
        // With nothing filled, the prompt is for the name, so the name is the first field checked.
        form.findViewById(R.id.tv_submit).performClick();
        assertEquals("请输入姓名", toast());

        type(form, R.id.et_name, "赵六");
        type(form, R.id.et_contact_information, "13800000541");
        type(form, R.id.et_id_card, "120101199001011234");
        type(form, R.id.et_be_report_name, "某投资公司");
        ShadowLooper.idleMainLooper(); // the form's taps are let through one per main-loop turn
        form.findViewById(R.id.tv_location).performClick();
        Dialog address = ShadowDialog.getLatestDialog();
        ListView places = address.findViewById(R.id.address_listView);
        // Item 1 picks a district; the list then shows its streets and item 2 picks one, giving
        // the two-part label asserted next.
        shadowOf(places).performItemClick(1);
        shadowOf(places).performItemClick(2);
        assertEquals("和平区-五大道街道", ((android.widget.TextView) form.findViewById(R.id.tv_location)).getText().toString());
        type(form, R.id.et_location_detail, "某大厦8层");
        type(form, R.id.et_report_detail, "承诺年息30%");

        // a wrong code is refused and the form stays; it used up the drawn code
        String drawn = AppTestRunner.BACKEND.lastCaptchaCode();
        // The typed code always differs from the drawn one: 1111 if the drawn code is 0000,
        // otherwise 0000.
        type(form, R.id.et_valcode, drawn.equals("0000") ? "1111" : "0000");
        ShadowLooper.idleMainLooper();
        form.findViewById(R.id.tv_submit).performClick();
        assertTrue(waitFor(() -> "验证码错误".equals(toast())));
        assertFalse(form.isFinishing());

        form.findViewById(R.id.iv_valcode_refresh).performClick();
        // The wait ends once the backend's last issued code differs from the spent one; that new
        // code is typed next.
        assertTrue(waitFor(() -> !drawn.equals(AppTestRunner.BACKEND.lastCaptchaCode())));
        type(form, R.id.et_valcode, AppTestRunner.BACKEND.lastCaptchaCode());
        form.findViewById(R.id.tv_submit).performClick();
        // The form finishing shows the report was accepted.
        assertTrue(waitFor(form::isFinishing));
        assertEquals("表单提交成功", toast());
        // The location goes out split in two, district as qu and street as jiedao; the reported
        // party's name goes as ext_target.
        Map<String, String> sent = AppTestRunner.BACKEND.lastRequest(REPORT);
        assertEquals("和平区", sent.get("qu"));
        assertEquals("五大道街道", sent.get("jiedao"));
        assertEquals("某投资公司", sent.get("ext_target"));
    }
}
