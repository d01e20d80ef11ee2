/*
 * Tests the points mall, whose pages are WebViews that talk to the app through command URLs.
 * command() feeds a jinyunschemes URL carrying JSON to the page WebView's client, as a link would.
 * lastJs() reads what the app last loaded into that WebView, which is how the app answers the page
 * with javascript: calls. Each test logs in with its own phone number, opens the mall from Mine,
 * and follows each started intent with nextStarted and start. tearDown closes the activities and
 * resets PayTask.resultStatus, so a payment outcome set by one test cannot leak into the next.
 */
package cn.com.ralvazo.easymakeapp.ui.integralmall;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.alipay.sdk.app.PayTask;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;

import cn.com.ralvazo.appmodel.common.CommonModel;
import cn.com.ralvazo.easymakeapp.AppTestRunner;
import cn.com.ralvazo.easymakeapp.ui.mine.MineActivity;

import static cn.com.ralvazo.easymakeapp.AppTests.closeAll;
import static cn.com.ralvazo.easymakeapp.AppTests.nextStarted;
import static cn.com.ralvazo.easymakeapp.AppTests.start;
import static cn.com.ralvazo.easymakeapp.AppTests.waitFor;
import static cn.com.ralvazo.easymakeapp.ui.mine.LoginTest.logIn;
import static cn.com.ralvazo.easymakeapp.ui.mine.MineTest.findText;
import static cn.com.ralvazo.easymakeapp.ui.mine.MineTest.openMine;
import static cn.com.ralvazo.easymakeapp.ui.mine.MineTest.openRow;
import static cn.com.ralvazo.easymakeapp.ui.qrcode.ScanTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 48: the points mall from Mine's "做任务赚积分": sign in, exchange a commodity, buy points, its other pages. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "h1600dp")
public class MallTest {

    @After
    public void tearDown() {
        closeAll();
        // Resets the status because the buying test sets it to "9000".
        PayTask.resultStatus = "6001";
    }

    /**
     * A depth-first search that returns the first WebView under the view, or null if there is
     * none.
     */
    static WebView webOf(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webOf(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The mall page sending a command to the app, as its links do. */
    static boolean command(Activity page, String json) {
        WebView web = webOf(page.getWindow().getDecorView());
        // The boolean is the client's answer on whether it consumed the URL; tests expect true
        // even for unknown or broken commands.
        return shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "jinyunschemes://jinyun?cmd=" + json);
    }

    static String lastJs(Activity page) {
        // The last loaded URL holds either a javascript: call from the app or the page address it
        // opened.
        return shadowOf(webOf(page.getWindow().getDecorView())).getLastLoadedUrl();
    }

    static MallSignActivity openMall(String phone) {
        // logIn reports success as a boolean, so a failed login stops the test here.
        assertTrue(logIn(phone));
        MineActivity mine = openMine();
        // the app's settings, which hold the mall's addresses, come at its start
        assertTrue(waitFor(() -> CommonModel.get().getConfig("mallURL") != null));
        return openRow(mine, "做任务赚积分", MallSignActivity.class);
    }

    @Test
    public void signInHandsTheServersAnswerToThePageOnceADay() {
        MallSignActivity sign = openMall("13800000481");
        assertTrue(command(sign, "{\"functionName\":\"sgin\"}"));
        assertTrue(waitFor(() -> lastJs(sign).startsWith("javascript:signReturnData(")));
        // The page gets its answer as a signReturnData call carrying the server's message.
        assertEquals("javascript:signReturnData(1,1,\"签到成功，获得5积分\")", lastJs(sign));
        // once a day: the second sign-in is refused and the page hears nothing
        ShadowLooper.idleMainLooper();
        assertTrue(command(sign, "{\"functionName\":\"sgin\"}"));
        assertTrue(waitFor(() -> "今天已经签到过了".equals(toast())));
        // An unchanged last call shows that the refused sign-in sent nothing to the page.
        assertEquals("javascript:signReturnData(1,1,\"签到成功，获得5积分\")", lastJs(sign));
    }

    @Test
    public void exchangingACommodityPostsTheOrderAndReturnsOk() {
        MallSignActivity sign = openMall("13800000482");
        assertTrue(command(sign, "{\"functionName\":\"commodityDetail\",\"parameters\":{\"commodityId\":\"g7\"}}"));
        MallCommodityDetailActivity detail = start(MallCommodityDetailActivity.class, nextStarted(sign));
        // The detail page is opened with page=commodityDetail and the commodity id as its
        // fragment; lastJs is the failure message.
        assertTrue(lastJs(detail), lastJs(detail).contains("page=commodityDetail") && lastJs(detail).contains("#g7"));
        command(detail, "{\"functionName\":\"clickAvailable\"}");
        final MallExchangeCommodityActivity form = start(MallExchangeCommodityActivity.class, nextStarted(detail));
        findText(form.getWindow().getDecorView(), "提交").performClick();
        // The 提交 button posts nothing itself; it asks the page to run submitForm, and the page
        // replies with an addOrder command.
        assertEquals("javascript:submitForm()", lastJs(form));
        // the page's form answers with its filled fields; a commodity the mall doesn't sell is refused
        addOrder(form, "g0", 1);
        assertTrue(waitFor(() -> "商品不存在".equals(toast())));
        addOrder(form, "g7", 2);
        // A successful order finishes the form with RESULT_OK.
        assertTrue(waitFor(form::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        Map<String, String> order = AppTestRunner.BACKEND.lastRequest("/api/mall/orderAdd.do");
        // The name and address were sent percent-encoded by addOrder and arrive decoded.
        assertEquals("王五", order.get("customerName"));
        assertEquals("和平路1号", order.get("customerAddress"));
        assertEquals("2", order.get("commodityNum"));
        // two at 30 points took 60 of the 100: two more are above the 40 left
        command(detail, "{\"functionName\":\"clickAvailable\"}");
        MallExchangeCommodityActivity again = start(MallExchangeCommodityActivity.class, nextStarted(detail));
        addOrder(again, "g7", 2);
        assertTrue(waitFor(() -> "你的积分不够".equals(toast())));
        // A refused order leaves the form open so it can be changed.
        assertFalse(again.isFinishing());
    }

    static void addOrder(Activity form, String commodityId, int commodityNum) {
        // The JSON is built by hand: text fields are percent-encoded with Uri.encode, and
        // commodityNum stays a bare number.
        command(form, "{\"functionName\":\"addOrder\",\"parameters\":{\"customerName\":\"" + Uri.encode("王五")
                + "\",\"customerMobile\":\"13800000482\",\"customerAddress\":\"" + Uri.encode("和平路1号")
                + "\",\"commodityId\":\"" + commodityId + "\",\"commodityNum\":" + commodityNum + "}}");
    }

    @Test
    public void buyingPointsAsksForTheChosenPackageOnly() {
        MallSignActivity sign = openMall("13800000483");
        command(sign, "{\"functionName\":\"goCharge\"}");
        final MallBuyPointActivity buy = start(MallBuyPointActivity.class, nextStarted(sign));
        View topUp = findText(buy.getWindow().getDecorView(), "充值");
        topUp.performClick();
        // no package chosen yet: nothing is asked
        assertNull(AppTestRunner.BACKEND.lastRequest("/api/mall/payForMappingId.do"));
        // The charge command stores the chosen package, which the next top-up click sends.
        command(buy, "{\"functionName\":\"charge\",\"parameters\":{\"mappingId\":\"m100\"}}");
        topUp.performClick();
        assertTrue(waitFor(() -> AppTestRunner.BACKEND.lastRequest("/api/mall/payForMappingId.do") != null));
        assertEquals("m100", AppTestRunner.BACKEND.lastRequest("/api/mall/payForMappingId.do").get("mappingId"));
        // The progress dialog field is cleared once the request has been handled.
        assertTrue(waitFor(() -> buy.progressDialog == null));
        // An unpaid result keeps the buying page open.
        assertFalse(buy.isFinishing());
        // Alipay's stand-in answers unpaid, and the user is told; a paid order shows the new points
        assertTrue(waitFor(() -> "支付未完成".equals(toast())));
        // With this status, the next top-up is reported as paid and the points are shown.
        PayTask.resultStatus = "9000";
        topUp.performClick();
        assertTrue(waitFor(() -> "充值成功，获得100积分".equals(toast())));
    }

    @Test
    public void otherPagesOpenFromTheirCommandsAndUnknownOnesAreSwallowed() {
        MallSignActivity sign = openMall("13800000484");
        command(sign, "{\"functionName\":\"mall\"}");
        // Each command opens its own activity; mall opens the commodity list.
        assertEquals(MallCommodityListActivity.class.getName(), nextStarted(sign).getComponent().getClassName());
        command(sign, "{\"functionName\":\"pointsRecord\"}");
        Intent record = nextStarted(sign);
        assertEquals(MallSamplePageActivity.class.getName(), record.getComponent().getClassName());
        MallSamplePageActivity page = start(MallSamplePageActivity.class, record);
        // The sample page loads a plain http address, not a javascript: call.
        assertTrue(lastJs(page).startsWith("http"));
        // a command the app does not know, and a broken one, are consumed without opening anything
        assertTrue(command(sign, "{\"functionName\":\"dance\"}"));
        assertTrue(command(sign, "{oops"));
        assertNull(nextStarted(sign));
    }
}
