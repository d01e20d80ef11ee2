package cn.com.ralvazo.easymakeapp.ui.home;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.net.ServerSocket;
import java.util.Map;

import com.chanven.lib.cptr.PtrFrameLayout;

import cn.com.ralvazo.easymakeapp.AppTestRunner;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.MainActivity;
import cn.com.ralvazo.easymakeapp.ui.newsdetail.ServiceDetailActivity;

import static cn.com.ralvazo.easymakeapp.AppTests.closeAll;
import static cn.com.ralvazo.easymakeapp.AppTests.nextStarted;
import static cn.com.ralvazo.easymakeapp.AppTests.start;
import static cn.com.ralvazo.easymakeapp.AppTests.tap;
import static cn.com.ralvazo.easymakeapp.AppTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** Jobs 6-7: a channel's news list (banner, pull to refresh, load more, cache), the recommended feed. */
@RunWith(AppTestRunner.class)
public class NewsListTest {
    static final String LIST = "/mi/r/ec3_mi_api/MiApiAction!newsListWithCategory.do";
    static final String UNLIKE = "/mi/r/ec3_mi_api/MiApiAction!unlikeNews.do";
    static final String GUIDE = "/mi/r/ec3_mi_api/MiApiAction!guideNewsList.do";

    @After
    public void tearDown() {
        closeAll();
    }

    /** The texts shown under the view, one string. */
    public static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        if (view instanceof TextView) {
            sb.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    /** MainActivity's home tab on the channel at that page, once its list shows rows. */
    public static RecyclerView openChannel(int page) {
        final MainActivity main = start(MainActivity.class, null);
        final ViewPager pager = main.findViewById(R.id.viewpager);
        assertTrue(waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > page));
        pager.setCurrentItem(page);
        final View[] list = new View[1];
        assertTrue(waitFor(() -> {
            list[0] = findList(main);
            return list[0] != null && ((RecyclerView) list[0]).getChildCount() > 0;
        }));
        return (RecyclerView) list[0];
    }

    /** The list of the home tab's page on screen. */
    public static View findList(MainActivity main) {
        for (Fragment f : ((HomeFragment) main.getSupportFragmentManager().findFragmentByTag("tab_首页"))
                .getChildFragmentManager().getFragments()) {
            if (f.getView() != null && f.getUserVisibleHint()) {
                View list = f.getView().findViewById(R.id.rv_news);
                return list != null ? list : f.getView().findViewById(R.id.rv_list);
            }
        }
        return null;
    }

    @Test
    public void headlineChannelShowsBannerRefreshesAndLoadsMoreToTheEnd() {
        RecyclerView list = openChannel(1);
        assertNotNull(list.findViewById(R.id.vp_banner));
        assertTrue(texts(list).contains("区政府召开年度工作会议"));
        // scrolled to the end, the rest of the channel loads after the last card shown; that page is empty
        // (scrolled again until it is asked: rows may show before the first page is in and allows loading more)
        assertTrue(waitFor(() -> {
            list.scrollBy(0, -1);
            list.scrollBy(0, 100000);
            Map<String, String> asked = AppTestRunner.BACKEND.lastRequest(LIST);
            return asked != null && "c7".equals(asked.get("keyword"));
        }));
        final Map<String, String> last = AppTestRunner.BACKEND.lastRequest(LIST);
        assertEquals("102", last.get("categoryId"));
        list.scrollBy(0, -100000);
        list.scrollBy(0, 100000);
        // the empty page ends paging: no page after it is asked for
        waitFor(() -> !last.get("keyword").equals(AppTestRunner.BACKEND.lastRequest(LIST).get("keyword")));
        assertEquals(last.get("keyword"), AppTestRunner.BACKEND.lastRequest(LIST).get("keyword"));
        // pull to refresh asks for the first page again
        final PtrFrameLayout ptr = (PtrFrameLayout) list.getParent();
        ptr.autoRefresh();
        assertTrue(waitFor(() -> AppTestRunner.BACKEND.lastRequest(LIST).get("keyword") == null && !ptr.isRefreshing()));
        list.scrollToPosition(0);
        assertTrue(waitFor(() -> texts(list).contains("区政府召开年度工作会议")));
    }

    /** MainActivity on the headline channel, once the service tile of that title has been tapped. */
    public static MainActivity tapServiceTile(String title) {
        RecyclerView list = openChannel(1);
        final MainActivity main = (MainActivity) list.getContext();
        final int[] ids = {R.id.layout_service1, R.id.layout_service2, R.id.layout_service3, R.id.layout_service4};
        final View[] tile = new View[1];
        assertTrue(waitFor(() -> {
            for (int id : ids) {
                View view = list.findViewById(id);
                if (view != null && title.contentEquals(((TextView) view.findViewById(R.id.tv_service_name)).getText())) {
                    tile[0] = view;
                }
            }
            // the row stands after the first news rows: scroll down to it, from the top again at the end
            if (tile[0] == null) {
                list.scrollBy(0, list.canScrollVertically(1) ? 100 : -100000);
            }
            return tile[0] != null;
        }));
        tile[0].performClick();
        return main;
    }

    @Test
    public void headlineChannelShowsTheServiceTilesAndAPlainTileOpensItsPage() {
        MainActivity main = tapServiceTile("办事指南");
        assertEquals(ServiceDetailActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        assertEquals("services", AppTestRunner.BACKEND.lastRequest(GUIDE).get("guideId"));
    }

    @Test
    public void recommendedFeedAndAChannelDropANewsTheUserIsNotInterestedIn() {
        dropFirstNews(openChannel(0));
        // the server keeps the choice: the feed opened again leaves it out
        closeAll();
        assertFalse(texts(openChannel(0)).contains("区政府召开年度工作会议"));
        closeAll();
        dropFirstNews(openChannel(1));
    }

    /** On the list's first row with 不感兴趣, picks the first reason and sends it: the row goes and the server is told. */
    static void dropFirstNews(RecyclerView list) {
        View notInterested = null;
        for (int i = 0; notInterested == null || !notInterested.isShown(); i++) {
            notInterested = list.getChildAt(i).findViewById(R.id.iv_not_interest_news);
        }
        assertTrue(notInterested.getWidth() > 0);
        final int rows = list.getAdapter().getItemCount();
        tap(notInterested);
        View dialog = null;
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(list.getContext().getSystemService(Context.WINDOW_SERVICE))).getViews()) {
            if (v.findViewById(R.id.btn_no_interest) != null) {
                dialog = v;
            }
        }
        assertNotNull(dialog);
        TextView reason = dialog.findViewById(R.id.tv_liyou_1);
        tap(reason);
        final Map<String, String> before = AppTestRunner.BACKEND.lastRequest(UNLIKE);
        tap(dialog.findViewById(R.id.btn_no_interest));
        assertTrue(waitFor(() -> AppTestRunner.BACKEND.lastRequest(UNLIKE) != before));
        assertEquals("9001", AppTestRunner.BACKEND.lastRequest(UNLIKE).get("newsId"));
        assertTrue(AppTestRunner.BACKEND.lastRequest(UNLIKE).get("tagIds").contains(reason.getText()));
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == rows - 1));
    }

    @Test
    public void aChannelShowsItsCachedListWhenTheServerCannotBeReached() throws Exception {
        openChannel(1);
        closeAll();
        String host = System.getProperty("easymake.host");
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty("easymake.host", "http://127.0.0.1:" + closedPort);
        try {
            RecyclerView list = openChannel(1);
            assertTrue(texts(list).contains("区政府召开年度工作会议"));
        } finally {
            System.setProperty("easymake.host", host);
        }
    }
}
