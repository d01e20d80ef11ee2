/*
 * Opens news items from a home channel's list and checks the screen each kind of item starts.
 * tapRow scrolls the list position by position until a row shows the wanted title, clickable finds
 * the innermost tappable view holding that text, and openNews asserts that the started intent
 * names the expected screen before launching it. The tests check an article's page and its URL
 * parameters, the screen and newsId of every content type, a video item's related list, and saving
 * a photo-set picture from its long-press menu.
 */
package cn.com.ralvazo.easymakeapp.ui.newsdetail;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.webkit.WebView;

import android.Manifest;
import android.app.Dialog;
import android.os.Environment;
import android.support.v4.view.ViewPager;

import org.junit.After;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;

import cn.com.ralvazo.easymakeapp.AppTestRunner;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.MainActivity;
import cn.com.ralvazo.easymakeapp.ui.home.NewsListTest;
import cn.com.ralvazo.easymakeapp.ui.mine.LoginTest;
import cn.com.ralvazo.easymakeapp.ui.newsdetail.hudong.HudongNewsActivity;

import static cn.com.ralvazo.easymakeapp.AppTests.closeAll;
import static cn.com.ralvazo.easymakeapp.AppTests.fetch;
import static cn.com.ralvazo.easymakeapp.AppTests.nextStarted;
import static cn.com.ralvazo.easymakeapp.AppTests.start;
import static cn.com.ralvazo.easymakeapp.AppTests.waitFor;
import static cn.com.ralvazo.easymakeapp.ui.home.NewsListTest.openChannel;
import static cn.com.ralvazo.easymakeapp.ui.home.NewsListTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 8: reading a news item, each type on its own detail screen, opened from a channel's list. */
@RunWith(AppTestRunner.class)
public class NewsDetailTest {
    /**
     * The related-news endpoint; its last request carries the newsId the video screen asked about.
     */
    static final String RELATED = "/mi/r/ec3_mi_api/MiApiAction!relateNews.do";

    @After
    public void tearDown() {
        closeAll();
    }

    /**
     * Taps the home list's row with that title and answers the screen it started; the list is
     * looked up at each step (a late channel refresh rebuilds the home pages).
     */
    static Intent tapRow(RecyclerView shown, String title) {
        // The list lives in MainActivity, so its context is that activity, which nextStarted is
        // later asked about.
        final MainActivity main = (MainActivity) shown.getContext();
        for (int pos = 0; pos < shown.getAdapter().getItemCount(); pos++) {
            final int p = pos;
            // The one-slot array lets the lambda hand out the list it found. Each pass looks the
            // list up again, scrolls to position p and waits until that position has a bound
            // holder. The wait's result is not asserted, so a position that never binds just gives
            // a null holder and is skipped.
            final RecyclerView[] list = new RecyclerView[1];
            waitFor(() -> {
                list[0] = (RecyclerView) NewsListTest.findList(main);
                if (list[0] != null) {
                    list[0].scrollToPosition(p);
                }
                return list[0] != null && list[0].findViewHolderForAdapterPosition(p) != null;
            });
            RecyclerView.ViewHolder holder = list[0].findViewHolderForAdapterPosition(pos);
            if (holder != null && texts(holder.itemView).contains(title)) {
                // The tap goes to the innermost tappable view with the title, and the intent it
                // started is returned.
                clickable(holder.itemView, title).performClick();
                return nextStarted(main);
            }
        }
        throw new AssertionError("no row " + title);
    }

    /** The innermost view under the given one that reacts to a tap and shows the text. */
    public static View clickable(View view, String text) {
        // The search is depth first. It descends into the first child whose text includes the
        // wanted text and that has a tappable view under it, and otherwise falls back to this view
        // if it has a listener. For example, a row container with a listener whose title TextView
        // has none yields the container.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                if (texts(child).contains(text) && clickable(child, text) != null) {
                    return clickable(child, text);
                }
            }
        }
        return view.hasOnClickListeners() ? view : null;
    }

    /** The detail screen of the list's row with that title, started as the tap asks. */
    public static <T extends Activity> T openNews(String title, Class<T> screen) {
        // Channel 1's list holds every item the tests open by title.
        RecyclerView list = openChannel(1);
        Intent intent = tapRow(list, title);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return start(screen, intent);
    }

    @Test
    public void articleLoadsItsPageWithTheAppsParameters() throws Exception {
        NormalNewsDetailActivity detail = openNews("冬季供暖全面启动", NormalNewsDetailActivity.class);
        final WebView web = detail.findViewById(R.id.webview);
        // The first URL loaded may come before the app's parameters are added, so the wait lasts
        // until api_token= appears.
        assertTrue(waitFor(() -> shadowOf(web).getLastLoadedUrl() != null && shadowOf(web).getLastLoadedUrl().contains("api_token=")));
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("http://"));
        // the page the web view loads is the article itself
        assertTrue(new String(fetch(shadowOf(web).getLastLoadedUrl()), "UTF-8").contains("冬季供暖全面启动。"));
    }

    @Test
    public void eachTypeOpensItsOwnScreen() {
        RecyclerView list = openChannel(1);
        // Each entry gives a row title, the screen class its tap must start and the newsId the
        // intent must carry.
        Object[][] types = {
                {"外链：区政务服务网", UrlNewsActivity.class, "9009"},
                {"图集：冬日公园", ImagesNewsActivity.class, "9010"},
                {"视频：地铁试运行", VideoNewsDetailActivity.class, "9011"},
                {"音频：早间新闻", AudioNewsActivity.class, "9012"},
                {"互动：区长在线", HudongNewsActivity.class, "9013"},
                {"专题：文明城市创建", TopicNewsDetailActivity.class, "9006"},
        };
        for (Object[] type : types) {
            Intent intent = tapRow(list, (String) type[0]);
            assertEquals((String) type[0], ((Class<?>) type[1]).getName(), intent.getComponent().getClassName());
            assertEquals(type[2], intent.getStringExtra("newsId"));
            // Each screen must start from its intent without finishing at once.
            Activity screen = start((Class<? extends Activity>) type[1], intent);
            assertFalse((String) type[0], screen.isFinishing());
        }
    }

    @Test
    public void videoNewsListsRelatedNews() {
        VideoNewsDetailActivity video = openNews("视频：地铁试运行", VideoNewsDetailActivity.class);
        final RecyclerView related = video.findViewById(R.id.rv);
        // The wait needs both the related request and more than one adapter item before the item
        // texts are read.
        assertTrue(waitFor(() -> AppTestRunner.BACKEND.lastRequest(RELATED) != null && related.getAdapter().getItemCount() > 1));
        assertEquals("9011", AppTestRunner.BACKEND.lastRequest(RELATED).get("newsId"));
        // the description is the item's text as it reads
        assertTrue(texts(related).contains("视频：地铁试运行。") && !texts(related).contains("<p>"));
        // the description takes the list's width
        assertEquals(related.getWidth(), related.getChildAt(0).getWidth());
    }

    @Test
    public void photoSetSavesAPhotoByLongPress() {
        // The permission is granted before the screen opens because saving writes to external
        // storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ImagesNewsActivity images = openNews("图集：冬日公园", ImagesNewsActivity.class);
        final ViewPager pager = images.findViewById(R.id.viewpager);
        // FIT_CENTER on the first page's image marks it as set up, so the long press reaches a
        // ready view.
        assertTrue(waitFor(() -> pager.getChildCount() > 0 && ((ImageView) pager.getChildAt(0)).getScaleType() == ImageView.ScaleType.FIT_CENTER));
        assertTrue(pager.getChildAt(0).performLongClick());
        Dialog menu = ShadowDialog.getLatestDialog();
        clickable(menu.getWindow().getDecorView(), "保存图片").performClick();
        String toast = LoginTest.toast();
        assertTrue(toast, toast.startsWith("图片已保存到"));
        // Everything after the toast's prefix is the saved path; for example,
        // "图片已保存到/x/JinCloud/a.jpg" gives /x/JinCloud/a.jpg. That file must exist in the public
        // JinCloud directory.
        File saved = new File(toast.substring("图片已保存到".length()));
        assertTrue(saved.getPath(), saved.isFile());
        assertEquals(Environment.getExternalStoragePublicDirectory("JinCloud"), saved.getParentFile());
    }
}
