/*
 * Tests reporting a news item. The test opens a detail through openNews, finds the report entry in
 * the more-menu dialog and drives NewsJuBaoActivity from there. A submit with nothing chosen must
 * toast and leave no request. A submit with two reasons and a text must send them to REPORT, close
 * the report screen and leave the detail open. label finds widgets by their visible text, and
 * AppTestRunner.BACKEND supplies the recorded request parameters that the checks read.
 */
package cn.com.ralvazo.easymakeapp.ui.jubao;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import cn.com.ralvazo.easymakeapp.AppTestRunner;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.newsdetail.NormalNewsDetailActivity;

import static cn.com.ralvazo.easymakeapp.AppTests.closeAll;
import static cn.com.ralvazo.easymakeapp.AppTests.nextStarted;
import static cn.com.ralvazo.easymakeapp.AppTests.start;
import static cn.com.ralvazo.easymakeapp.AppTests.waitFor;
import static cn.com.ralvazo.easymakeapp.ui.mine.LoginTest.toast;
import static cn.com.ralvazo.easymakeapp.ui.newsdetail.NewsDetailTest.openNews;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job 12: report a news item from its detail screen's "more" menu. */
@RunWith(AppTestRunner.class)
public class NewsJuBaoTest {
    /**
     * The path under which BACKEND.lastRequest returns the last report's parameters.
     */
    static final String REPORT = "/mi/r/ec3_mi_api/MiApiAction!report.do";

    @After
    public void tearDown() {
        closeAll();
    }

    /**
     * Searches depth first and returns the first TextView whose text matches exactly, in child
     * order; it returns null when there is no match. contentEquals compares against any
     * CharSequence, styled text included.
     */
    static View label(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = label(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void reportsTheChosenReasonsAndTextButNothingWithoutAReason() {
        final NormalNewsDetailActivity detail = openNews("冬季供暖全面启动", NormalNewsDetailActivity.class);
        assertTrue(waitFor(() -> detail.findViewById(R.id.tv_edit_comment).isShown()));
        detail.findViewById(R.id.iv_ab_right).performClick();
        View item = null;
        // Only dialogs still showing are searched, and the first match is kept.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && item == null) {
                item = label(dialog.getWindow().getDecorView(), "侵权举报");
            }
        }
        // the item's icon above its label
        ((ViewGroup) item.getParent()).getChildAt(0).performClick();
        Intent intent = nextStarted(detail);
        assertEquals(NewsJuBaoActivity.class.getName(), intent.getComponent().getClassName());
        final NewsJuBaoActivity report = start(NewsJuBaoActivity.class, intent);

        label(report.getWindow().getDecorView(), "提交").performClick();
        assertEquals("请选择/输入您要举报的问题", toast());
        // A refused submit reaches no server call.
        assertNull(AppTestRunner.BACKEND.lastRequest(REPORT));

        // the first reason of each column: 标题党 and 色情 (digits 10000000 and 1000000), and a text
        ((ViewGroup) report.findViewById(R.id.ll_liyou_one)).getChildAt(0).performClick();
        ((ViewGroup) report.findViewById(R.id.ll_liyou_two)).getChildAt(0).performClick();
        ((EditText) report.findViewById(R.id.et_content)).setText("标题与内容不符");
        label(report.getWindow().getDecorView(), "提交").performClick();
        // The report screen finishing marks a successful submit.
        assertTrue(waitFor(report::isFinishing));
        Map<String, String> sent = AppTestRunner.BACKEND.lastRequest(REPORT);
        // targetId carries the reported news item's id.
        assertEquals("9004", sent.get("targetId"));
        assertEquals("911000001", sent.get("type"));
        assertEquals("标题与内容不符", sent.get("reason"));
        assertEquals("举报成功，我们会尽快联系您", toast());
        // Only the report screen closes; the news detail stays open underneath.
        assertFalse(detail.isFinishing());
    }
}
