/*
 * Drives the operation bar of an ordinary article: like, collect and uncollect, and the share
 * sheet. openArticle waits until the detail screen holds its news item. lastDo checks that the
 * backend's last newsDo request named item 9004 with the given object and operation types, which
 * ties each tap to the request it sent. The share test tries three targets in turn and expects a
 * not-installed toast for the first two. It then waits for the share's score request and reward
 * dialog, and finally checks that closing the article removes it from ShareKits' delegate map.
 */
package cn.com.ralvazo.easymakeapp.ui.newsdetail;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import cn.com.ralvazo.easymakeapp.AppTestRunner;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.share.ShareKits;

import static cn.com.ralvazo.easymakeapp.AppTests.closeAll;
import static cn.com.ralvazo.easymakeapp.AppTests.fetch;
import static cn.com.ralvazo.easymakeapp.AppTests.waitFor;
import static cn.com.ralvazo.easymakeapp.ui.home.NewsListTest.texts;
import static cn.com.ralvazo.easymakeapp.ui.newsdetail.NewsDetailTest.openNews;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 9-10: like, collect and uncollect a news item; share it, and the points after a share. */
@RunWith(AppTestRunner.class)
public class OperationBarTest {
    /**
     * The endpoint for like and collect actions; the one below awards points.
     */
    static final String DO = "/mi/r/ec3_mi_api/MiApiAction!newsDo.do";
    static final String SCORE = "/mi/r/ec3_mi_api/MiApiAction!addScore.do";

    @After
    public void tearDown() {
        closeAll();
    }

    static NormalNewsDetailActivity openArticle() {
        final NormalNewsDetailActivity detail = openNews("冬季供暖全面启动", NormalNewsDetailActivity.class);
        // mNews is set once the item has loaded, and only then does the bar reflect its like and
        // collect state.
        assertTrue(waitFor(() -> detail.mNews != null));
        return detail;
    }

    static boolean lastDo(String objType, String operType) {
        Map<String, String> last = AppTestRunner.BACKEND.lastRequest(DO);
        // The checks run in order, so no request at all simply gives false.
        return last != null && "9004".equals(last.get("newsId")) && objType.equals(last.get("objType")) && operType.equals(last.get("operType"));
    }

    @Test
    public void likeOnceThenCollectAndUncollect() {
        final NormalNewsDetailActivity detail = openArticle();
        final View like = detail.findViewById(R.id.iv_like);
        like.performClick();
        // A like disables its button, so an item can be liked only once; the request sends
        // operType 1.
        assertTrue(waitFor(() -> !like.isEnabled()));
        assertTrue(lastDo("praise", "1"));

        final View collect = detail.findViewById(R.id.iv_collection);
        // The item starts collected, so the first click sends collect with operType 0 and the
        // second sends operType 1.
        assertTrue(collect.isSelected());
        collect.performClick();
        assertTrue(waitFor(() -> !collect.isSelected()));
        assertTrue(lastDo("collect", "0"));
        collect.performClick();
        assertTrue(waitFor(collect::isSelected));
        assertTrue(lastDo("collect", "1"));
    }

    @Test
    public void shareToWeiboEarnsPointsWhereWeChatIsNotInstalled() throws Exception {
        final NormalNewsDetailActivity detail = openArticle();
        // reading the item earns its points first
        assertTrue(waitFor(() -> AppTestRunner.BACKEND.lastRequest(SCORE) != null));
        assertEquals("9004", AppTestRunner.BACKEND.lastRequest(SCORE).get("newsId"));
        for (int target : new int[]{R.id.icon_share_wx, R.id.icon_share_qyq, R.id.icon_share_sina}) {
            // Draining the main looper before each round lets work posted by the previous round
            // finish before the share button is tapped again.
            ShadowLooper.idleMainLooper();
            detail.findViewById(R.id.iv_share).performClick();
            Dialog sheet = ShadowDialog.getLatestDialog();
            assertTrue(sheet.isShowing());
            assertTrue(sheet.findViewById(target).isShown());
            sheet.findViewById(target).performClick();
            // Every target closes the sheet when tapped, whether or not its app is present.
            assertFalse(sheet.isShowing());
            if (target != R.id.icon_share_sina) {
                assertTrue(texts(ShadowToast.getLatestToast().getView()).contains("未检测到该应用"));
            }
        }
        // Weibo sends the post and tells the article, which asks for the points and shows them
        assertTrue(waitFor(() -> AppTestRunner.BACKEND.lastRequest(SCORE) != null && ShadowDialog.getLatestDialog().findViewById(R.id.score_web) != null));
        // newsId "shared" marks the share's score request, unlike the reading award that carried
        // 9004.
        assertEquals("shared", AppTestRunner.BACKEND.lastRequest(SCORE).get("newsId"));
        WebView score = ShadowDialog.getLatestDialog().findViewById(R.id.score_web);
        // the reward page: the share's points and the user's new total (100 to start, 2 for reading, 5 for sharing)
        assertTrue(new String(fetch(shadowOf(score).getLastLoadedUrl()), "UTF-8").contains("获得5积分，现有107积分"));
        // closed, the article leaves no share delegate holding it
        closeAll();
        // The map is keyed by the activity, so after closeAll the article must no longer be a key.
        assertFalse(ShareKits.wbDelegateMap.containsKey(detail));
    }
}
