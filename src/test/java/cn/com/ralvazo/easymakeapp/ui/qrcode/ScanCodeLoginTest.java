/*
 * Drives the PC login through the app's real screens. scan() taps Mine's scan button, hands the
 * scanner a decoded QR result and starts the screen it launches. The tests then read the test
 * backend's state for the login's sign, which is the part of the code after its first colon. That
 * state reads waiting, confirmed with the user id, or cancelled. Each test first logs in with its
 * own number, and closeAll runs after each test.
 */
package cn.com.ralvazo.easymakeapp.ui.qrcode;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import cn.com.ralvazo.easymakeapp.AppTestRunner;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.mine.MineActivity;
import cn.com.ralvazo.easymakelibrary.user.UserCenter;

import static cn.com.ralvazo.easymakeapp.AppTests.closeAll;
import static cn.com.ralvazo.easymakeapp.AppTests.nextStarted;
import static cn.com.ralvazo.easymakeapp.AppTests.start;
import static cn.com.ralvazo.easymakeapp.AppTests.waitFor;
import static cn.com.ralvazo.easymakeapp.ui.mine.LoginTest.logIn;
import static cn.com.ralvazo.easymakeapp.ui.mine.MineTest.findText;
import static cn.com.ralvazo.easymakeapp.ui.mine.MineTest.openMine;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 22: log in on the PC site by scanning its QR code with Mine's scanner. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "h1600dp")
public class ScanCodeLoginTest {

    @After
    public void tearDown() {
        closeAll();
    }

    /** Mine's scan button, the camera reading the code, the screen the code opens. */
    static ScanCodeLoginActivity scan(String code) {
        MineActivity mine = openMine();
        assertTrue(mine.findViewById(R.id.mine_header_scan).isShown());
        mine.findViewById(R.id.mine_header_scan).performClick();
        final ScanActivity scanner = start(ScanActivity.class, nextStarted(mine));
        // Passes the scanner a QR_CODE result that holds only the code text, with null points and
        // a null image and a scale of 1, so no camera frame is needed.
        scanner.dealDecode(new Result(code, null, null, BarcodeFormat.QR_CODE), null, 1f);
        Intent[] next = new Intent[1];
        // The next screen may start after dealDecode returns, so it is polled. The one-slot array
        // lets the lambda keep the intent it found, because a lambda can only capture effectively
        // final locals.
        assertTrue(waitFor(() -> (next[0] = nextStarted(scanner)) != null));
        assertEquals(ScanCodeLoginActivity.class.getName(), next[0].getComponent().getClassName());
        return start(ScanCodeLoginActivity.class, next[0]);
    }

    @Test
    public void scanningThePcCodeAndConfirmingLogsThePcIn() {
        assertTrue(logIn("13800000051"));
        String code = AppTestRunner.BACKEND.newPcLogin();
        // For a code such as x:abc, the sign is abc. If there is no colon, indexOf gives -1 and
        // the whole code becomes the sign.
        String sign = code.substring(code.indexOf(':') + 1);
        ScanCodeLoginActivity login = scan(code);
        // Scanning alone leaves the backend waiting; only the confirm tap below changes it.
        assertEquals("waiting", AppTestRunner.BACKEND.pcLoginState(sign));
        assertTrue(waitFor(() -> login.mBtnConfirm.isShown()));
        assertTrue(login.findViewById(R.id.tv_login_title).isShown());
        // with no network the tap does nothing, and the button takes a tap again once it is back
        ConnectivityManager cm = (ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // Setting the shadow's active network to null makes the activity see no connection. The
        // saved info is put back two lines later.
        shadowOf(cm).setActiveNetworkInfo(null);
        login.mBtnConfirm.performClick();
        // Still enabled shows that the offline tap was refused without locking the button.
        assertTrue(login.mBtnConfirm.isEnabled());
        shadowOf(cm).setActiveNetworkInfo(network);
        login.mBtnConfirm.performClick();
        assertTrue(waitFor(login::isFinishing));
        // The confirmed state carries the id of the user who logged in above.
        assertEquals("confirmed:" + UserCenter.getUser().getUserId(), AppTestRunner.BACKEND.pcLoginState(sign));

        // the same code again is used up
        ScanCodeLoginActivity again = scan(code);
        TextView subTitle = again.findViewById(R.id.tv_login_sub_title);
        // The subtitle is polled because its text may be set after start returns.
        assertTrue(waitFor(() -> "请返回电脑重新扫描".equals(subTitle.getText().toString())));
        assertEquals("重新扫描", again.mBtnConfirm.getText().toString());
    }

    @Test
    public void goingBackCancelsThePcLogin() {
        assertTrue(logIn("13800000052"));
        String code = AppTestRunner.BACKEND.newPcLogin();
        ScanCodeLoginActivity login = scan(code);
        findText(login.getWindow().getDecorView(), "返回").performClick();
        // The sign is cut from the code as in the first test. The backend state is polled until it
        // reads cancelled.
        assertTrue(waitFor(() -> "cancelled".equals(AppTestRunner.BACKEND.pcLoginState(code.substring(code.indexOf(':') + 1)))));
    }
}
