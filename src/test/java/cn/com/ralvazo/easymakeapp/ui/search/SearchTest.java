/*
 * Exercises the search screens against the test backend. This covers the news search opened from
 * home, with auto-complete, type tabs, history and hot words, and the tag, cloud, studio and
 * JinYun account searches. Each screen is reached the way a user reaches it: tap its opener, then
 * start the intent that tap launched. submit types words and fires the search editor action. The
 * results live in the fragment that the search bar adds under SEARCH_FRAGMENT_TAG; typePager and
 * titles read the news pager and its rows, and shows, withText and first walk view trees. Search
 * history outlives each test, so several tests clear it before they start.
 */
package cn.com.ralvazo.easymakeapp.ui.search;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import cn.com.ralvazo.appmodel.channel.bean.UIChannel;
import cn.com.ralvazo.appmodel.news.bean.UITag;
import cn.com.ralvazo.appmodel.search.SearchModel;
import cn.com.ralvazo.easymakeapp.AppTestRunner;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.model.search.AutoCompleteLoader;
import cn.com.ralvazo.easymakeapp.model.search.SearchHistory;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.ui.MainActivity;
import cn.com.ralvazo.easymakeapp.ui.cloudtop.CloudListActivity;
import cn.com.ralvazo.easymakeapp.ui.gongzuoshi.GzsListActivity;
import cn.com.ralvazo.easymakeapp.ui.jinyun.JCloudListActivity;
import cn.com.ralvazo.easymakeapp.ui.mine.InterestManageActivity;
import cn.com.ralvazo.easymakeapp.ui.news.BaseNewsAdapter;
import cn.com.ralvazo.easymakeapp.ui.newsdetail.NormalNewsDetailActivity;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;

import static cn.com.ralvazo.easymakeapp.AppTests.closeAll;
import static cn.com.ralvazo.easymakeapp.AppTests.nextStarted;
import static cn.com.ralvazo.easymakeapp.AppTests.start;
import static cn.com.ralvazo.easymakeapp.AppTests.tap;
import static cn.com.ralvazo.easymakeapp.AppTests.waitFor;
import static cn.com.ralvazo.easymakeapp.ui.cloudtop.CloudTest.openCloudList;
import static cn.com.ralvazo.easymakeapp.ui.jinyun.JinYunTest.linkOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 13-14: search news from the home tab's search box; search tags, clouds, studios and JinYun accounts. */
@RunWith(AppTestRunner.class)
public class SearchTest {

    @After
    public void tearDown() {
        closeAll();
    }

    /** The home tab's search box opens the news search, the way a user gets there. */
    private static SearchActivity openFromHome() {
        MainActivity main = start(MainActivity.class, null);
        // The next lines fail the test if this tap starts anything other than SearchActivity.
        main.findViewById(R.id.tv_search).performClick();
        Intent next = nextStarted(main);
        assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
        return start(SearchActivity.class, next);
    }

    @Test
    public void searchNewsFromTheHomeSearchBoxWithAutoCompleteAndHistory() {
        // History survives between tests, so it is emptied here. That way the single entry checked
        // after the search is the one this test made.
        SearchHistory.getSearchHistory(0).clear();
        final SearchActivity search = openFromHome();
        final ListView auto = search.findViewById(R.id.lv_auto_complete);
        EditText keywords = search.findViewById(R.id.et_keywords);
        keywords.setText("地铁");
        // Suggestions arrive asynchronously, so the list is polled until it is visible with
        // exactly two rows.
        assertTrue(waitFor(() -> auto.getVisibility() == View.VISIBLE && auto.getAdapter().getCount() == 2));
        assertEquals(Arrays.asList("地铁线路", "地铁站点"), Arrays.asList(auto.getAdapter().getItem(0), auto.getAdapter().getItem(1)));

        // The search action runs the search and records the words in history; both are checked
        // below.
        keywords.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ViewPager pager = typePager(search);
        // only the types that hold something for the keywords: no JinYun account is called 地铁
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals("新闻", pager.getAdapter().getPageTitle(0).toString());
        final RecyclerView list = pager.findViewById(R.id.rv_result);
        assertTrue(waitFor(() -> titles(list).size() == 2));
        assertEquals(Arrays.asList("新地铁线路年底开通", "视频：地铁试运行"), titles(list));
        assertEquals(Arrays.asList("地铁"), SearchHistory.getSearchHistory(0).getHistory());
        // tapping a result reads it
        ((View) withText(list, "新地铁线路年底开通").getParent()).performClick();
        Intent read = nextStarted(search);
        assertEquals(NormalNewsDetailActivity.class.getName(), read.getComponent().getClassName());

        // the next visit lists it; tapping it searches it again
        closeAll();
        SearchActivity again = openFromHome();
        ListView history = again.findViewById(R.id.lv_history);
        assertEquals(View.VISIBLE, history.getVisibility());
        assertEquals("地铁", history.getAdapter().getItem(0));
        // Clicking the first history row puts its words back in the field, hides the history and
        // searches again; the three checks below follow that order.
        history.performItemClick(null, 0, 0);
        assertEquals("地铁", ((EditText) again.findViewById(R.id.et_keywords)).getText().toString());
        assertEquals(View.GONE, history.getVisibility());
        assertTrue(waitFor(() -> titles(typePager(again).findViewById(R.id.rv_result)).size() == 2));
    }

    @Test
    public void aSearchTheServerMissedIsRetriedByItsReloadImage() throws Exception {
        SearchActivity search = openFromHome();
        String host = System.getProperty("easymake.host");
        // Binding port 0 picks a free port, and closing the socket right away leaves nothing
        // listening there. A search sent to that host therefore fails, and the loading view turns
        // to its error state.
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty("easymake.host", "http://127.0.0.1:" + socket.getLocalPort());
        }
        LoadingImageView loading;
        try {
            loading = submit(search, "地铁").findViewById(R.id.loading);
            assertTrue(waitFor(loading::isError));
        } finally {
            // The real host is restored in finally even if the wait fails, so later tests and the
            // retry below reach the backend again.
            System.setProperty("easymake.host", host);
        }
        // Tapping the error image repeats the same search, now against the restored host.
        tap(loading);
        assertTrue(waitFor(() -> titles(typePager(search).findViewById(R.id.rv_result)).size() == 2));
    }

    @Test
    public void openingTheSearchWithKeywordsSearchesThemAtOnce() {
        MainActivity main = start(MainActivity.class, null);
        // as an interest tag's row or a page's goto command opens it
        SearchActivity.openSearch(main, "供暖");
        // The keywords come inside the intent, so the field is filled and the search runs without
        // any editor action.
        final SearchActivity search = start(SearchActivity.class, nextStarted(main));
        assertEquals("供暖", ((EditText) search.findViewById(R.id.et_keywords)).getText().toString());
        assertTrue(waitFor(() -> titles(typePager(search).findViewById(R.id.rv_result)).equals(Arrays.asList("冬季供暖全面启动"))));
        // A search started this way is recorded in history too, at the front.
        assertEquals("供暖", SearchHistory.getSearchHistory(SearchActivity.SEARCH_TYPE).getHistory().get(0));
    }

    @Test
    public void theResultTabsAreTheTypesThatHoldTheKeywords() {
        SearchActivity search = openFromHome();
        submit(search, "和平");
        final ViewPager pager = typePager(search);
        // These words match two types, so there are two pages, and the second is the JinYun one.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("金云", pager.getAdapter().getPageTitle(1).toString());
        assertTrue(waitFor(() -> titles(pager.findViewById(R.id.rv_result)).contains("金云动态：和平区新闻")));
        // the JinYun page lists the accounts
        pager.setCurrentItem(1);
        assertTrue(waitFor(() -> shows(pager, "和平金云")));
    }

    @Test
    public void hotWordsAndVoiceInputSearch() {
        final SearchActivity search = openFromHome();
        ListView history = search.findViewById(R.id.lv_history);
        // the hot words come as the last footer of the history list, the most searched first
        final View hot = history.getAdapter().getView(history.getAdapter().getCount() - 1, null, history);
        assertTrue(waitFor(() -> hot.getVisibility() == View.VISIBLE));
        ViewGroup words = hot.findViewById(R.id.layout_hot_keywords);
        assertEquals(Arrays.asList("地铁", "供暖", "文明城市", "志愿服务"), texts(words));
        // The second hot word is clicked, so the field must then hold the second entry of the list
        // above.
        words.getChildAt(1).performClick();
        final EditText keywords = search.findViewById(R.id.et_keywords);
        assertEquals("供暖", keywords.getText().toString());
        assertTrue(waitFor(() -> titles(typePager(search).findViewById(R.id.rv_result)).contains("冬季供暖全面启动")));

        // voice input asks for the microphone first; then iFlytek's dialog hears the words and they are searched
        search.findViewById(R.id.iv_search_input_speak).performClick();
        // Robolectric records the permission request instead of showing a prompt. The test grants
        // the permission and then hands the result to the activity itself.
        ShadowActivity.PermissionsRequest asked = shadowOf(search).getLastRequestedPermission();
        assertEquals(Arrays.asList("android.permission.RECORD_AUDIO"), Arrays.asList(asked.requestedPermissions));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.RECORD_AUDIO");
        search.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Dialog voice = ShadowDialog.getLatestDialog();
        assertTrue(voice.isShowing());
        View root = voice.getWindow().getDecorView();
        // The dialog's first EditText and first Button are found by walking its views in order.
        first(root, EditText.class).setText("志愿服务");
        first(root, Button.class).performClick();
        assertTrue(waitFor(() -> "志愿服务".equals(keywords.getText().toString())));
        assertTrue(waitFor(() -> titles(typePager(search).findViewById(R.id.rv_result)).equals(Arrays.asList("社区开展志愿服务活动"))));
    }

    @Test
    public void historyIsKeptPerTypeNewestFirstAndCappedAtTen() {
        SearchHistory news = SearchHistory.getSearchHistory(SearchActivity.SEARCH_TYPE);
        SearchHistory tags = SearchHistory.getSearchHistory(SearchTagActivity.SEARCH_TYPE);
        news.clear();
        tags.clear();
        tags.addHistory("时政");
        // Adding k1 through k11 is one more than the cap of ten, so k1, the oldest, drops out.
        for (int i = 1; i <= 11; i++) {
            news.addHistory("k" + i);
        }
        // Adding k5 again moves it to the front instead of keeping a duplicate. The list then
        // starts k5, k11, k10, k9 and still holds ten entries.
        news.addHistory("k5");
        List<String> kept = news.getHistory();
        assertEquals(10, kept.size());
        assertEquals(Arrays.asList("k5", "k11", "k10", "k9"), kept.subList(0, 4));
        assertTrue(!kept.contains("k1"));
        // The tag history is a separate list, so the news entries never reach it.
        assertEquals(Arrays.asList("时政"), tags.getHistory());
        // A new SearchHistory built on the news key reads the same list, so entries are kept under
        // that key and not only in one instance.
        assertEquals(kept, new SearchHistory("search_news_history").getHistory());
    }

    @Test
    public void clearingTheFieldBringsTheHistoryBackWhoseRowsCanBeDeletedOrAllCleared() {
        SearchHistory.getSearchHistory(0).clear();
        SearchActivity search = openFromHome();
        submit(search, "供暖");
        submit(search, "地铁");
        final ViewPager pager = typePager(search);
        ListView history = search.findViewById(R.id.lv_history);
        // Once results are showing, the history list is gone.
        assertEquals(View.GONE, history.getVisibility());

        ((EditText) search.findViewById(R.id.et_keywords)).setText("");
        assertEquals(View.VISIBLE, history.getVisibility());
        assertEquals(View.INVISIBLE, pager.getVisibility());
        assertEquals(Arrays.asList("地铁", "供暖"), Arrays.asList(history.getAdapter().getItem(0), history.getAdapter().getItem(1)));
        // Each row's delete icon removes just that entry; the newest, at row 0, goes here.
        history.getAdapter().getView(0, null, history).findViewById(R.id.iv_del_history).performClick();
        assertEquals(Arrays.asList("供暖"), SearchHistory.getSearchHistory(0).getHistory());
        // the first footer clears them all
        history.getAdapter().getView(1, null, history).performClick();
        assertTrue(new SearchHistory("search_news_history").getHistory().isEmpty());
        assertEquals(View.GONE, history.getVisibility());
    }

    @Test
    public void anEmptyKeywordIsRefused() {
        SearchHistory.getSearchHistory(0).clear();
        SearchActivity search = openFromHome();
        EditText keywords = search.findViewById(R.id.et_keywords);
        // Blank-only words count as empty. The search is refused with a toast, no result fragment
        // is added, and nothing enters history.
        keywords.setText("   ");
        keywords.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast_message);
        assertEquals("请输入关键字", toast.getText().toString());
        assertNull(search.getSupportFragmentManager().findFragmentByTag(SearchBar.SEARCH_FRAGMENT_TAG));
        assertTrue(SearchHistory.getSearchHistory(0).getHistory().isEmpty());
    }

    @Test
    public void searchTagsAndFollowOne() {
        InterestManageActivity interests = start(InterestManageActivity.class, null);
        withText(interests.getWindow().getDecorView(), "搜索").performClick();
        Intent next = nextStarted(interests);
        assertEquals(SearchTagActivity.class.getName(), next.getComponent().getClassName());
        SearchTagActivity search = start(SearchTagActivity.class, next);
        // For this screen, submit returns the fragment view, and the tag list is read from it.
        final ListView tags = submit(search, "地铁").findViewById(R.id.lv_result);
        assertTrue(waitFor(() -> tags.getAdapter().getCount() == 2));
        View row = tags.getAdapter().getView(0, null, tags);
        assertEquals("地铁线路", ((TextView) row.findViewById(R.id.tv_tag_name)).getText().toString());
        Button follow = row.findViewById(R.id.btn_operation);
        assertEquals("添加兴趣", follow.getText().toString());
        follow.performClick();
        // The follow tap sets the tag's state to 1 once the server answers, so this is polled.
        assertTrue(waitFor(() -> ((UITag) tags.getAdapter().getItem(0)).getState() == 1));

        // the server keeps it: a new search shows the tag followed
        submit(search, "地铁线");
        assertTrue(waitFor(() -> tags.getAdapter().getCount() == 1));
        Button again = tags.getAdapter().getView(0, null, tags).findViewById(R.id.btn_operation);
        assertEquals("移除兴趣", again.getText().toString());
    }

    @Test
    public void searchClouds() {
        CloudListActivity clouds = openCloudList();
        clouds.findViewById(R.id.tv_search_flag).performClick();
        Intent next = nextStarted(clouds);
        assertEquals(SearchCloudUpActivity.class.getName(), next.getComponent().getClassName());
        SearchCloudUpActivity search = start(SearchCloudUpActivity.class, next);
        final ListView list = submit(search, "云").findViewById(R.id.lv_result);
        // The condition is at least two because a load-more footer may still be counted at this
        // point.
        assertTrue(waitFor(() -> list.getAdapter().getCount() >= 2));
        assertEquals("区融媒体云", ((UIChannel) list.getAdapter().getItem(0)).getName());
        assertEquals("街道云", ((UIChannel) list.getAdapter().getItem(1)).getName());
        // the next page, after the last cloud, is empty: the load-more footer goes
        assertTrue(waitFor(() -> list.getAdapter().getCount() == 2));
    }

    @Test
    public void searchStudios() {
        // A JinYun entry is seeded first so that the loop below can show the studio search never
        // lists it.
        SearchHistory.getSearchHistory(SearchModel.TYPE_JINYUN).addHistory("和平金云");
        GzsListActivity studios = start(GzsListActivity.class, linkOf("工作室", R.id.tv_all));
        studios.findViewById(R.id.fl_search).performClick();
        SearchGzsActivity search = start(SearchGzsActivity.class, nextStarted(studios));
        // the studio search keeps a history of its own, without the JinYun accounts' words
        ListAdapter history = ((ListView) search.findViewById(R.id.lv_history)).getAdapter();
        // Every row is checked, footers included, against the seeded word.
        for (int i = 0; i < history.getCount(); i++) {
            assertNotEquals("和平金云", history.getItem(i));
        }
        final View results = submit(search, "工作室");
        assertTrue(waitFor(() -> shows(results, "记者工作室") && shows(results, "摄影工作室")));
        // a word that none holds: 暂无数据
        submit(search, "火星");
        LoadingImageView none = search.findViewById(R.id.loading);
        // Shown, and neither loading nor in error, is the loading view's empty state.
        assertTrue(waitFor(() -> none.isShown() && !none.isLoading() && !none.isError()));
    }

    @Test
    public void searchJinYunAccountsUnderTheirParent() {
        JCloudListActivity accounts = start(JCloudListActivity.class, linkOf("金云", R.id.tv_all));
        accounts.findViewById(R.id.fl_search).performClick();
        SearchJinyunActivity search = start(SearchJinyunActivity.class, nextStarted(accounts));
        final View results = submit(search, "金云");
        assertTrue(waitFor(() -> shows(results, "和平金云") && shows(results, "南开金云")));
        // a word that none holds: 暂无数据
        submit(search, "火星");
        LoadingImageView none = search.findViewById(R.id.loading);
        assertTrue(waitFor(() -> none.isShown() && !none.isLoading() && !none.isError()));
    }

    @Test
    public void autoCompleteAsksOnlyForTheLatestWordsTypedWhileARequestRuns() {
        // The callback may run off the test thread, so the list is synchronized.
        final List<String> answered = Collections.synchronizedList(new ArrayList<>());
        AutoCompleteLoader loader = new AutoCompleteLoader(SearchModel.TYPE_CLOUD, (words, list) -> answered.add(words + "=" + list));
        // Three requests go out back to back. The first runs; 街 is replaced by 街道 while it waits.
        // That gives exactly two answers, in the order checked below.
        loader.loadAutoComplete("区");
        loader.loadAutoComplete("街");
        loader.loadAutoComplete("街道");
        assertTrue(waitFor(() -> answered.size() == 2));
        assertEquals(Arrays.asList("区=[区融媒体云]", "街道=[街道云]"), answered);
    }

    // ---- helpers ----

    /** Types the keywords into the search bar, searches them and answers the result fragment's view. */
    private static View submit(final BaseActivity search, String words) {
        EditText keywords = search.findViewById(R.id.et_keywords);
        keywords.setText(words);
        keywords.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The fragment is added after the action, and its view is created later, so both are
        // awaited. The && order keeps getView from being called on a null fragment.
        assertTrue(waitFor(() -> search.getSupportFragmentManager().findFragmentByTag(SearchBar.SEARCH_FRAGMENT_TAG) != null
                && search.getSupportFragmentManager().findFragmentByTag(SearchBar.SEARCH_FRAGMENT_TAG).getView() != null));
        return search.getSupportFragmentManager().findFragmentByTag(SearchBar.SEARCH_FRAGMENT_TAG).getView();
    }

    /** Whether a TextView shown under the view holds the text. */
    static boolean shows(View view, String text) {
        // Only shown views count, and the text only has to contain the words, not equal them.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        // For a view that is not a group the loop condition is false at once, so leaves end the
        // recursion.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    private static ViewPager typePager(SearchActivity search) {
        assertTrue(waitFor(() -> search.getSupportFragmentManager().findFragmentByTag(SearchBar.SEARCH_FRAGMENT_TAG) != null));
        Fragment types = search.getSupportFragmentManager().findFragmentByTag(SearchBar.SEARCH_FRAGMENT_TAG);
        final ViewPager pager = types.getView().findViewById(R.id.viewpager);
        // Pages are filled in after the fragment appears. So this waits until the adapter has at
        // least one page and a result list is attached under the pager.
        assertTrue(waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0
                && pager.findViewById(R.id.rv_result) != null));
        return pager;
    }

    /** The titles of the news rows of a result list. */
    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        // The cast fails for any other adapter. A null adapter gives an empty list, because the
        // loop never runs.
        BaseNewsAdapter adapter = (BaseNewsAdapter) list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            // Rows of view type -100 are skipped; every other row is read as a news cell.
            if (adapter.getItemViewType(i) != -100) {
                titles.add(adapter.getCell(i).getNews().getTitle());
            }
        }
        return titles;
    }

    private static List<String> texts(ViewGroup group) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            // Each child must hold a tv_tag TextView, or the cast or the getText call fails.
            texts.add(((TextView) group.getChildAt(i).findViewById(R.id.tv_tag)).getText().toString());
        }
        return texts;
    }

    private static View withText(View view, String text) {
        // Unlike shows, this needs an exact match and ignores visibility. It returns the first
        // match found depth-first, or null when there is none.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static <T extends View> T first(View view, Class<T> type) {
        // The view itself is returned when it already has the type, before any children are
        // searched.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
