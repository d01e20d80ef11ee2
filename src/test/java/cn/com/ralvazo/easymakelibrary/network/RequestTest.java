/*
 * Runs requests through BasicRequest's queue to the test backend and checks the results, both
 * successes and errors. Probe is a NeedCheckRequest whose path, host and token a test can choose,
 * falling back to the inherited ones where left null. queue enqueues a request with a callback
 * that records the response and the error, then blocks until that callback has run. The tests
 * cover a parsed success with its signing parameters, an HTTP error, a result-code error, a
 * refused connection with its retries, and the token refresh that follows code -2.
 */
package cn.com.ralvazo.easymakelibrary.network;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.net.ServerSocket;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import cn.com.ralvazo.easymakeapp.AppTestRunner;
import cn.com.ralvazo.easymakeapp.AppTests;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.protocol.EmptyResponse;
import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;
import cn.com.ralvazo.easymakelibrary.protocol.common.LauncherImageRequest;
import cn.com.ralvazo.easymakelibrary.protocol.common.LauncherImageResult;
import cn.com.ralvazo.easymakelibrary.protocol.user.CheckSmsCodeRequest;
import cn.com.ralvazo.easymakelibrary.user.UserCenter;

import static cn.com.ralvazo.easymakeapp.AppTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The request round trip every job rests on: BasicRequest through OkHttpImpl to the server and back, and its error paths. */
@RunWith(AppTestRunner.class)
public class RequestTest {
    /**
     * The refresh path; codeMinusTwoRefreshesTheUser compares the request recorded here before and
     * after the stale call.
     */
    static final String REFRESH = "/mi/r/ec3_mi_api/MiApiAction!refreshToken.do";

    /** A signed request to a path, host and token of the test's choosing, answered as an empty result. */
    static class Probe extends NeedCheckRequest<Probe, EmptyResponse> {
        /**
         * api is fixed when the Probe is built; host and token stay null unless a test sets them,
         * and then the inherited values are used.
         */
        final String api;
        String host;
        String token;

        Probe(String api) {
            this.api = api;
        }

        @Override
        protected String api() {
            return api;
        }

        @Override
        public String host() {
            return host != null ? host : super.host();
        }

        @Override
        protected String apiToken() {
            return token != null ? token : super.apiToken();
        }

        /**
         * Left empty so a Probe adds no parameters of its own to the request.
         */
        @Override
        protected void initParams(Map<String, String> params) {
        }
    }

    static <R extends BasicRequest, T> IError[] queue(R request, AtomicReference<T> response) {
        // One-element arrays let the callback lambda write results the enclosing method reads;
        // done also tells a finished call with a null error apart from one still running.
        final IError[] error = {null};
        final boolean[] done = {false};
        request.queue((RequestDoneCallback<R, T>) (r, t, e) -> {
            response.set(t);
            error[0] = e;
            done[0] = true;
        });
        // The wait is asserted, so a callback that never runs fails the test rather than giving a
        // null error.
        assertTrue(waitFor(() -> done[0]));
        return error;
    }

    @After
    public void tearDown() {
        AppTests.closeAll();
    }

    @Test
    public void aQueuedRequestReachesTheServerSignedAndComesBackParsed() {
        AtomicReference<LauncherImageResult.LauncherImageResponse> response = new AtomicReference<>();
        IError[] error = queue(new LauncherImageRequest(), response);
        assertNull(error[0]);
        // The stub's launcher image has a close timer of 3; platform and nonce in the recorded
        // form show the request was signed before sending.
        assertEquals(3, response.get().getResult().getData().getCloseTimer());
        Map<String, String> sent = AppTestRunner.BACKEND.lastRequest("/mi/r/ec3_mi_api/MiApiAction!launcherImage.do");
        assertEquals("Android", sent.get("platform"));
        assertNotNull(sent.get("nonce"));
    }

    @Test
    public void httpErrorsResultCodesAndRefusedConnectionsBecomeErrors() throws Exception {
        AtomicReference<EmptyResponse> none = new AtomicReference<>();
        // no such path: the HTTP status comes back as a service error
        IError error = queue(new Probe("r/ec3_mi_api/MiApiAction!noSuchCall.do"), none)[0];
        // For a path the server does not know, errorCode carries the HTTP status, 404, and no
        // response object is passed.
        assertEquals(404, error.errorCode());
        assertNull(none.get());

        // a result code other than 1 carries the server's message
        error = queue(new CheckSmsCodeRequest("13900000000", "000000"), new AtomicReference<>())[0];
        // A wrong SMS code makes the server send a result code other than 1, which becomes
        // errorType 3 with the server's message.
        assertEquals(3, error.errorType());
        assertEquals("验证码错误", error.errorMessage());

        // nothing listens: the connection is retried twice, then given up as a network error
        Probe refused = new Probe("r/ec3_mi_api/MiApiAction!launcherImage.do");
        // Binding port 0 gets a free port from the system; closing the socket at the end of the
        // try leaves that port with nothing listening, so the connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            refused.host = "http://127.0.0.1:" + socket.getLocalPort();
        }
        // Kept to show that a retry sends the request under a new requestId, while retryCount is
        // back at 0 once the request gives up.
        String firstId = refused.requestId();
        error = queue(refused, none)[0];
        assertEquals(1, error.errorType());
        assertEquals(0, ((BasicRequest) refused).retryCount);
        assertTrue(!firstId.equals(refused.requestId()));
    }

    @Test
    public void codeMinusTwoRefreshesTheUser() {
        // Waits for the app's start-up sign-in to settle: with no token yet it waits for a token,
        // and with a token but no refresh recorded it waits until autoRegister has been recorded.
        assertTrue(waitFor(() -> UserCenter.getApiToken() != null && AppTestRunner.BACKEND.lastRequest(REFRESH) == null
                ? AppTestRunner.BACKEND.lastRequest("/mi/r/ec3_mi_api/MiApiAction!autoRegister.do") != null
                : UserCenter.getApiToken() != null));
        // The latest refresh request before the stale call; it may be null.
        Map<String, String> before = AppTestRunner.BACKEND.lastRequest(REFRESH);
        Probe stale = new Probe("r/ec3_mi_api/MiApiAction!myInvicode.do");
        // A token the server does not know makes it answer with code -2.
        stale.token = "stale";
        assertEquals(-2, queue(stale, new AtomicReference<EmptyResponse>())[0].errorCode());
        assertTrue(waitFor(() -> {
            Map<String, String> after = AppTestRunner.BACKEND.lastRequest(REFRESH);
            // A refresh counts as new if none was recorded before, or if its nonce differs from
            // the earlier one, since each request carries its own nonce.
            return after != null && (before == null || !before.get("nonce").equals(after.get("nonce")));
        }));
    }
}
