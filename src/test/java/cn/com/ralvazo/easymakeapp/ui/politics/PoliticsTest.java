/*
 * Tests the politics tab of MainActivity. It covers the newest-questions list with paging and
 * pull-to-refresh, recovery after the sections request fails, asking a question with a photo and
 * an address, looking a reply up by query code, mailing a forgotten code, the rankings and the
 * dictionary. politicsTab opens the tab, and find searches fragment managers recursively for a
 * fragment type. layOut forces a tall layout so that row and texts can read every row, and started
 * skips ahead through started intents to the wanted screen. Photos serves one photo through
 * MediaStore and pickInGallery drives the gallery with it; PublishTest reuses both. debounceOver
 * reopens ButterKnife's shared click gate between clicks.
 */
package cn.com.ralvazo.easymakeapp.ui.politics;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.chanven.lib.cptr.PtrFrameLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import cn.com.ralvazo.easymakeapp.AppTestRunner;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.MainActivity;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.dialog.AddressDialog;
import cn.com.ralvazo.widget.ImageSelectView;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static cn.com.ralvazo.easymakeapp.AppTests.closeAll;
import static cn.com.ralvazo.easymakeapp.AppTests.fetch;
import static cn.com.ralvazo.easymakeapp.AppTests.nextStarted;
import static cn.com.ralvazo.easymakeapp.AppTests.start;
import static cn.com.ralvazo.easymakeapp.AppTests.tap;
import static cn.com.ralvazo.easymakeapp.AppTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 27-30: the politics tab's newest questions, asking with photos, the reply look-up, rankings and the dictionary. */
@RunWith(AppTestRunner.class)
public class PoliticsTest {

    @After
    public void tearDown() {
        closeAll();
    }

    /** MainActivity's 2nd tab, its first sub-tab shown. */
    static MainActivity politicsTab() {
        // Started without an intent; tab 2 is tapped, and the sub-tab group's appearance shows
        // that the politics page is built.
        MainActivity main = start(MainActivity.class, null);
        main.findViewById(R.id.btn_tab_2).performClick();
        assertTrue(waitFor(() -> main.findViewById(R.id.rg_minsheng) != null));
        return main;
    }

    static <T extends Fragment> T find(Fragment parent, Class<T> type) {
        // The search is depth first over child fragment managers. Each fragment is tested before
        // its children, so the first match at any depth is returned, and null if there is none.
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            T inner = find(f, type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    static <T extends Fragment> T find(MainActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Top-level fragments are checked first, then searched inside through the overload
            // above.
            T found = type.isInstance(f) ? type.cast(f) : find(f, type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void newestQuestionsListThenLoadMoreAndOpenOne() {
        MainActivity main = politicsTab();
        NewestCommentFragment newest = find(main, NewestCommentFragment.class);
        assertNotNull(newest);
        RecyclerView list = newest.getView().findViewById(R.id.rv_list);
        // the first page of the first "hexi" section, under the header (ask, query) and over the load-more footer;
        // counted before texts() lays the whole list out, as that binds the footer, which asks for the next page
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 12));
        // The first request asks for page 1.
        assertEquals("1", AppTestRunner.BACKEND.lastRequest("/api/politics/questionList.do").get("pageIdx"));
        // Ten question rows lie between the header and the footer, which matches the 12 items
        // awaited above.
        assertEquals(10, texts(list, R.id.tv_message_title).size());
        // The second page adds 4 rows, 14 in all; the set of the same titles also has 14 members,
        // so no row repeats.
        newest.loadMore();
        // the section's 11th question and its bureaus' 3 follow the first 10, once; then no more pages
        assertTrue(waitFor(() -> texts(list, R.id.tv_message_title).size() == 14));
        assertEquals(14, new HashSet<>(texts(list, R.id.tv_message_title)).size());
        // A third page is requested (pageIdx 3) but adds nothing, and the count stays at 14.
        newest.loadMore();
        assertTrue(waitFor(() -> "3".equals(AppTestRunner.BACKEND.lastRequest("/api/politics/questionList.do").get("pageIdx"))));
        assertEquals(14, texts(list, R.id.tv_message_title).size());
        // a pull starts over from the first page
        ((PtrFrameLayout) newest.getView().findViewById(R.id.ptr)).autoRefresh();
        // After the pull, the list is back to header, 10 rows and footer.
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 12));

        tap(row(list, R.id.tv_message_title, "停车位规划").findViewById(R.id.tv_message_title));
        // The tapped question's intent carries id q7, and its screen loads exactly the URL in the
        // intent's external extra.
        Intent detail = started(main, QuestionDetailActivity.class);
        assertEquals("q7", detail.getStringExtra("question_id"));
        QuestionDetailActivity page = start(QuestionDetailActivity.class, detail);
        assertEquals(detail.getStringExtra("external"), shadowOf((WebView) page.findViewById(R.id.wv_question_detail)).getLastLoadedUrl());
    }

    @Test
    public void aPullAfterTheSectionsFailedLoadsTheNewestQuestions() throws Exception {
        // A ServerSocket on port 0 takes a free local port and closes when the try ends, so the
        // host points at a port where nothing listens and the sections request fails. The old
        // value is put back in finally, even when the wait fails, so later requests reach the
        // backend again.
        String host = System.getProperty("easymake.host");
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty("easymake.host", "http://127.0.0.1:" + socket.getLocalPort());
        }
        NewestCommentFragment newest;
        try {
            newest = find(politicsTab(), NewestCommentFragment.class);
            LoadingImageView loading = newest.getView().findViewById(R.id.iv_loading);
            // The loading view's error state is the sign that the failure has been shown.
            assertTrue(waitFor(loading::isError));
        } finally {
            System.setProperty("easymake.host", host);
        }
        // the header stays, so the list can be pulled: the pull asks for the sections again, then the questions
        ((PtrFrameLayout) newest.getView().findViewById(R.id.ptr)).autoRefresh();
        // The pull happens after the host is restored, so both requests succeed and the list fills
        // to 12 items again.
        RecyclerView list = newest.getView().findViewById(R.id.rv_list);
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 12));
    }

    /**
     * ButterKnife takes no click until the one it took has run (it posts its re-enable to the clicked view);
     * Robolectric never runs what a dismissed dialog's view posted, so the next click is let through here.
     */
    static void debounceOver() throws Exception {
        // The gate is a static field, so it is set on no instance. Idling the looper then runs
        // whatever else was posted.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        ShadowLooper.idleMainLooper();
    }

    /** The next activity of that class that was started (others started before it are skipped), waiting for it. */
    static Intent started(Activity from, Class<? extends Activity> type) {
        // The loop drains started intents until one names the wanted class. Intents of other
        // classes are consumed on the way, so a later nextStarted cannot see them. The loop runs
        // inside waitFor because the start may follow asynchronous work.
        Intent[] found = new Intent[1];
        assertTrue(waitFor(() -> {
            for (Intent next = nextStarted(from); next != null && found[0] == null; next = nextStarted(from)) {
                found[0] = type.getName().equals(next.getComponent().getClassName()) ? next : null;
            }
            return found[0] != null;
        }));
        return found[0];
    }

    /** Lays the whole list out, from its top. */
    static void layOut(RecyclerView list) {
        // Scrolling to the top first and then laying the list out at exactly 480 by 20000 pixels
        // gives each row of a short list a child view. A list taller than that would still leave
        // rows out.
        list.scrollToPosition(0);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 20000);
    }

    /** Lays the list out and gives the first row (item view) whose view named by id shows the text. */
    static View row(RecyclerView list, int id, String text) {
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i).findViewById(id);
            // contentEquals compares any CharSequence, so styled text matches too. Null is
            // returned when no laid-out row matches.
            if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The view of the newest list's header (ask, query), once the list shows it. */
    static View header(NewestCommentFragment newest, int id) {
        RecyclerView list = newest.getView().findViewById(R.id.rv_list);
        // The header only appears once the adapter has data, so each poll lays the list out again
        // before looking for the view.
        assertTrue(waitFor(() -> {
            layOut(list);
            return list.findViewById(id) != null;
        }));
        return list.findViewById(id);
    }

    static StartAskFragment askForm(String section) {
        MainActivity main = politicsTab();
        NewestCommentFragment newest = find(main, NewestCommentFragment.class);
        // Tapping ask opens the section grid. Choosing the named bureau there starts the ask
        // screen, whose form fragment sits in frame_start_ask.
        tap(header(newest, R.id.line_ask_question));
        AskQuestionActivity sections = start(AskQuestionActivity.class, nextStarted(main));
        RecyclerView grid = sections.findViewById(R.id.rv_list);
        assertTrue(waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0));
        row(grid, R.id.astv_section_child, section).findViewById(R.id.astv_section_child).performClick();
        StartAskActivity ask = start(StartAskActivity.class, nextStarted(sections));
        return (StartAskFragment) ask.getSupportFragmentManager().findFragmentById(R.id.frame_start_ask);
    }

    /** The phone's photo library as MediaStore serves it: the one photo given. */
    public static class Photos extends ContentProvider {
        /**
         * Static, because Robolectric creates the provider itself; pickInGallery must set it
         * before the gallery queries.
         */
        static File photo;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every query gets one row of three values, 1, the file name and its path, so the
            // projection asked for must name exactly three columns in that order.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{1, photo.getName(), photo.getPath()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** In the gallery started by the intent: opens the photo's folder, checks the photo, finishes; gives the result. */
    public static Intent pickInGallery(Intent intent, File photo) throws Exception {
        Photos.photo = photo;
        // Registering under MediaStore.AUTHORITY sends the gallery's media queries to Photos.
        Robolectric.setupContentProvider(Photos.class, MediaStore.AUTHORITY);
        GalleryActivity gallery = start(GalleryActivity.class, intent);
        ListView folders = gallery.findViewById(R.id.lv_gallery_folder);
        // There is a single photo, so its parent directory is the only folder listed.
        assertTrue(waitFor(() -> folders.getAdapter() != null && folders.getAdapter().getCount() == 1));
        // The ListView has no layout of its own here, so it is measured and laid out at 480 by 800
        // to create its child rows.
        folders.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        folders.layout(0, 0, 480, 800);
        TextView folder = folders.getChildAt(0).findViewById(R.id.tv_folder_name);
        assertTrue(folder.getText().toString().contains(photo.getParentFile().getName()));
        tap(folder);
        // Idling lets the folder tap fill the photo grid before the grid is laid out.
        ShadowLooper.idleMainLooper();
        RecyclerView grid = gallery.findViewById(R.id.rv_gallery);
        layOut(grid);
        // The grid's first cell is the only photo. It is checked, and after debounceOver the
        // finish tap is let through, which must finish the gallery.
        grid.getChildAt(0).findViewById(R.id.cb_img_check).performClick();
        debounceOver();
        gallery.findViewById(R.id.tv_finish).performClick();
        assertTrue(gallery.isFinishing());
        return shadowOf(gallery).getResultIntent();
    }

    /** The form's add button, "from the gallery", a photo picked there; gives the photo's path. */
    static String addPhoto(StartAskFragment form) throws Exception {
        Activity ask = form.getActivity();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ImageSelectView images = form.getView().findViewById(R.id.image_select_view);
        // measure(0, 0) passes UNSPECIFIED both ways; the fixed layout of 480 by 200 then gives
        // the add slot a view to click.
        images.measure(0, 0);
        images.layout(0, 0, 480, 200);
        images.getChildAt(0).findViewById(R.id.iv_img).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_select_gallery).performClick();
        debounceOver();
        Intent gallery = started(ask, GalleryActivity.class);
        // The photo is five bytes in a fresh temporary directory whose name starts with Camera, so
        // the gallery lists that directory as its folder.
        File photo = new File(Files.createTempDirectory("Camera").toFile(), "photo.jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xff, (byte) 0xd8, 1, 2, 3});
        shadowOf(ask).receiveResult(gallery, Activity.RESULT_OK, pickInGallery(gallery, photo));
        return photo.getPath();
    }

    static void fill(StartAskFragment form, String name, String phone, String email, String title, String info) {
        // All five fields are set directly; passing " " as the title leaves it blank.
        View v = form.getView();
        ((EditText) v.findViewById(R.id.et_ask_name)).setText(name);
        ((EditText) v.findViewById(R.id.et_ask_phone)).setText(phone);
        ((EditText) v.findViewById(R.id.et_ask_email)).setText(email);
        ((EditText) v.findViewById(R.id.et_ask_title)).setText(title);
        ((EditText) v.findViewById(R.id.et_ask_info)).setText(info);
    }

    @Test
    public void askInASectionWithAPhotoGivesAQueryCode() throws Exception {
        StartAskFragment form = askForm("教育局");
        Activity ask = form.getActivity();
        // The form must hold exactly the one picked path.
        String photo = addPhoto(form);
        assertEquals(Collections.singletonList(photo), form.getImgs());

        fill(form, "张三", "13800000000", "zs@mail.example", "路灯坏了", "小区路灯不亮");
        // the address: a district, then one of its streets
        debounceOver();
        form.getView().findViewById(R.id.et_ask_address).performClick();
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof AddressDialog));
        ListView places = ShadowDialog.getLatestDialog().findViewById(R.id.address_listView);
        // The dialog first lists one district. Choosing it replaces the list with its 3 streets,
        // and choosing the second street fills the field with district plus street, 和平区 then 五大道街
        // giving 和平区五大道街. The request sends the street alone.
        assertTrue(waitFor(() -> places.getAdapter() != null && places.getAdapter().getCount() == 1));
        places.performItemClick(null, 0, 0);
        assertEquals(3, places.getAdapter().getCount());
        places.performItemClick(null, 1, 1);
        assertEquals("和平区五大道街", ((EditText) form.getView().findViewById(R.id.et_ask_address)).getText().toString());
        debounceOver();
        form.getView().findViewById(R.id.btn_ask_sure).performClick();
        assertTrue(waitFor(() -> AppTestRunner.BACKEND.lastRequest("/api/politics/commitQuestion.do") != null));
        Map<String, String> sent = AppTestRunner.BACKEND.lastRequest("/api/politics/commitQuestion.do");
        // 教育局 is section s11; file1 carries the uploaded photo's path under /upload/.
        assertEquals("s11", sent.get("sectionId"));
        assertEquals("五大道街", sent.get("street"));
        assertTrue(sent.get("file1").contains("/upload/"));
        Intent success = started(ask, AskSuccessActivity.class);
        AskSuccessActivity done = start(AskSuccessActivity.class, success);
        // The success screen shows the query code the intent carries.
        String code = success.getStringExtra("code");
        assertTrue(((TextView) done.findViewById(R.id.tv_query_code)).getText().toString().contains(code));
        // 全部问题 lists the first section, the bureau's parent: the question is there
        ((ViewGroup) ask.findViewById(R.id.escbg_start_ask)).getChildAt(1).performClick();
        // The list is the ask screen's own, filled once the 全部问题 group is chosen.
        RecyclerView all = ask.findViewById(R.id.rv_list);
        assertTrue(waitFor(() -> texts(all, R.id.tv_message_title).contains("路灯坏了")));
    }

    /** The text of the app's last toast (it has its own view); null before any. */
    static String toast() {
        // The app's toasts use their own layout, so the text is read from tv_toast_message.
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast_message)).getText().toString();
    }

    @Test
    public void aPickedPhotoCanBeViewedAndRemoved() throws Exception {
        StartAskFragment form = askForm("教育局");
        addPhoto(form);
        ImageSelectView images = form.getView().findViewById(R.id.image_select_view);
        // Laid out as in addPhoto; tapping the photo now opens the viewer rather than the picker.
        images.measure(0, 0);
        images.layout(0, 0, 480, 200);
        images.getChildAt(0).findViewById(R.id.iv_img).performClick();
        Intent show = started(form.getActivity(), ImgShowAndDelActivity.class);
        ImgShowAndDelActivity viewer = start(ImgShowAndDelActivity.class, show);
        // Deleting finishes the viewer. Its result is fed back to the ask screen by hand, after
        // which the form holds no photos.
        viewer.findViewById(R.id.iv_img_del).performClick();
        assertTrue(viewer.isFinishing());
        shadowOf(form.getActivity()).receiveResult(show, Activity.RESULT_OK, shadowOf(viewer).getResultIntent());
        assertTrue(form.getImgs().isEmpty());
    }

    @Test
    public void aQuestionWithoutItsTitleIsNotSent() throws Exception {
        StartAskFragment form = askForm("交通局");
        Map<String, String> before = AppTestRunner.BACKEND.lastRequest("/api/politics/commitQuestion.do");
        // The title is a single space, which the form treats as missing.
        fill(form, "李四", "13900000000", "ls@mail.example", " ", "公交站牌缺失");
        debounceOver();
        form.getView().findViewById(R.id.btn_ask_sure).performClick();
        Dialog hint = ShadowDialog.getLatestDialog();
        // The hint dialog names the missing title, and the submit button stays enabled for another
        // try.
        assertEquals("请输入问题标题", ((TextView) hint.findViewById(android.R.id.message)).getText().toString());
        assertTrue(form.getView().findViewById(R.id.btn_ask_sure).isEnabled());
        ShadowLooper.idleMainLooper();
        // The two maps are compared by identity: if the same object is still the last request, no
        // new commit was recorded, even after posted work has run.
        assertTrue(before == AppTestRunner.BACKEND.lastRequest("/api/politics/commitQuestion.do"));
    }

    static QueryResultActivity queryScreen() throws Exception {
        MainActivity main = politicsTab();
        NewestCommentFragment newest = find(main, NewestCommentFragment.class);
        tap(header(newest, R.id.line_query_result));
        return start(QueryResultActivity.class, nextStarted(main));
    }

    static void submit(Activity screen, String typed) throws Exception {
        ((EditText) screen.findViewById(R.id.et_result_code)).setText(typed);
        debounceOver();
        screen.findViewById(R.id.btn_code_submit).performClick();
    }

    @Test
    public void queryCodeOpensTheReplyAndAnUnknownCodeIsNotFound() throws Exception {
        QueryResultActivity query = queryScreen();
        // An unknown code only shows the not-found toast, and no screen starts.
        submit(query, "Q9999");
        assertTrue(waitFor(() -> "查询码不存在".equals(toast())));
        assertEquals(null, nextStarted(query));

        submit(query, "Q1001");
        Intent reply = started(query, SearchResultDetailActivity.class);
        SearchResultDetailActivity page = start(SearchResultDetailActivity.class, reply);
        String shown = shadowOf((WebView) page.findViewById(R.id.wv_search_result)).getLastLoadedUrl();
        // The reply page's URL names question q1 and the code Q1001 that was typed.
        assertTrue(shown, shown.contains("/question/q1") && shown.contains("code=Q1001"));
        // the page: the question, what was asked and the reply
        String html = new String(fetch(shown), "UTF-8");
        assertTrue(html, html.contains("小区路灯不亮") && html.contains("晚上出行很不方便") && html.contains("路灯已于本周更换修复"));
    }

    @Test
    public void forgottenCodeIsMailedToTheAsker() throws Exception {
        QueryResultActivity query = queryScreen();
        debounceOver();
        query.findViewById(R.id.tv_forget_code).performClick();
        // Forgetting the code opens another QueryResultActivity, which takes an email address in
        // the same field.
        QueryResultActivity forget = start(QueryResultActivity.class, started(query, QueryResultActivity.class));
        submit(forget, "citizen1@mail");
        // "citizen1@mail" has no dot after the @, so it is rejected at once, before any request;
        // the toast is read without waiting.
        assertEquals("邮箱格式不正确", toast());
        submit(forget, "citizen1@mail.example");
        assertTrue(waitFor(() -> "查询码已发送到您的邮箱".equals(toast())));
        // The backend's mail to that address must hold the asker's code.
        assertTrue(AppTestRunner.BACKEND.lastMail("citizen1@mail.example").contains("Q1001"));
    }

    /** The text of the view named by id in each row the list lays out. */
    static List<String> texts(RecyclerView list, int id) {
        // Only laid-out rows are read, and rows without the view, such as headers and footers, are
        // skipped.
        layOut(list);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(id);
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    @Test
    public void rankingsAreComputedFromTheQuestionsAndSwitchByMeasure() throws Exception {
        MainActivity main = politicsTab();
        ((RadioGroup) main.findViewById(R.id.rg_minsheng)).getChildAt(2).performClick();
        RankingFragment ranking = find(main, RankingFragment.class);
        RecyclerView rows = ranking.getView().findViewById(R.id.rv_ranking);
        // this month's satisfaction of the areas: the street's one replied question was liked, 6 of the district's 8 replies;
        // the rows are drawn as the answer comes, with no layout forced
        assertTrue(waitFor(() -> rows.getChildCount() == 2));
        // The street's 1 liked reply of 1 gives 100%, and the district's 6 of 8 gives 75%. The
        // district row's count is its 11 questions.
        assertEquals(Arrays.asList("南营门街", "区政府"), texts(rows, R.id.tv_ranking_section));
        assertEquals(Arrays.asList("100%", "75%"), texts(rows, R.id.tv_ranking_percent));
        assertEquals("11", texts(rows, R.id.tv_ranking_num).get(1));
        debounceOver();
        tap(ranking.getView().findViewById(R.id.tv_ranking_response));
        // response rate: 8 of the district's 11 questions were replied
        assertTrue(waitFor(() -> texts(rows, R.id.tv_ranking_percent).contains("72%")));
        // Switching the measure sends influence 1 in the ranking request.
        assertEquals("1", AppTestRunner.BACKEND.lastRequest("/api/politics/ranking.do").get("influence"));
        // the bureaus: the transport bureau replied to both its questions, education to none of its one
        ((ViewGroup) ranking.getView().findViewById(R.id.line_horizontal_btns)).getChildAt(1).performClick();
        assertTrue(waitFor(() -> texts(rows, R.id.tv_ranking_section).equals(Arrays.asList("交通局", "教育局"))));
        // Transport's 2 of 2 replies gives 100%, and education's 0 of 1 gives 0%.
        assertEquals(Arrays.asList("100%", "0%"), texts(rows, R.id.tv_ranking_percent));
    }

    @Test
    public void dictionaryListsTheEntriesOfACategoryAndOpensOne() throws Exception {
        MainActivity main = politicsTab();
        ((RadioGroup) main.findViewById(R.id.rg_minsheng)).getChildAt(1).performClick();
        MinShengDictFragment dict = find(main, MinShengDictFragment.class);
        RecyclerView kinds = dict.getView().findViewById(R.id.rv_dict_classify);
        RecyclerView entries = dict.getView().findViewById(R.id.rv_dict_content);
        // Two categories are listed; the first one's entries show without any tap.
        assertTrue(waitFor(() -> texts(kinds, R.id.tv_dict_channel_item).size() == 2));
        assertEquals(Arrays.asList("养老保险", "医疗保险"), texts(entries, R.id.tv_dict_item_title));
        // a finger on Y, the letter of both entries, lands on the letter bar, not on the floating robot over it
        ArrayList<View> guide = new ArrayList<>();
        // The guide overlay is dismissed through its 我知道了 button before the bar is touched.
        main.getWindow().getDecorView().findViewsWithText(guide, "我知道了", View.FIND_VIEWS_WITH_TEXT);
        tap(guide.get(0));
        View letters = dict.getView().findViewById(R.id.lsb_dict_menu);
        int[] at = new int[2];
        letters.getLocationInWindow(at);
        // The touch lands at the bar's horizontal middle and at 24.5/26 of its height. With 26
        // letters, that is the centre of the 25th slot, Y.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            main.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action,
                    at[0] + letters.getWidth() / 2f, at[1] + letters.getHeight() * 24.5f / 26, 0));
        }
        ShadowLooper.idleMainLooper();
        // Nothing has started, so the touch reached the bar and not the robot.
        assertNull(nextStarted(main));
        // Choosing the 户籍 category loads its entries. Tapping 户口迁移 then fires a VIEW intent whose
        // data ends in /dict/20222.
        row(kinds, R.id.tv_dict_channel_item, "户籍").findViewById(R.id.tv_dict_channel_item).performClick();
        assertTrue(waitFor(() -> texts(entries, R.id.tv_dict_item_title).contains("户口迁移")));
        debounceOver();
        tap(row(entries, R.id.tv_dict_item_title, "户口迁移").findViewById(R.id.tv_dict_item_title));
        Intent open = nextStarted(main);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertTrue(open.getDataString().endsWith("/dict/20222"));
    }
}
