/*
 * Robolectric tests that drive the volunteer peace screens end to end: each test logs a volunteer
 * in by phone, opens the home through its service tile, taps tiles to start further activities,
 * fills forms and dialogs, and checks toasts, visible list rows and the parameters of the last
 * backend request. The static helpers build on each other: openHome feeds tapTile, which waits for
 * the next started intent, checks its target and starts it; row, openRow and rowAction find
 * RecyclerView rows by text; pick, grab and publish drive whichever dialog ShadowDialog reports as
 * latest. Within one test, later steps read what earlier steps sent to the runner's backend, such
 * as a demand published by one phone and grabbed by another.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer.heping;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.text.TextUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import cn.com.ralvazo.easymakeapp.AppTestRunner;
import cn.com.ralvazo.easymakeapp.AppTests;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.volunteer.VolunteerTest;

import static cn.com.ralvazo.easymakeapp.AppTests.closeAll;
import static cn.com.ralvazo.easymakeapp.AppTests.nextStarted;
import static cn.com.ralvazo.easymakeapp.AppTests.start;
import static cn.com.ralvazo.easymakeapp.AppTests.waitFor;
import static cn.com.ralvazo.easymakeapp.ui.mine.MineTest.findText;
import static cn.com.ralvazo.easymakeapp.ui.volunteer.VolunteerTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 36-40: volunteer peace (Heping), opened by the home's 志愿和平 service tile. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "h1600dp") // a tall screen: the lists lay out all their rows
public class HepingTest {
    /**
     * Prefix of every backend action path; sent appends the action name and ".action", so
     * publishDemand is looked up as /api2/Api2ActionPlus!publishDemand.action.
     */
    static final String API = "/api2/Api2ActionPlus!";

    /**
     * Runs after each test, so the static butterknife flag set below is restored whether the test
     * passed or failed.
     */
    @After
    public void tearDown() throws ReflectiveOperationException {
        closeAll();
        // butterknife takes one click until its re-enabling post runs; the post of a click that dismisses its
        // dialog (ReplyDialog) is lost under Robolectric, so the next test's first click would be swallowed
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        // The field is private and static: it has to be made accessible, and set takes null as its
        // instance because no object owns a static field.
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    /** Logs the volunteer in and taps the home's 志愿和平 service tile (its zyhp.main link) to the Heping home. */
    static VPHomeActivity openHome(String phone) {
        // Both location permissions are granted on the application before the home opens, so any
        // permission check during the test sees them granted.
        shadowOf(RuntimeEnvironment.application).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        // The tile yields the intent it fires; its target is checked before start launches it, so
        // a wrong link fails here rather than later.
        Intent home = VolunteerTest.openService(phone, "志愿和平");
        assertEquals(VPHomeActivity.class.getName(), home.getComponent().getClassName());
        return start(VPHomeActivity.class, home);
    }

    /** Taps the home tile at the index and starts what it opens (after the volunteer checks). */
    static <T extends Activity> T tapTile(VPHomeActivity home, int index, Class<T> type) {
        // Tiles sit two per row in line_volunteer_item, so index 5 is row 2, column 1 (5 / 2 = 2,
        // 5 % 2 = 1), and index 9 is row 4, column 1.
        LinearLayout rows = home.findViewById(R.id.line_volunteer_item);
        ((ViewGroup) rows.getChildAt(index / 2)).getChildAt(index % 2).performClick();
        // A one-slot array lets the lambda hand back the intent it found, as a lambda may only
        // capture effectively final locals.
        final Intent[] next = new Intent[1];
        // Polled rather than read once, because the volunteer checks can start the next activity
        // only after the click returns.
        assertTrue(waitFor(() -> (next[0] = nextStarted(home)) != null));
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return start(type, next[0]);
    }

    /**
     * Reads the message from the toast's custom view, or null when no toast has been shown.
     */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.tv_toast_message)).getText().toString();
    }

    /**
     * Root is usually a window's decor view, which lets the same helper fill fields in activities,
     * dialogs and popups.
     */
    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** Picks the row with the name in the open list dialog, once its level has loaded. */
    static void pick(String name) {
        // Reads the most recent dialog, so each pick must follow the tap that opened it; in
        // publish two picks follow one tap, the second reading whatever dialog is latest once the
        // street level shows.
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.address_listView);
        // -1 marks no match yet; waitFor keeps polling until the index becomes non-negative.
        final int[] at = {-1};
        assertTrue(name, waitFor(() -> {
            // The adapter can be null or empty until the level loads, so the scan is repeated on
            // each poll; if several rows share the name, the last index wins.
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                if (name.equals(((cn.com.ralvazo.easymakelibrary.bean.dialog.UISingleSelectionKeyValueBean) list.getAdapter().getItem(i)).getName())) {
                    at[0] = i;
                }
            }
            return at[0] >= 0;
        }));
        // Builds the row view for that position through the adapter and clicks it, which reaches
        // only a click listener set on that view.
        list.getAdapter().getView(at[0], null, list).performClick();
    }

    /** Fills the demand form, start time now + 30 min, 1 hour, Heping district / Nanyingmen street, and submits. */
    static VPNeedHelpActivity publish(VPNeedHelpActivity needHelp, String title) {
        // Text fields are filled first; the pickers follow, and the submit tap comes last.
        type(needHelp.getWindow().getDecorView(), R.id.et_phone, "13800000002");
        type(needHelp.getWindow().getDecorView(), R.id.et_title, title);
        type(needHelp.getWindow().getDecorView(), R.id.et_address, "和平区南京路5号");
        type(needHelp.getWindow().getDecorView(), R.id.et_des, "请帮忙搬家");
        tap(needHelp, "开始时间");
        // Confirms the start picker as it opens, keeping the time it preselects.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        tap(needHelp, "服务时长");
        // This choice is later sent as duration 3600000, that is 60 × 60 × 1000 milliseconds, as
        // the first test asserts.
        pick("1小时");
        tap(needHelp, "部门");
        // The department picker takes the district first and then its street from the next level.
        pick("和平区");
        pick("南营门街");
        // Returns the same activity so callers can wait for it to finish once the server accepts.
        tap(needHelp, "提交");
        return needHelp;
    }

    /** The list row (a RecyclerView child) that shows the text, or null. */
    static View row(Activity activity, String text) {
        // findViewsWithText matches views whose text contains the given text, ignoring case, so a
        // shorter text can also find a longer row.
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            // Climbs from the matched view until its parent is a RecyclerView, giving the list
            // item that holds the text.
            while (v.getParent() instanceof View && !(v.getParent() instanceof android.support.v7.widget.RecyclerView)) {
                v = (View) v.getParent();
            }
            // A match outside any RecyclerView climbs to the top and is skipped; null results only
            // when no match sits in a list.
            if (v.getParent() instanceof android.support.v7.widget.RecyclerView) {
                return v;
            }
        }
        return null;
    }

    /** Waits for the row with the text, taps it and starts what it opens. */
    static <T extends Activity> T openRow(Activity list, String text, Class<T> type) {
        // The row is looked up again after the wait because the one found inside the lambda is not
        // kept.
        assertTrue(text, waitFor(() -> row(list, text) != null));
        row(list, text).performClick();
        // Read without waiting, so the row click has to start its activity during performClick.
        Intent next = nextStarted(list);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return start(type, next);
    }

    /** Grabs the demand from its detail screen with the contact typed in the order dialog. */
    static void grab(VPItoHelpDetailActivity detail) {
        // Waits until the submit label is set, which the tests take as the detail having loaded;
        // the label reads 抢单 or 接单.
        assertTrue(waitFor(() -> !TextUtils.isEmpty(((TextView) detail.findViewById(R.id.btn_submit)).getText())));
        detail.findViewById(R.id.btn_submit).performClick();
        // The order dialog is taken as the latest one right after the click, before anything else
        // can open a dialog.
        Dialog order = ShadowDialog.getLatestDialog();
        type(order.getWindow().getDecorView(), R.id.et_linkman, "李四");
        type(order.getWindow().getDecorView(), R.id.et_phone, "13900000002");
        order.findViewById(R.id.tv_sure).performClick();
    }

    /** The publisher's demands on the tab (全部, 待处理, 已接单, 已完成). */
    static VPMyHelpActivity myDemands(String phone, String tab) {
        // Tile 4 is row 2, column 0; the chosen tab is then tapped so the list shows only that
        // state.
        VPMyHelpActivity mine = tapTile(openHome(phone), 4, VPMyHelpActivity.class);
        tap(mine, tab);
        return mine;
    }

    /**
     * Parameters of the most recent request to the action, so two calls to the same action leave
     * only the second visible.
     */
    static Map<String, String> sent(String action) {
        return AppTestRunner.BACKEND.lastRequest(API + action + ".action");
    }

    @Test
    public void homeTileOpensNeedHelpAndPublishesADemand() {
        VPHomeActivity home = openHome("13900000001");
        VPNeedHelpActivity needHelp = tapTile(home, 0, VPNeedHelpActivity.class);
        // Submitting the empty form first hits the phone check and shows its toast.
        tap(needHelp, "提交");
        assertEquals("请输入正确的手机号码", toast());
        publish(needHelp, "帮忙搬家");
        assertTrue(waitFor(needHelp::isFinishing));
        assertEquals("提交成功", toast());
        Map<String, String> demand = sent("publishDemand");
        assertEquals("帮忙搬家", demand.get("title"));
        // 3600000 milliseconds is the 1小时 picked in publish.
        assertEquals("3600000", demand.get("duration"));
        assertEquals("1001000000000011", demand.get("deptId"));
    }

    @Test
    public void offerHelpGrabsADemandOnceAndItsPublisherSeesItTaken() {
        // Phone ...01 publishes here and phone ...02 grabs below, so the publisher and the helper
        // are different volunteers.
        VPNeedHelpActivity needHelp = tapTile(openHome("13900000001"), 0, VPNeedHelpActivity.class);
        publish(needHelp, "陪老人散步");
        assertTrue(waitFor(needHelp::isFinishing));

        VPItoHelpActivity offer = tapTile(openHome("13900000002"), 1, VPItoHelpActivity.class);
        VPItoHelpDetailActivity detail = openRow(offer, "陪老人散步", VPItoHelpDetailActivity.class);
        assertEquals("抢单", ((TextView) detail.findViewById(R.id.btn_submit)).getText().toString());
        grab(detail);
        assertTrue(toast(), waitFor(detail::isFinishing));
        assertEquals("抢单成功", toast());
        // the list still shows it: a second grab is refused by the server
        VPItoHelpDetailActivity again = openRow(offer, "陪老人散步", VPItoHelpDetailActivity.class);
        grab(again);
        // The refusal arrives as a toast after the request, so it is polled rather than read at
        // once.
        assertTrue(waitFor(() -> "该需求已被接单".equals(toast())));
        // On refusal the detail stays open, unlike the first grab.
        assertFalse(again.isFinishing());

        // The publisher opens its own demands on the 已接单 tab to see the grabbed one.
        VPMyHelpActivity mine = myDemands("13900000001", "已接单");
        assertTrue(waitFor(() -> row(mine, "陪老人散步") != null));
        View taken = row(mine, "陪老人散步");
        assertEquals("已接单", ((TextView) taken.findViewById(R.id.tv_my_help_state)).getText().toString());
        assertEquals(View.VISIBLE, taken.findViewById(R.id.tv_contact_volunteer).getVisibility());
        tap(mine, "待处理");
        // A taken demand leaves the 待处理 tab, so its row disappears after the switch.
        assertTrue(waitFor(() -> row(mine, "陪老人散步") == null));
    }

    /** The record's row button, and what it opens. */
    static <T extends Activity> T rowAction(Activity list, String title, Class<T> type) {
        assertTrue(title, waitFor(() -> row(list, title) != null));
        row(list, title).findViewById(R.id.tv_action).performClick();
        Intent next = nextStarted(list);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return start(type, next);
    }

    static void touch(View view, int action, float x, float y) {
        // Down and event times are both 0 and the meta state is 0; only the action and coordinates
        // vary between calls.
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void serviceRecordConfirmsDurationAndRatingThePersonHelpedEndsTheDemand() {
        VPNeedHelpActivity needHelp = tapTile(openHome("13900000001"), 0, VPNeedHelpActivity.class);
        publish(needHelp, "代取快递");
        assertTrue(waitFor(needHelp::isFinishing));
        VPItoHelpActivity offer = tapTile(openHome("13900000002"), 1, VPItoHelpActivity.class);
        VPItoHelpDetailActivity detail = openRow(offer, "代取快递", VPItoHelpDetailActivity.class);
        grab(detail);
        assertTrue(waitFor(detail::isFinishing));

        VPHomeActivity home = openHome("13900000002");
        // Tile 5 is row 2, column 1, the service record screen.
        VPMyServiceRecordActivity record = tapTile(home, 5, VPMyServiceRecordActivity.class);
        TextView total = record.findViewById(R.id.tv_total_duration);
        assertTrue(waitFor(() -> total.getText().length() > 0));
        // The total before confirming is kept so the check below can compare against it.
        int hoursBefore = Integer.parseInt(total.getText().toString());
        // an activity served: confirm its whole 3 hours with a signature
        VPConfirmDurationActivity confirm = rowAction(record, "关爱空巢老人", VPConfirmDurationActivity.class);
        // The confirm screen has loaded its activity once the binding holds it.
        assertTrue(waitFor(() -> confirm.binding.getActive() != null));
        ((ViewGroup) confirm.findViewById(R.id.rb_confirm_duration_rate)).getChildAt(3).performClick();
        // the start picker, confirmed as it opens, keeps the start
        tap(confirm, "开始时间");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        tap(confirm, "下一步");
        // The sign screen is started by hand from the intent the next step fired.
        Intent signIntent = nextStarted(confirm);
        VPActiveConfirmSignActivity sign = start(VPActiveConfirmSignActivity.class, signIntent);
        View pad = sign.findViewById(R.id.cpv_sign);
        // Down, move and up draw a stroke from (10, 10) to (80, 60), so the pad holds a signature
        // before submitting.
        touch(pad, android.view.MotionEvent.ACTION_DOWN, 10, 10);
        touch(pad, android.view.MotionEvent.ACTION_MOVE, 80, 60);
        touch(pad, android.view.MotionEvent.ACTION_UP, 80, 60);
        sign.findViewById(R.id.btn_submit).performClick();
        assertTrue(waitFor(sign::isFinishing));
        // Both values are read from the last confirmDuration request the sign screen sent.
        assertEquals("4", sent("confirmDuration").get("time"));
        assertEquals("1", sent("confirmDuration").get("scope"));
        // a demand helped: rating its publisher ends it
        record.findViewById(R.id.ll_order_record).performClick();
        VPEvaluateWeakerActivity rate = rowAction(record, "代取快递", VPEvaluateWeakerActivity.class);
        ((ViewGroup) rate.findViewById(R.id.slv)).getChildAt(4).performClick();
        type(rate.getWindow().getDecorView(), R.id.et_content, "老人很和善");
        rate.findViewById(R.id.btn_confirm).performClick();
        assertTrue(waitFor(rate::isFinishing));
        assertEquals("评价成功", toast());

        // The record screen is reopened from the same home so the total is read fresh.
        VPMyServiceRecordActivity later = tapTile(home, 5, VPMyServiceRecordActivity.class);
        TextView after = later.findViewById(R.id.tv_total_duration);
        // Waits for the old total plus 3 plus 1; starting from 10, for example, the text must
        // become "14".
        assertTrue(waitFor(() -> String.valueOf(hoursBefore + 3 + 1).equals(after.getText().toString())));
        // the publisher sees it done, no longer deletable
        VPMyHelpActivity mine = myDemands("13900000001", "已完成");
        assertTrue(waitFor(() -> row(mine, "代取快递") != null));
        assertEquals("已完成", ((TextView) row(mine, "代取快递").findViewById(R.id.tv_my_help_state)).getText().toString());
        // A completed demand hides its delete button.
        assertEquals(View.GONE, row(mine, "代取快递").findViewById(R.id.tv_delete).getVisibility());
    }

    /** The markers the map shows, by snippet: their icons (the map stand-in draws those alone). */
    static Map<String, View> markers(VPMapActivity map) {
        // Marker icons are child views of the map view whose tag is the Marker.
        ViewGroup view = map.findViewById(R.id.mapview);
        Map<String, View> icons = new java.util.HashMap<>();
        for (int i = 0; i < view.getChildCount(); i++) {
            if (view.getChildAt(i).getTag() instanceof com.amap.api.maps.model.Marker) {
                // Keyed by snippet, so two markers with the same snippet count as one and the
                // later child wins.
                icons.put(((com.amap.api.maps.model.Marker) view.getChildAt(i).getTag()).getSnippet(), view.getChildAt(i));
            }
        }
        return icons;
    }

    @Test
    public void mapShowsTeamsAndProjectsNearTheDefaultPointThenNearTheFix() throws Exception {
        VPMapActivity map = tapTile(openHome("13900000001"), 3, VPMapActivity.class);
        // no fix yet: teams within 500 m of the default point
        assertTrue(waitFor(() -> markers(map).containsKey("南营门街志愿服务队")));
        // Exactly two markers show for teams around the default point.
        assertEquals(2, markers(map).size());
        // a tap on a team's icon shows its name above it
        AppTests.tap(markers(map).get("南营门街志愿服务队"));
        TextView info = map.findViewById(R.id.tv_content);
        assertTrue(info.isShown());
        assertEquals("南营门街志愿服务队", info.getText().toString());
        // The last mapTeams request carries the default point's longitude and latitude.
        assertEquals("117.2147627155", sent("mapTeams").get("longitude"));
        assertEquals("39.1171057412", sent("mapTeams").get("latitude"));
        tap(map, "项目");
        // Switching to 项目 changes the markers to three, checked by their snippets below.
        assertTrue(waitFor(() -> markers(map).size() == 3));
        assertTrue(markers(map).keySet().containsAll(java.util.Arrays.asList("关爱空巢老人", "文明交通劝导")));
        tap(map, "周边");
        // 周边 sends a 500 distance, and the set shrinks to two.
        assertTrue(waitFor(() -> "500".equals(sent("mapProjects").get("distance"))));
        assertTrue(waitFor(() -> markers(map).size() == 2));
        // a fix near the Wudadao team: teams within 1000 m of it
        System.setProperty("easymake.location", "39.1110,117.1980");
        try {
            tap(map, "定位");
            assertTrue(waitFor(() -> markers(map).containsKey("五大道志愿服务队")));
            assertEquals(2, markers(map).size());
            // "39.1110" comes back as "39.111", since the latitude is sent as a number and its
            // trailing zero is dropped.
            assertEquals("39.111", sent("mapTeams").get("latitude"));
        } finally {
            // Cleared in finally so no later test gets this fix, even when an assertion above
            // fails.
            System.clearProperty("easymake.location");
        }
    }

    /** The topic with its replies, opened from the board's tab. */
    static VPTopicDetailActivity openTopic(String phone, int tab, String title) {
        // Tile 9 is row 4, column 1, the board.
        VPBbbActivity board = tapTile(openHome(phone), 9, VPBbbActivity.class);
        ((android.widget.RadioButton) board.findViewById(tab)).setChecked(true);
        return openRow(board, title, VPTopicDetailActivity.class);
    }

    @Test
    public void boardAsksRepliesAndTheAskerMarksTheBestReply() {
        VPBbbActivity board = tapTile(openHome("13900000001"), 9, VPBbbActivity.class);
        tap(board, "我要提问");
        // The ask screen is started straight from the intent the board fired.
        VPIWantAskActivity ask = start(VPIWantAskActivity.class, nextStarted(board));
        type(ask.getWindow().getDecorView(), R.id.et_title, "哪里可以献血？");
        type(ask.getWindow().getDecorView(), R.id.et_ask_info, "想献血，请问地点。");
        ask.findViewById(R.id.line_category).performClick();
        // Same one-slot capture as in tapTile, kept so the result can be delivered with the same
        // request intent.
        final Intent[] chooseIntent = new Intent[1];
        assertTrue(waitFor(() -> (chooseIntent[0] = nextStarted(ask)) != null));
        cn.com.ralvazo.easymakeapp.view.MultiChooseDataActivity choose =
                start(cn.com.ralvazo.easymakeapp.view.MultiChooseDataActivity.class, chooseIntent[0]);
        assertTrue(waitFor(() -> row(choose, "咨询") != null));
        row(choose, "咨询").findViewById(R.id.rela_multi_data).performClick();
        choose.findViewById(R.id.tv_submit).performClick();
        // The choose screen's result intent is handed to ask by hand, with RESULT_OK and the
        // request intent that started it.
        shadowOf(ask).receiveResult(chooseIntent[0], Activity.RESULT_OK, shadowOf(choose).getResultIntent());
        ShadowLooper.idleMainLooper(); // butterknife takes one click per frame
        assertEquals("咨询", ((TextView) ask.findViewById(R.id.tv_category)).getText().toString());
        ask.findViewById(R.id.btn_submit).performClick();
        assertTrue(waitFor(ask::isFinishing));

        // The second phone answers from the 全部 tab after the question body has shown.
        VPTopicDetailActivity topic = openTopic("13900000002", R.id.rb_all, "哪里可以献血？");
        assertTrue(waitFor(() -> row(topic, "想献血，请问地点。") != null));
        tap(topic, "我来回答");
        Dialog reply = ShadowDialog.getLatestDialog();
        type(reply.getWindow().getDecorView(), R.id.et_reply, "南京路血站全天开放。");
        reply.findViewById(R.id.tv_sure).performClick();
        // The new reply appears in the topic's list without reopening it.
        assertTrue(waitFor(() -> row(topic, "南京路血站全天开放。") != null));

        // The asker reopens the topic from the 我的提问 tab to reach the best-answer control.
        VPTopicDetailActivity mine = openTopic("13900000001", R.id.rb_my_question, "哪里可以献血？");
        assertTrue(waitFor(() -> row(mine, "南京路血站全天开放。") != null));
        View best = row(mine, "南京路血站全天开放。");
        // Before marking, the best-answer badge is invisible but still takes its space.
        assertEquals(View.INVISIBLE, best.findViewById(R.id.tv_best_answer).getVisibility());
        best.findViewById(R.id.tv_set_best_answer).performClick();
        // The row is looked up again, since the list can rebuild its rows after the mark.
        assertTrue(waitFor(() -> row(mine, "南京路血站全天开放。") != null
                && row(mine, "南京路血站全天开放。").findViewById(R.id.tv_best_answer).getVisibility() == View.VISIBLE));
        // Once a best answer is set, the set control is gone.
        assertEquals(View.GONE, row(mine, "南京路血站全天开放。").findViewById(R.id.tv_set_best_answer).getVisibility());
    }

    @Test
    public void feedbackIsLeftAndReadAndProjectsShowTheirOngoingActivities() {
        VPHomeActivity home = openHome("13900000001");
        // Tile 7 is row 3, column 1, the feedback list.
        VPFeedActivity feed = tapTile(home, 7, VPFeedActivity.class);
        feed.findViewById(R.id.iv_ab_right).performClick();
        Intent editIntent = nextStarted(feed);
        VPEditMessageActivity edit = start(VPEditMessageActivity.class, editIntent);
        type(edit.getWindow().getDecorView(), R.id.et_phone, "13900000001");
        type(edit.getWindow().getDecorView(), R.id.et_content, "服务站的志愿者很热心。");
        tap(edit, "提交");
        assertTrue(waitFor(edit::isFinishing));
        // The edit screen's result is delivered to the feed by hand, with no data, so its result
        // handling runs before the new row is looked for.
        shadowOf(feed).receiveResult(editIntent, Activity.RESULT_OK, null);
        VPMessageDetailActivity message = openRow(feed, "服务站的志愿者很热心。", VPMessageDetailActivity.class);
        // The message detail has loaded once its binding holds the message.
        assertTrue(waitFor(() -> message.binding.getMessage() != null));
        assertEquals("服务站的志愿者很热心。", message.binding.getMessage().getContent());

        // Tile 2 is row 1, column 0, the project list, opened from the same home.
        VPProviewActivity projects = tapTile(home, 2, VPProviewActivity.class);
        VpProviewDetailActivity project = openRow(projects, "文明交通劝导", VpProviewDetailActivity.class);
        assertTrue(waitFor(() -> project.binding.getResult() != null));
        assertEquals("钱老师", project.binding.getResult().getLinkman());
        assertTrue(waitFor(() -> findText(project.getWindow().getDecorView(), "文明交通") != null));
        tap(project, "正在进行的活动");
        // The ongoing list is started from the intent the project screen fired.
        VPOngoingActivitiesActivity ongoing = start(VPOngoingActivitiesActivity.class, nextStarted(project));
        assertTrue(waitFor(() -> row(ongoing, "文明交通劝导") != null));
        // Only the chosen project's activity is listed, so the other activity has no row.
        assertEquals(null, row(ongoing, "关爱空巢老人"));
    }

    @Test
    public void needHelpTakesAnAgeRangeOfTenToNinetyNineOnly() {
        VPNeedHelpActivity needHelp = tapTile(openHome("13900000001"), 0, VPNeedHelpActivity.class);
        tap(needHelp, "年龄");
        // The age popup's view is kept and reused, so the same fields are edited across the three
        // confirms.
        View popup = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        type(popup, R.id.et_min, "5");
        type(popup, R.id.et_max, "30");
        popup.findViewById(R.id.tv_confirm).performClick();
        // A minimum of 5 is below 10, so the range message shows.
        assertEquals("请输入10-99", toast());
        type(popup, R.id.et_min, "40");
        popup.findViewById(R.id.tv_confirm).performClick();
        // With 40 to 30 the minimum exceeds the maximum, which gives the invalid range message.
        assertEquals("年龄段不合法", toast());
        type(popup, R.id.et_max, "60");
        popup.findViewById(R.id.tv_confirm).performClick();
        // After 40 to 60 is accepted, both bounds are stored in the binding's age.
        assertEquals(40, needHelp.binding.getAge().minAge.get());
        assertEquals(60, needHelp.binding.getAge().maxAge.get());
    }

    @Test
    public void publisherDeletesAWaitingDemandAtOnceAndATakenOneAfterConfirming() {
        VPMyHelpActivity mine = myDemands("13900000001", "全部");
        // Both demands must be listed before either delete is tapped.
        assertTrue(waitFor(() -> row(mine, "陪同老人就医") != null && row(mine, "帮老人买菜") != null));
        row(mine, "陪同老人就医").findViewById(R.id.tv_delete).performClick();
        assertTrue(waitFor(() -> row(mine, "陪同老人就医") == null));
        // The waiting demand is gone before any confirming dialog is used.
        assertEquals("删除成功", toast());
        row(mine, "帮老人买菜").findViewById(R.id.tv_delete).performClick();
        // At this point the last delDemand request names d1; the deletion itself waits for 是 in
        // the confirming dialog.
        assertEquals("d1", sent("delDemand").get("helpId"));
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是");
        // The toast is the failure message, so a refusal shows why the row stayed.
        assertTrue(toast(), waitFor(() -> row(mine, "帮老人买菜") == null));
    }

    @Test
    public void teamLeaderTakesADemandDispatchedToHisTeamAndOthersCannotOpenTeamTiles() {
        VPHomeActivity personal = openHome("13900000002");
        LinearLayout rows = personal.findViewById(R.id.line_volunteer_item);
        ((ViewGroup) rows.getChildAt(4)).getChildAt(0).performClick();
        assertTrue(toast(), waitFor(() -> "仅团队队长可进入".equals(toast())));
        // A non-leader's tap starts no activity at all.
        assertEquals(null, nextStarted(personal));

        // the leader's team screen lists what his team did
        VPTeamActivity team = tapTile(openHome("13800000090"), 8, VPTeamActivity.class);
        assertTrue(waitFor(() -> row(team, "辅导小学生作业") != null));
        // and he confirms the time of the members he picks
        VPConfirmDurationActivity confirm = openRow(team, "辅导小学生作业", VPConfirmDurationActivity.class);
        assertTrue(waitFor(() -> confirm.binding.getActive() != null));
        tap(confirm, "下一步");
        // Going on without choosing members gives the member prompt.
        assertEquals("请选择成员", toast());

        VPItoHelpActivity offer = tapTile(openHome("13800000090"), 1, VPItoHelpActivity.class);
        // The 上级派单 tab lists demands dispatched to the leader's team.
        tap(offer, "上级派单");
        VPItoHelpDetailActivity detail = openRow(offer, "辅导小学生作业", VPItoHelpDetailActivity.class);
        // A dispatched demand shows 接单 instead of 抢单.
        assertEquals("接单", ((TextView) detail.findViewById(R.id.btn_submit)).getText().toString());
        grab(detail);
        assertTrue(waitFor(detail::isFinishing));
        assertEquals("接单成功", toast());
        // Taking a dispatched demand goes to receiveDemand with its id.
        assertEquals("d2", sent("receiveDemand").get("helpId"));
    }
}
