/*
 * Login helpers shared with the other tests, together with tests of LoginActivity. openLogin first
 * makes sure the current user is anonymous, then reaches the login screen from the home avatar
 * through MineActivity. logIn fills in the phone, the captcha code read back from the backend stub
 * and the SMS code the stub recorded. It then ticks cb_secret and taps login. captcha waits until
 * the image request tied to this screen's requestId has been answered, so a code from an older
 * image is never typed.
 */
package cn.com.ralvazo.easymakeapp.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import cn.com.ralvazo.easymakeapp.AppTestRunner;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.MainActivity;
import cn.com.ralvazo.easymakelibrary.user.UserCenter;

import static cn.com.ralvazo.easymakeapp.AppTests.closeAll;
import static cn.com.ralvazo.easymakeapp.AppTests.nextStarted;
import static cn.com.ralvazo.easymakeapp.AppTests.start;
import static cn.com.ralvazo.easymakeapp.AppTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 15: log in with the phone, the image captcha and the SMS code. */
@RunWith(AppTestRunner.class)
public class LoginTest {

    /**
     * Path of the image captcha request; its model parameter is matched against the screen's
     * requestId.
     */
    private static final String CAPTCHA = "/mi/r/ec3_mi_api/MiApiAction!getSendSmsImageVerify.do";

    @After
    public void tearDown() {
        closeAll();
    }

    /** The home avatar opens Mine, whose head asks an anonymous user to log in. */
    public static LoginActivity openLogin() {
        MainActivity main = start(MainActivity.class, null);
        // the user of an earlier test stays in the process, and the start may load it again after a logout
        assertTrue(waitFor(() -> {
            if (UserCenter.isRealUser()) {
                UserCenter.logout();
            }
            return UserCenter.getUser() != null && !UserCenter.isRealUser();
        }));
        main.findViewById(R.id.iv_avatar).performClick();
        MineActivity mine = start(MineActivity.class, nextStarted(main));
        // For an anonymous user the header icon opens the login screen; the class is checked
        // before it is started.
        mine.findViewById(R.id.mine_header_icon).performClick();
        Intent login = nextStarted(mine);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        return start(LoginActivity.class, login);
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Logs the phone in from the start, the way a user does; true once logged in. */
    public static boolean logIn(String phone) {
        final LoginActivity login = openLogin();
        type(login, R.id.et_phone, phone);
        // Waits for the captcha image before reading its code.
        type(login, R.id.et_image_code, captcha(login));
        login.findViewById(R.id.btn_send_code).performClick();
        // The stub holds an SMS code for the phone only after it has received the send request for
        // that phone.
        assertTrue(waitFor(() -> AppTestRunner.BACKEND.lastSmsCode(phone) != null));
        type(login, R.id.et_code, AppTestRunner.BACKEND.lastSmsCode(phone));
        login.findViewById(R.id.cb_secret).performClick();
        login.binding.btnLogin.performClick();
        // True only if the screen finishes with RESULT_OK; when waitFor fails, the result code is
        // not read.
        return waitFor(login::isFinishing) && shadowOf(login).getResultCode() == Activity.RESULT_OK;
    }

    @Test
    public void logsInWithImageCodeAndSmsCode() {
        assertTrue(logIn("13800000001"));
        assertTrue(UserCenter.isRealUser());
        assertTrue(waitFor(() -> "登录成功".equals(toast())));
    }

    @Test
    public void emptyPhoneIsRefusedBeforeAnyRequest() {
        LoginActivity login = openLogin();
        login.findViewById(R.id.btn_send_code).performClick();
        assertEquals("手机号不能为空", toast());
        // The send button stays enabled, so no countdown started.
        assertTrue(login.binding.btnSendCode.isEnabled());
        login.binding.btnLogin.performClick();
        assertEquals("手机号不能为空", toast());
        assertFalse(login.isFinishing());
    }

    @Test
    public void wrongImageCodeSendsNoSmsAndWrongSmsCodeLogsNobodyIn() {
        final String phone = "13800000002";
        final LoginActivity login = openLogin();
        type(login, R.id.et_phone, phone);
        String captcha = captcha(login);
        // The wrong code always differs from the real one: a real 0000 gets 1111, and any other
        // code gets 0000.
        type(login, R.id.et_image_code, captcha.equals("0000") ? "1111" : "0000");
        login.findViewById(R.id.btn_send_code).performClick();
        // After the refusal the send button is enabled again, and the stub holds no SMS code for
        // this phone.
        assertTrue(waitFor(() -> login.binding.btnSendCode.isEnabled()));
        assertNull(AppTestRunner.BACKEND.lastSmsCode(phone));
        // a new image, a new code
        login.findViewById(R.id.iv_image_verify).performClick();
        type(login, R.id.et_image_code, captcha(login));
        login.findViewById(R.id.btn_send_code).performClick();
        assertTrue(waitFor(() -> AppTestRunner.BACKEND.lastSmsCode(phone) != null));
        String code = AppTestRunner.BACKEND.lastSmsCode(phone);
        // The same trick as for the captcha: 000000 turns into 111111, anything else into 000000.
        type(login, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        login.findViewById(R.id.cb_secret).performClick();
        login.binding.btnLogin.performClick();
        // The login button being enabled again marks the end of the failed attempt.
        assertTrue(waitFor(() -> login.binding.btnLogin.isEnabled()));
        assertFalse(login.isFinishing());
        assertFalse(UserCenter.isRealUser());
    }

    /** The code of the captcha the screen shows, once its image came. */
    static String captcha(LoginActivity login) {
        // The screen's getVerifyImage field being null is taken as no image load in flight. The
        // last captcha request must also belong to this screen's requestId.
        assertTrue(waitFor(() -> login.getVerifyImage == null && AppTestRunner.BACKEND.lastRequest(CAPTCHA) != null
                && login.requestId.equals(AppTestRunner.BACKEND.lastRequest(CAPTCHA).get("model"))));
        return AppTestRunner.BACKEND.lastCaptchaCode();
    }

    /** The text of the last toast (the app's toasts have their own view). */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // Returns null when no toast has shown yet; it reads tv_toast_message from the toast's
        // custom view.
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.tv_toast_message)).getText().toString();
    }
}
