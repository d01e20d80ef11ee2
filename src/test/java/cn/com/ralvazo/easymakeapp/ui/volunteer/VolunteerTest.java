/*
 * Exercises the volunteer section against the test backend: each test logs a seeded or new phone
 * in, taps the home's 志愿天津 tile and walks the screens it opens. openService logs in and returns
 * the next intent, open starts whatever class an intent names, and home waits for the volunteer
 * home to be ready. row, rows, pick and tap find views by their text, polling with waitFor where
 * data loads asynchronously. Results one screen awaits from another are handed back by hand
 * through the shadow activity's receiveResult, and posted parameters are read afterwards with
 * lastRequest on API plus an action name.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.google.zxing.Result;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import cn.com.ralvazo.easymakeapp.AppTestRunner;
import cn.com.ralvazo.easymakeapp.AppTests;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.home.NewsListTest;
import cn.com.ralvazo.easymakeapp.ui.mine.LoginTest;
import cn.com.ralvazo.easymakeapp.ui.qrcode.ScanActivity;
import cn.com.ralvazo.easymakeapp.utils.imageselector.CropImageSelector;

import static cn.com.ralvazo.easymakeapp.AppTests.closeAll;
import static cn.com.ralvazo.easymakeapp.AppTests.nextStarted;
import static cn.com.ralvazo.easymakeapp.AppTests.start;
import static cn.com.ralvazo.easymakeapp.AppTests.waitFor;
import static cn.com.ralvazo.easymakeapp.ui.home.NewsListTest.texts;
import static cn.com.ralvazo.easymakeapp.ui.mine.LoginTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 31-35: from the home's 志愿天津 service tile (its zytj.main link), register and complete the profile; the
 * volunteer home, certificate and service record; activities; an organiser's check-in/out by the
 * volunteer's card; sign texts; teams.
 */
@RunWith(AppTestRunner.class)
public class VolunteerTest {
    /** Seeded in volunteer.json: 张三 (card zytj.card:1) and 李四 (zytj.card:2), both signed up for va1, and the organiser of every activity. */
    static final String ZHANG = "13900000001";
    static final String LI = "13900000002";
    static final String ORGANISER = "13800000090";
    /**
     * Common prefix of the backend actions; tests append an action name such as joinActive.action
     * to read what was last posted there.
     */
    static final String API = "/api2/Api2ActionPlus!";

    @After
    public void tearDown() {
        // Calls closeAll after every test, including failed ones, as JUnit runs @After methods
        // regardless.
        closeAll();
    }

    /** Logs the phone in and taps the home's service tile of that title; the screen that it leads to. */
    public static Intent openService(String phone, String tile) {
        // Fails if the login does not succeed, then waits for whatever the tile starts; which
        // screen that is depends on whether the phone already belongs to a volunteer.
        assertTrue(LoginTest.logIn(phone));
        return next(NewsListTest.tapServiceTile(tile));
    }

    /** The 志愿天津 tile: the screen that the volunteer check leads to. */
    static Intent openVolunteer(String phone) {
        return openService(phone, "志愿天津");
    }

    /**
     * The one-element array lets the lambda store the intent, since captured locals must be
     * effectively final; polling repeats until the activity has started something, and the
     * assertion fails if nothing comes before waitFor gives up.
     */
    static Intent next(final Activity activity) {
        final Intent[] next = new Intent[1];
        assertTrue(waitFor(() -> (next[0] = nextStarted(activity)) != null));
        return next[0];
    }

    /** The screen the intent opens, started. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) {
        // Loads the class named by the intent's component, so callers receive the concrete screen
        // type by inference; an unknown class name becomes a test failure instead of a checked
        // exception.
        try {
            return start((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static VolunteerHomeActivity home(String phone) {
        Intent intent = openVolunteer(phone);
        // Asserts that the phone already belongs to a volunteer, because the tile leads elsewhere
        // otherwise.
        assertEquals(VolunteerHomeActivity.class.getName(), intent.getComponent().getClassName());
        VolunteerHomeActivity home = open(intent);
        // its buttons show once the profile and the policy list are in
        assertTrue(waitFor(() -> home.findViewById(R.id.btn_volunteer_active).isShown()));
        return home;
    }

    /** Waits for a row of the list showing the text; null if none came. */
    static View row(final RecyclerView list, final String text) {
        // Only rows currently laid out as children are searched, and if several match the last one
        // wins. waitFor's result is ignored, so a timeout gives null instead of a failure.
        final View[] found = new View[1];
        waitFor(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (texts(list.getChildAt(i)).contains(text)) {
                    found[0] = list.getChildAt(i);
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The texts of every row of the list as its adapter binds them, one string. */
    @SuppressWarnings("unchecked")
    static String rows(RecyclerView list) {
        // Unlike row, this creates and binds a fresh holder for every adapter position, so rows
        // scrolled out of view or not laid out yet are included; the unchecked cast lets any
        // holder type be created and bound.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            sb.append(texts(holder.itemView));
        }
        return sb.toString();
    }

    /** Picks the entry of that name in the open multi-level dialog, once its level has loaded. */
    static void pick(final String name) {
        // Uses the latest dialog, so it must already be open; every level of the pick shows in
        // this same ListView.
        final ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.address_listView);
        final int[] at = {-1};
        assertTrue(name, waitFor(() -> {
            // The null check covers a level whose adapter is not set yet; the last matching index
            // is kept, and the wait fails with the name as its message if none appears.
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                if (texts(list.getAdapter().getView(i, null, list)).contains(name)) {
                    at[0] = i;
                }
            }
            return at[0] >= 0;
        }));
        // Clicks a fresh view built for that position without a convert view, not a ListView item
        // click.
        list.getAdapter().getView(at[0], null, list).performClick();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps the clickable view of the screen that shows the text: the text or the row holding it. */
    public static void tap(Activity activity, String text) {
        // Searches the activity's whole window from its decor view.
        tap(activity.getWindow().getDecorView(), text);
    }

    public static void tap(View root, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Text search also returns partial and case-insensitive matches, so only views showing
        // exactly the text, and visible, are kept.
        found.removeIf(v -> !text.equals(((TextView) v).getText().toString()) || !v.isShown());
        // If any remaining match has a click listener, the others are dropped; for example a title
        // and a clickable button both reading 签到 leave only the button.
        if (found.stream().anyMatch(View::hasOnClickListeners)) {
            found.removeIf(v -> !v.hasOnClickListeners());
        }
        // Exactly one candidate must remain, with the text as the failure message.
        assertEquals(text, 1, found.size());
        AppTests.tap(found.get(0));
    }

    static void confirm() {
        // The latest dialog must be an appcompat AlertDialog or the cast fails; its positive
        // button accepts it.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void registersThenCompletesTheProfileWithPhotoAndOpensHome() throws Exception {
        // The result is cast to the registration screen, so a phone that is already a volunteer
        // would fail here with a ClassCastException.
        final RegistVolunteerActivity regist = open(openVolunteer("13800000101"));
        type(regist, R.id.et_name, "王芳");
        type(regist, R.id.et_id_card, "120101199505050020");
        regist.findViewById(R.id.tv_location).performClick();
        // Each pick waits for its level to load before choosing in it.
        pick("和平区志愿者协会");
        pick("南营门街志愿服务站");
        // the station has no level below it: the pick ends there
        assertTrue(waitFor(() -> "天津市-和平区志愿者协会-南营门街志愿服务站".equals(((TextView) regist.findViewById(R.id.tv_location)).getText().toString())));
        // Registering leads to the profile-completion screen, not to the volunteer home.
        regist.findViewById(R.id.tv_submit).performClick();
        Intent next = next(regist);
        assertEquals(PerfectInformationActivity.class.getName(), next.getComponent().getClassName());

        final PerfectInformationActivity profile = open(next);
        // a woman's ID number: the info shows her sex and the women's label comes ticked
        assertTrue(waitFor(() -> "女".equals(((TextView) profile.findViewById(R.id.tv_sex)).getText().toString())));
        assertEquals("巾帼志愿者", ((TextView) profile.findViewById(R.id.tv_volunteer_label)).getText().toString());
        type(profile, R.id.et_contact_information, "13800000101");
        // Each single-choice field opens the list dialog; the two arrays pair by index, so
        // tv_career gets 教师.
        int[] single = {R.id.tv_nation, R.id.tv_political_status, R.id.tv_highest_education, R.id.tv_career};
        String[] names = {"汉族", "群众", "本科", "教师"};
        for (int i = 0; i < single.length; i++) {
            profile.findViewById(single[i]).performClick();
            pick(names[i]);
        }
        profile.findViewById(R.id.tv_special_service).performClick();
        // The special-service field opens a separate multi-choice screen whose result the profile
        // expects.
        Intent choose = nextStarted(profile);
        Activity chooser = open(choose);
        RecyclerView options = chooser.findViewById(R.id.rv_multi_data);
        row(options, "法律").findViewById(R.id.rela_multi_data).performClick();
        chooser.findViewById(R.id.tv_submit).performClick();
        // Robolectric does not deliver the chooser's result itself, so its code and data go back
        // to the profile by hand with the intent that started it.
        shadowOf(profile).receiveResult(choose, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        assertTrue(waitFor(() -> "法律".equals(((TextView) profile.findViewById(R.id.tv_special_service)).getText().toString())));

        // the photo comes back from the crop screen as a file
        profile.findViewById(R.id.tv_one_inch_photo).performClick();
        // Writes a 175 by 227 JPEG at quality 90 to the cache directory and passes its path to the
        // crop selector's static listener, as the crop screen would; the field's hint changes once
        // the upload is done.
        File photo = new File(RuntimeEnvironment.application.getCacheDir(), "crop.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(175, 227, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        CropImageSelector.selectImageListener.onCropBitmap(photo.getPath());
        assertTrue(waitFor(() -> profile.getString(R.string.one_inch_photo_is_uploaded_hint)
                .equals(((TextView) profile.findViewById(R.id.tv_one_inch_photo)).getText().toString())));
        profile.findViewById(R.id.tv_submit).performClick();
        next = next(profile);
        assertEquals(VolunteerHomeActivity.class.getName(), next.getComponent().getClassName());
        // Codes rather than labels are posted for the speciality and the label preset from the ID
        // number; the photo field holds the server's upload path.
        Map<String, String> sent = AppTestRunner.BACKEND.lastRequest(API + "savePerfectInformation.action");
        assertEquals("falv", sent.get("specialService"));
        assertEquals("jinguozhiyuanzhe", sent.get("volunteerLabel"));
        assertTrue(sent.get("photo").contains("/upload/"));

        // the volunteer is known now: the link goes straight home, showing the uploaded photo on the certificate
        VolunteerHomeActivity home = home("13800000101");
        home.findViewById(R.id.btn_my_volunteer_certificate).performClick();
        final VolunteerCertificateActivity certificate = open(nextStarted(home));
        assertTrue(waitFor(() -> texts(certificate.findViewById(R.id.line_volunteer_certificate)).contains("王芳")));
    }

    @Test
    public void anInvalidIdNumberIsRefusedByTheServer() {
        // Same flow as registration, but the server rejects this ID number: a toast shows, the
        // screen stays and nothing new starts.
        final RegistVolunteerActivity regist = open(openVolunteer("13800000102"));
        type(regist, R.id.et_name, "赵六");
        type(regist, R.id.et_id_card, "120101199505050029");
        regist.findViewById(R.id.tv_location).performClick();
        pick("南开区志愿者协会");
        // One level is picked here; a nonempty location label confirms the pick took effect.
        assertTrue(waitFor(() -> ((TextView) regist.findViewById(R.id.tv_location)).getText().length() > 0));
        regist.findViewById(R.id.tv_submit).performClick();
        assertTrue(waitFor(() -> "身份证号码不正确".equals(toast())));
        assertFalse(regist.isFinishing());
        assertNull(nextStarted(regist));
    }

    @Test
    public void homeShowsHoursCertificateAndServiceRecord() {
        final VolunteerHomeActivity home = home(ZHANG);
        // 3 hours at va3, checked in and out
        assertTrue(waitFor(() -> "3".equals(((TextView) home.findViewById(R.id.tv_volunteer_service_total_time)).getText().toString())));
        home.findViewById(R.id.btn_my_volunteer_certificate).performClick();
        final VolunteerCertificateActivity certificate = open(nextStarted(home));
        assertTrue(waitFor(() -> texts(certificate.findViewById(R.id.line_volunteer_certificate)).contains("张三")));
        // The certificate loads asynchronously; once the name is there, the number, sex and
        // station are read from the same container.
        String shown = texts(certificate.findViewById(R.id.line_volunteer_certificate));
        assertTrue(shown, shown.contains("V1") && shown.contains("男") && shown.contains("南营门街志愿服务站"));
        // Checks only that an image was set, not what it encodes.
        assertNotNull(((android.widget.ImageView) certificate.findViewById(R.id.iv_qr_code)).getDrawable());

        home.findViewById(R.id.btn_my_volunteer_service_record).performClick();
        MyVolunteerServiceRecordActivity record = open(nextStarted(home));
        // That activity's record row shows its hours as 3.0.
        View row = row(record.findViewById(R.id.rv_list), "秋季义诊服务");
        assertNotNull(row);
        assertTrue(texts(row).contains("3.0"));
    }

    @Test
    public void thePolicyListStartsOverWhenPulledAfterLoadingMore() {
        final VolunteerHomeActivity home = home(ZHANG);
        final RecyclerView policies = home.findViewById(R.id.rv_list);
        // under the title row: the first ten, then the load-more footer
        assertTrue(waitFor(() -> policies.getAdapter().getItemCount() >= 12 && policies.getChildCount() > 1));
        final String first = texts(policies.getChildAt(1));
        // the end of the list loads the ten after them
        assertTrue(waitFor(() -> {
            policies.scrollBy(0, 100000);
            return policies.getAdapter().getItemCount() >= 22;
        }));
        // a pull shows the first page again
        final PtrFrameLayout ptr = home.findViewById(R.id.ptr);
        // autoRefresh starts the pull programmatically; afterwards the list is scrolled to the top
        // so child 1 is again the first policy and must equal the one kept.
        ptr.autoRefresh();
        assertTrue(waitFor(() -> !ptr.isRefreshing()));
        policies.scrollToPosition(0);
        assertTrue(waitFor(() -> policies.getChildCount() > 1 && first.equals(texts(policies.getChildAt(1)))));
    }

    @Test
    public void browsesSearchesOpensAndSignsUpForAnActivity() {
        VolunteerHomeActivity home = home(LI);
        home.findViewById(R.id.btn_volunteer_active).performClick();
        VolunteerActiveListActivity list = open(nextStarted(home));
        // mine first: 李四 joined va1 only
        assertNotNull(row(list.findViewById(R.id.rv_list), "冬日送温暖"));
        list.findViewById(R.id.iv_search).performClick();
        VolunteerSearchActiveActivity search = open(nextStarted(list));
        EditText keywords = search.findViewById(R.id.et_keywords);
        keywords.setText("清洁");
        // Fires the keyboard's search action as pressing search on the keyboard would.
        keywords.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View found = row(search.findViewById(R.id.rv_list), "社区环境清洁");
        assertNotNull(found);
        // rows checks every bound result, not only visible ones, so the activity she already
        // joined is not among the matches.
        assertFalse(rows(search.findViewById(R.id.rv_list)).contains("冬日送温暖"));
        found.performClick();
        final ActiveDetailActivity detail = open(nextStarted(search));
        final TextView join = detail.findViewById(R.id.btn_join);
        assertTrue(waitFor(() -> "报名参加".equals(join.getText().toString())));
        // The tap opens a prompt that confirm accepts before the join request is sent.
        join.performClick();
        confirm();
        // the detail, read again from the server, shows her signed up
        assertTrue(waitFor(() -> "已报名".equals(join.getText().toString())));
        // The join request names the activity the search found.
        assertEquals("va2", AppTestRunner.BACKEND.lastRequest(API + "joinActive.action").get("activeId"));
        assertTrue(waitFor(() -> rows(detail.findViewById(R.id.rv_content)).contains("李四|")));
    }

    @Test
    public void joiningAnActivityTwiceIsRefused() {
        // Built directly with the activity id extra, skipping the list; home() is still called
        // first to log in.
        Intent intent = new Intent(RuntimeEnvironment.application, ActiveDetailActivity.class).putExtra("actId", "va2");
        home(ZHANG);
        // two screens of the same activity: sign up on one, then on the other
        final ActiveDetailActivity first = start(ActiveDetailActivity.class, intent);
        final ActiveDetailActivity second = start(ActiveDetailActivity.class, intent);
        final TextView join2 = second.findViewById(R.id.btn_join);
        assertTrue(waitFor(() -> first.findViewById(R.id.btn_join).isShown() && "报名参加".equals(join2.getText().toString())));
        first.findViewById(R.id.btn_join).performClick();
        confirm();
        assertTrue(waitFor(() -> "已报名".equals(((TextView) first.findViewById(R.id.btn_join)).getText().toString())));
        join2.performClick();
        confirm();
        assertTrue(waitFor(() -> "您已报名该活动".equals(toast())));
    }

    /** The organiser's detail of va1, reached from the home's activity list. */
    static ActiveDetailActivity organisersActivity() {
        VolunteerHomeActivity home = home(ORGANISER);
        home.findViewById(R.id.btn_volunteer_active).performClick();
        VolunteerActiveListActivity list = open(nextStarted(home));
        // Switches the list from the viewer's own activities to all of them before looking for the
        // row.
        list.findViewById(R.id.rela_all_active).performClick();
        View row = row(list.findViewById(R.id.rv_list), "冬日送温暖");
        row.performClick();
        final ActiveDetailActivity detail = open(nextStarted(list));
        // Waits for the bottom bar, which holds the check-in and check-out buttons that scan()
        // taps.
        assertTrue(waitFor(() -> detail.findViewById(R.id.ll_bottom).getVisibility() == View.VISIBLE));
        return detail;
    }

    /** Taps check-in or check-out, scans the card and opens the check screen it leads to. */
    static VolunteerCheckActivity scan(ActiveDetailActivity detail, boolean in, String card) {
        tap(detail, in ? "签到" : "签退");
        ScanActivity scan = open(nextStarted(detail));
        // Hands the scanner a zxing Result whose text is the card string, as if the camera had
        // read it.
        scan.dealDecode(new Result(card, null, null, null), null, 1f);
        // The check screen is started from the detail, not from the scanner, so the wait is on the
        // detail.
        Intent check = next(detail);
        assertEquals(VolunteerCheckActivity.class.getName(), check.getComponent().getClassName());
        return open(check);
    }

    @Test
    public void organiserChecksAVolunteerInAndOutByTheCard() {
        final ActiveDetailActivity detail = organisersActivity();
        final VolunteerCheckActivity in = scan(detail, true, "zytj.card:1");
        // Before confirming, the screen names the card's phone and the success block stays hidden.
        assertTrue(((TextView) in.findViewById(R.id.tv_check_text)).getText().toString().contains(ZHANG));
        assertFalse(in.findViewById(R.id.ll_operation_ok).isShown());
        tap(in, "确定");
        assertTrue(waitFor(() -> "签入成功".equals(((TextView) in.findViewById(R.id.tv_check_title)).getText().toString())));
        assertFalse(in.findViewById(R.id.ll_button).isShown());
        assertTrue(in.findViewById(R.id.ll_operation_ok).isShown());
        // The first card is sent as user id 1, and the activity goes as communityId.
        Map<String, String> sent = AppTestRunner.BACKEND.lastRequest(API + "checkInOrOut.action");
        assertEquals("va1", sent.get("communityId"));
        assertEquals("1", sent.get("userId"));

        final VolunteerCheckActivity out = scan(detail, false, "zytj.card:1");
        tap(out, "确定");
        assertTrue(waitFor(() -> "签出成功".equals(((TextView) out.findViewById(R.id.tv_check_title)).getText().toString())));
        // Checked out right after checking in, so the duration starts at 0 hours.
        assertTrue(((TextView) out.findViewById(R.id.tv_duration)).getText().toString().startsWith("本次服务时长0小时"));
        // Robolectric does not route the check screen's result, so it is handed to the detail by
        // hand.
        shadowOf(detail).receiveResult(out.getIntent(), shadowOf(out).getResultCode(), null);
        // the members, read again, show him checked out (scrolled to: each row as bound)
        assertTrue(waitFor(() -> rows(detail.findViewById(R.id.rv_content)).contains("张三|已签出|")));

        // a second check-out of the same volunteer
        final VolunteerCheckActivity again = scan(detail, false, "zytj.card:1");
        tap(again, "确定");
        assertTrue(waitFor(() -> "操作失败，用户已签出".equals(((TextView) again.findViewById(R.id.tv_error)).getText().toString())));
    }

    @Test
    public void scansThatCannotBeCheckedAndCheckingOutBeforeIn() {
        final ActiveDetailActivity detail = organisersActivity();
        // another app's code, then the card of a volunteer who did not sign up (王五)
        tap(detail, "签到");
        ScanActivity scan = open(nextStarted(detail));
        // A scanned URL that is not a card string is refused with a toast.
        scan.dealDecode(new Result("https://other.example/", null, null, null), null, 1f);
        assertTrue(waitFor(() -> "确认时长请扫描志愿者二维码".equals(toast())));
        tap(detail, "签到");
        scan = open(nextStarted(detail));
        // The third card's volunteer has not signed up, so the failure screen opens instead of the
        // check screen.
        scan.dealDecode(new Result("zytj.card:3", null, null, null), null, 1f);
        assertEquals(VolunteerFailActivity.class.getName(), next(detail).getComponent().getClassName());

        // The second card is signed up but never checked in: checking out fails, the content
        // hides, the error shows and the screen's result is RESULT_CANCELED.
        final VolunteerCheckActivity out = scan(detail, false, "zytj.card:2");
        tap(out, "确定");
        assertTrue(waitFor(() -> out.findViewById(R.id.ll_content).getVisibility() == View.GONE));
        assertTrue(out.findViewById(R.id.tv_error).isShown());
        assertEquals("操作失败", ((TextView) out.findViewById(R.id.tv_error)).getText().toString());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(out).getResultCode());
    }

    @Test
    public void writesASignTextAndSeesItListed() {
        VolunteerHomeActivity home = home(ZHANG);
        home.findViewById(R.id.btn_user_sign_list).performClick();
        UserSignListActivity list = open(nextStarted(home));
        assertNotNull(row(list.findViewById(R.id.rv_list), "今天参加了社区清洁活动"));
        list.findViewById(R.id.tv_sign).performClick();
        final UserSignActivity sign = open(nextStarted(list));
        type(sign, R.id.et_user_sign, "志愿服务，快乐你我");
        sign.findViewById(R.id.tv_submit).performClick();
        assertTrue(waitFor(sign::isFinishing));
        // A fresh list screen reads the texts from the server again, so the new text shows there.
        UserSignListActivity again = open(new Intent(home, UserSignListActivity.class));
        assertTrue(texts(row(again.findViewById(R.id.rv_list), "志愿服务，快乐你我")).contains("志愿服务"));
    }

    @Test
    @Config(qualifiers = "h1600dp") // a tall screen: the team's details fit on it
    public void myTeamsSearchJoinAndExit() {
        VolunteerHomeActivity home = home(LI);
        home.findViewById(R.id.btn_volunteer_team).performClick();
        VolunteerTeamListActivity teams = open(nextStarted(home));
        // The team she belongs to appears in her own list.
        View mine = row(teams.findViewById(R.id.listview), "南营门街志愿服务队");
        assertNotNull(mine);

        // exit the team she is in
        mine.performClick();
        final VolunteerTeamDetailActivity team = open(nextStarted(teams));
        final TextView operation = team.findViewById(R.id.btn_operation);
        assertTrue(waitFor(() -> "退出该团队".equals(operation.getText().toString())));
        // the team's details take their own height: its creator and members show below them
        final RecyclerView rows = team.findViewById(R.id.rv);
        // More than one child means the rows below the details were laid out too.
        assertTrue(waitFor(() -> rows.getChildCount() > 1));
        operation.performClick();
        // Confirming the exit turns the button into 加入该团队.
        confirm();
        assertTrue(waitFor(() -> "加入该团队".equals(operation.getText().toString())));

        // search another and ask to join it: that team reviews its members
        teams.findViewById(R.id.iv_ab_right).performClick();
        VolunteerSearchTeamActivity search = open(nextStarted(teams));
        EditText keywords = search.findViewById(R.id.et_keywords);
        keywords.setText("五大道");
        keywords.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        row(search.findViewById(R.id.listview), "五大道志愿服务队").performClick();
        final VolunteerTeamDetailActivity other = open(nextStarted(search));
        final TextView join = other.findViewById(R.id.btn_operation);
        assertTrue(waitFor(() -> "加入该团队".equals(join.getText().toString())));
        join.performClick();
        // Joining shows an agreement dialog; confirming it sends the request, and the button then
        // shows the pending review.
        Dialog agreement = ShadowDialog.getLatestDialog();
        agreement.findViewById(R.id.btn_confirm).performClick();
        assertTrue(waitFor(() -> "正在等待审核".equals(join.getText().toString())));
    }
}
