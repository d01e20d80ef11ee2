/*
 * Tests the JavaScript bridge of an article screen by playing the page's part. openPage opens an
 * article, waits for the WebView's first load and takes the object registered as mntwebkit; each
 * test then calls postMessage with JSON text carrying a cmd number, sometimes an action, a uuid
 * and data. Results are read in three places: the javascript: URLs the app loads back into the
 * WebView (read through lastJs), the activities started from the article screen, and the requests
 * the backend stub recorded. The fields detail and web are filled by openPage, so it must run
 * before lastJs or any check.
 */
package cn.com.ralvazo.easymakeapp.webview.command;

import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import cn.com.ralvazo.easymakeapp.AppTestRunner;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.SimpleWebViewActivity;
import cn.com.ralvazo.easymakeapp.ui.ViewImagesActivity;
import cn.com.ralvazo.easymakeapp.ui.jinyun.JinYunDetailActivity;
import cn.com.ralvazo.easymakeapp.ui.newsdetail.NormalNewsDetailActivity;
import cn.com.ralvazo.easymakeapp.ui.service.IllegalFundRaisingActivity;
import cn.com.ralvazo.widget.tools.ViewKits;

import static cn.com.ralvazo.easymakeapp.AppTests.closeAll;
import static cn.com.ralvazo.easymakeapp.AppTests.nextStarted;
import static cn.com.ralvazo.easymakeapp.AppTests.waitFor;
import static cn.com.ralvazo.easymakeapp.ui.newsdetail.NewsDetailTest.openNews;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 49: an article page talking to the app through its `mntwebkit` object. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "h1600dp")
public class JSBridgeTest {

    @After
    public void tearDown() {
        closeAll();
    }

    /**
     * Set by openPage and read by lastJs and the tests.
     */
    NormalNewsDetailActivity detail;
    WebView web;

    /** Opens an article and waits for its page; returns what the page posts through the bridge to. */
    MNTJSInterface openPage() {
        detail = openNews("冬季供暖全面启动", NormalNewsDetailActivity.class);
        web = detail.findViewById(R.id.webview);
        // The bridge object is taken only after a first load, which also gives lastJs a URL that
        // is not null to test.
        assertTrue(waitFor(() -> shadowOf(web).getLastLoadedUrl() != null));
        return (MNTJSInterface) shadowOf(web).getJavascriptInterface("mntwebkit");
    }

    String lastJs() {
        // The wait is not asserted and ends as soon as the last loaded URL is any javascript: URL;
        // if none comes, the current URL is returned and the caller's assertEquals fails on it.
        waitFor(() -> shadowOf(web).getLastLoadedUrl().startsWith("javascript:"));
        return shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void pageRegistersAndOpensNativeScreens() {
        MNTJSInterface bridge = openPage();
        // cmd 0 registers the page; the app answers by calling Interact.response with the
        // message's uuid and an empty JSON object.
        bridge.postMessage("{\"cmd\":0,\"location\":2,\"uuid\":\"u1\"}");
        assertEquals("javascript:Interact.response(\"u1\",\"{}\")", lastJs());

        // cmd 2 with action 0 opens the detail screen for the given jinYunId and is also answered,
        // here with uuid u2.
        bridge.postMessage("{\"cmd\":2,\"action\":0,\"uuid\":\"u2\",\"data\":{\"jinYunId\":\"1041\"}}");
        Intent jinyun = nextStarted(detail);
        assertEquals(JinYunDetailActivity.class.getName(), jinyun.getComponent().getClassName());
        assertEquals("javascript:Interact.response(\"u2\",\"{}\")", lastJs());

        // Action 7 opens a news screen, and the newsId from data, 9001, is passed on as the newsId
        // extra.
        bridge.postMessage("{\"cmd\":2,\"action\":7,\"uuid\":\"u3\",\"data\":{\"newsId\":\"9001\",\"newsType\":\"10000\"}}");
        Intent news = nextStarted(detail);
        assertEquals("9001", news.getStringExtra("newsId"));

        // imgs is a JSON array written as a string inside data; the viewer gets its two URLs as a
        // list extra in the same order.
        bridge.postMessage("{\"cmd\":4,\"uuid\":\"u4\",\"data\":{\"imgs\":\"[\\\"http://a/1.png\\\",\\\"http://a/2.png\\\"]\",\"idx\":1}}");
        Intent images = nextStarted(detail);
        assertEquals(ViewImagesActivity.class.getName(), images.getComponent().getClassName());
        assertEquals(Arrays.asList("http://a/1.png", "http://a/2.png"), images.getStringArrayListExtra("imgs"));
    }

    @Test
    public void followAndChecksumReachTheServerAndThePage() {
        MNTJSInterface bridge = openPage();
        // The follow request (attention true) is answered at once, while the server call runs in
        // the background, hence the wait for the recorded addDelMyCategory request whose
        // categoryId holds 1042.
        bridge.postMessage("{\"cmd\":1,\"uuid\":\"f1\",\"data\":{\"jinYunId\":\"1042\",\"attention\":true}}");
        assertEquals("javascript:Interact.response(\"f1\",\"{}\")", lastJs());
        assertTrue(waitFor(() -> AppTestRunner.BACKEND.lastRequest("/mi/r/ec3_mi_api/MiApiAction!addDelMyCategory.do") != null));
        assertTrue(AppTestRunner.BACKEND.lastRequest("/mi/r/ec3_mi_api/MiApiAction!addDelMyCategory.do").get("categoryId").contains("1042"));

        bridge.postMessage("{\"cmd\":101,\"uuid\":\"c1\",\"data\":{\"page\":\"2\"}}");
        String js = lastJs();
        // Only the start of the cmd 101 answer and the word page are checked; the full URL is the
        // assertion message if it fails.
        assertTrue(js, js.startsWith("javascript:Interact.response(\"c1\",\"{") && js.contains("page"));
    }

    @Test
    public void pageLinksPraiseResizeAndErrorReachTheApp() {
        MNTJSInterface bridge = openPage();
        bridge.postMessage("{\"cmd\":3,\"uuid\":\"s1\",\"data\":{\"title\":\"满意度\",\"url\":\"http://satisfy.example/\"}}");
        assertEquals(SimpleWebViewActivity.class.getName(), nextStarted(detail).getComponent().getClassName());
        // cmd 5 (a request for the app to forward) opens its page the same way
        bridge.postMessage("{\"cmd\":5,\"uuid\":\"s2\",\"data\":{\"title\":\"转发\",\"url\":\"http://forward.example/\"}}");
        assertEquals(SimpleWebViewActivity.class.getName(), nextStarted(detail).getComponent().getClassName());

        // a web assembly whose link is an action: the native screen, not a web page
        String data = Base64.encodeToString("{\"serviceId\":\"ffjz\"}".getBytes(), Base64.NO_WRAP);
        // The data parameter is Base64 without line breaks, then URI-encoded, because Base64
        // output can contain characters that have a meaning in a query; the action politics.ffjz
        // opens IllegalFundRaisingActivity.
        bridge.postMessage("{\"cmd\":7,\"uuid\":\"w1\",\"data\":{\"url\":\"http://ffjz.example/?action=politics.ffjz&data=" + Uri.encode(data) + "\"}}");
        assertEquals(IllegalFundRaisingActivity.class.getName(), nextStarted(detail).getComponent().getClassName());

        bridge.postMessage("{\"cmd\":8,\"action\":1,\"uuid\":\"p1\",\"data\":{\"discussid\":\"m1\",\"isthumb\":\"1\"}}");
        assertTrue(waitFor(() -> shadowOf(web).getLastLoadedUrl().startsWith("javascript:discussthumb(")));
        // A praise message (cmd 8, action 1) calls discussthumb in the page with the uuid, the
        // discussid and 1, and sends the discussid to praiseComment as commentId.
        assertEquals("javascript:discussthumb(\"p1\",\"m1\",1)", shadowOf(web).getLastLoadedUrl());
        assertEquals("m1", AppTestRunner.BACKEND.lastRequest("/mi/r/ec3_mi_api/MiApiAction!praiseComment.do").get("commentId"));

        bridge.postMessage("{\"cmd\":100,\"data\":{\"height\":300}}");
        ShadowLooper.idleMainLooper();
        // The height from cmd 100 is in dp and is converted to pixels through dip2Px; the looper
        // is run first so the posted layout change has happened.
        assertEquals(ViewKits.dip2Px(detail, 300), web.getLayoutParams().height);

        // the page reports an error: the screen hides it behind its load-error view
        bridge.postMessage("{\"cmd\":102,\"data\":\"script error\"}");
        // INVISIBLE, not GONE, is the state the screen gives the WebView on a reported error.
        assertTrue(waitFor(() -> web.getVisibility() == View.INVISIBLE));
    }

    @Test
    public void unknownOrBrokenMessagesAreIgnored() {
        MNTJSInterface bridge = openPage();
        // Kept so the test can show that none of the following messages makes the app load another
        // URL.
        String before = shadowOf(web).getLastLoadedUrl();
        bridge.postMessage("{\"cmd\":55,\"uuid\":\"x\"}");
        // cmd 6, the page's answer to a call of the app, is only logged
        bridge.postMessage("{\"cmd\":6,\"uuid\":\"r\",\"data\":\"ok\"}");
        bridge.postMessage("not json");
        bridge.postMessage("{\"uuid\":\"no cmd\"}");
        ShadowLooper.idleMainLooper();
        // An unknown cmd, an answer message, text that is not JSON and a message with no cmd each
        // leave the WebView's last URL unchanged and start no activity.
        assertEquals(before, shadowOf(web).getLastLoadedUrl());
        assertNull(nextStarted(detail));
    }
}
