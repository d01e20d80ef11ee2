package cn.com.ralvazo.easymakelibrary.user;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import cn.com.ralvazo.easymakeapp.AppTestRunner;
import cn.com.ralvazo.easymakeapp.AppTests;

import static cn.com.ralvazo.easymakeapp.AppTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The app's user: registered anonymously on the first start, the same user after a restart. */
@RunWith(AppTestRunner.class)
public class UserManagerTest {
    static final String REGISTER = "/mi/r/ec3_mi_api/MiApiAction!autoRegister.do";
    static final String REFRESH = "/mi/r/ec3_mi_api/MiApiAction!refreshToken.do";

    @After
    public void tearDown() {
        AppTests.closeAll();
    }

    @Test
    public void aNewUserIsRegisteredAndKeptAcrossARestart() {
        // this backend knows no user: the app's start ends with an anonymous registration
        assertTrue(waitFor(() -> AppTestRunner.BACKEND.lastRequest(REGISTER) != null && UserCenter.getApiToken() != null
                && UserManager.instance().user() != null));
        final String token = UserCenter.getApiToken();
        final String userId = UserManager.instance().user().getUserId();
        Map<String, String> registered = AppTestRunner.BACKEND.lastRequest(REGISTER);

        // a new process: a fresh manager reads the stored user and only refreshes its token
        final UserManager restarted = new UserManager();
        restarted.init(RuntimeEnvironment.getApplication(), new OnUserChangeListener() {
            @Override
            public void onChangeUser(User user) {
            }

            @Override
            public void onUserRefresh(User user) {
            }
        });
        assertTrue(waitFor(() -> AppTestRunner.BACKEND.lastRequest(REFRESH) != null
                && token.equals(AppTestRunner.BACKEND.lastRequest(REFRESH).get("token"))));
        assertEquals(userId, restarted.user().getUserId());
        assertEquals(registered.get("nonce"), AppTestRunner.BACKEND.lastRequest(REGISTER).get("nonce"));
    }
}
