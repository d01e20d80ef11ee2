package cn.com.ralvazo.easymakeapp.zhibo;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cn.com.ralvazo.easymakeapp.AppTestRunner;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.integralmall.MallSignActivity;
import cn.com.ralvazo.easymakeapp.view.PresentDialog;
import cn.com.ralvazo.easymakelibrary.bean.live.Gift;
import cn.com.ralvazo.easymakelibrary.live.event.ChatMsg;
import cn.com.ralvazo.easymakelibrary.live.event.PickRedMsg;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static cn.com.ralvazo.easymakeapp.AppTests.closeAll;
import static cn.com.ralvazo.easymakeapp.AppTests.nextStarted;
import static cn.com.ralvazo.easymakeapp.AppTests.start;
import static cn.com.ralvazo.easymakeapp.AppTests.waitFor;
import static cn.com.ralvazo.easymakeapp.ui.home.NewsListTest.openChannel;
import static cn.com.ralvazo.easymakeapp.ui.newsdetail.NewsDetailTest.clickable;
import static cn.com.ralvazo.easymakeapp.ui.home.NewsListTest.texts;
import static cn.com.ralvazo.easymakeapp.ui.mine.LoginTest.logIn;
import static cn.com.ralvazo.easymakeapp.ui.mine.LoginTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 46-47: live rooms opened from a live news item, their chat over the XMPP server (.ci/run starts prosody),
 * gifts, red packets and the reward lists.
 */
@RunWith(AppTestRunner.class)
public class LiveTest {
    static final String SEND = "/api/live/sendMessage.do";

    @After
    public void tearDown() {
        closeAll();
    }

    /** Logs a user in, opens the home channel 本地 and taps the live news of that title; the room, once its chat is on. */
    static BaseLiveActivity openRoom(String title) {
        assertTrue(logIn("13800000046"));
        RecyclerView list = openChannel(2);
        View[] row = new View[1];
        assertTrue(waitFor(() -> {
            list.scrollBy(0, 200);
            return (row[0] = row(list, title)) != null;
        }));
        clickable(row[0], title).performClick();
        Intent intent = nextStarted((Activity) list.getContext());
        @SuppressWarnings("unchecked")
        BaseLiveActivity room = start((Class<BaseLiveActivity>) classOf(intent), intent);
        assertTrue("no chat: is prosody up on port 5322 (.ci/run starts it)?",
                waitFor(() -> room.adapter.hasWelcome() && room.adapter.getGifts() != null));
        return room;
    }

    static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The list row (a child of a RecyclerView) showing the text, or null. */
    static View row(View view, String text) {
        if (view.getParent() instanceof RecyclerView && texts(view).contains(text)) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = row(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The chat messages the room shows, in order. */
    static String chat(BaseLiveActivity room) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < room.adapter.getItemCount(); i++) {
            Object item = room.adapter.getItem(i).item();
            if (item instanceof ChatMsg) {
                sb.append(((ChatMsg) item).getContent()).append('|');
            } else if (item instanceof PickRedMsg) {
                sb.append(((PickRedMsg) item).getContent()).append('|');
            }
        }
        return sb.toString();
    }

    /** Writes the comment in the editor the room opened and sends it (the editor's OK). */
    static void writeInEditor(Activity room, String text) {
        Intent editor = nextStarted(room);
        assertNotNull(editor);
        shadowOf(room).receiveResult(editor, Activity.RESULT_OK, new Intent().putExtra("content", text));
    }

    /** A form posted to the backend, as another user's app does. */
    static String post(String path, String... params) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < params.length; i += 2) {
            form.add(params[i], params[i + 1]);
        }
        String host = System.getProperty("easymake.host");
        return new OkHttpClient().newCall(new Request.Builder().url(host + path).post(form.build()).build())
                .execute().body().string();
    }

    /** Another user of the app comes into the room and says the text (he has his own api_token, got by registering). */
    static void otherUserSays(String roomId, String text) throws Exception {
        String other = new JsonParser().parse(post("/mi/r/ec3_mi_api/MiApiAction!autoRegister.do", "uuid", "second"))
                .getAsJsonObject().getAsJsonObject("result").getAsJsonObject("data").get("apiToken").getAsString();
        post("/api/live/openRoom.do", "roomId", roomId, "api_token", other);
        post("/api/live/loginSuccess.do", "roomId", roomId, "api_token", other);
        post(SEND, "roomId", roomId, "content", text, "parentId", "", "api_token", other);
    }

    @Test
    public void liveNewsOpensItsRoomWhereChatHasHistoryAndReplies() throws Exception {
        BaseLiveActivity room = openRoom("直播：区政府新闻发布会");
        assertTrue(room instanceof LandscapeLiveActivity);
        assertTrue(room.adapter.getItem(0).item().toString().contains("欢迎来到区政府新闻发布会直播间"));
        otherUserSays("9201", "大家好");
        assertTrue(waitFor(() -> chat(room).contains("大家好|")));
        // tapping a message replies to it (@): the reply carries the message it answers
        View[] message = new View[1];
        assertTrue(waitFor(() -> (message[0] = row(room.getWindow().getDecorView(), "大家好")) != null
                && message[0].isShown() && message[0].getHeight() > 0));
        message[0].performClick();
        writeInEditor(room, "欢迎欢迎");
        assertTrue(waitFor(() -> chat(room).endsWith("大家好|欢迎欢迎|")));
        ChatMsg reply = (ChatMsg) room.adapter.getItem(room.adapter.getItemCount() - 1).item();
        assertEquals("大家好", reply.getAt().getContent());
        assertEquals(AppTestRunner.BACKEND.lastRequest(SEND).get("parentId"), reply.getAt().getContentId());
        // the operation bar's 写评论 writes in the chat too, with no news comment panel over the room
        View write = room.findViewById(R.id.tv_edit_comment);
        assertTrue(write.isShown());
        write.performClick();
        ShadowLooper.idleMainLooper();
        assertNull(room.getSupportFragmentManager().findFragmentByTag("CommentListFragment"));
        writeInEditor(room, "再说一句");
        assertTrue(waitFor(() -> chat(room).endsWith("欢迎欢迎|再说一句|")));
        // leaving exits the room; back in it later, the chat so far comes back, and pulling down asks for what came before it
        closeAll();
        // (the exit goes out in the background)
        assertTrue(waitFor(() -> AppTestRunner.BACKEND.lastRequest("/api/live/exitRoom.do") != null));
        assertEquals("9201", AppTestRunner.BACKEND.lastRequest("/api/live/exitRoom.do").get("roomId"));
        BaseLiveActivity again = start(LandscapeLiveActivity.class, room.getIntent());
        assertTrue(waitFor(() -> chat(again).contains("大家好|欢迎欢迎|")));
        again.mPtrFrameLayout.autoRefresh();
        assertTrue(waitFor(() -> !again.mPtrFrameLayout.isRefreshing()));
        assertEquals(((ChatMsg) again.adapter.getItem(1).item()).getContentId(),
                AppTestRunner.BACKEND.lastRequest("/api/live/chatList.do").get("lastId"));
    }

    @Test
    public void aMessageSentInARoomReachesASecondUserInIt() throws Exception {
        BaseLiveActivity room = openRoom("直播：区长走基层");
        assertTrue(room instanceof PortraitLiveActivity);
        otherUserSays("9202", "我也在看");
        assertTrue(waitFor(() -> chat(room).contains("我也在看|")));
        // and what the app's user sends reaches the room too
        room.findViewById(R.id.iv_chat).performClick();
        ShadowLooper.idleMainLooper();
        ((EditText) room.findViewById(R.id.hsifet_send_message)).setText("你好");
        room.findViewById(R.id.btn_send).performClick();
        assertTrue(waitFor(() -> chat(room).contains("我也在看|你好|")));
    }

    @Test
    public void giftsSpendTheUsersPointsUntilTheyRunShort() {
        BaseLiveActivity room = openRoom("直播：区政府新闻发布会");
        room.findViewById(R.id.iv_bar_gift).performClick();
        PresentDialog dialog = (PresentDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ShadowLooper.idleMainLooper();
        // the first gift (鲜花, 10 points) once, as the dialog proposes: the room sees it
        dialog.findViewById(R.id.tv_give_away).performClick();
        assertTrue(waitFor(() -> chat(room).endsWith("1|")));
        ChatMsg given = (ChatMsg) room.adapter.getItem(room.adapter.getItemCount() - 1).item();
        assertEquals("gift", given.getKind());
        Map<String, String> sent = AppTestRunner.BACKEND.lastRequest("/api/live/sendGift.do");
        assertEquals("1", sent.get("giftId"));
        assertEquals("1", sent.get("count"));
        // 99 more is more than the 90 points left: the user is offered to earn points
        room.onGiveAway("1", "99");
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()));
        AlertDialog lack = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(room.getString(R.string.send_gift_lack_of_score), ((TextView) lack.findViewById(android.R.id.message)).getText().toString());
        lack.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(MallSignActivity.class.getName(), nextStarted(room).getComponent().getClassName());
    }

    @Test
    public void aRedPacketIsSnatchedOnceAndTheRewardAndAnchorListsOpenInFull() {
        BaseLiveActivity room = openRoom("直播：区政府新闻发布会");
        assertTrue(waitFor(() -> room.mTvRedBag.getVisibility() == View.VISIBLE));
        room.mTvRedBag.performClick();
        assertTrue(waitFor(() -> chat(room).contains("抢到了直播红包|")));
        ShadowLooper.idleMainLooper();
        Map<String, String> first = AppTestRunner.BACKEND.lastRequest("/api/live/snatchRedBag.do");
        room.mTvRedBag.performClick();
        assertTrue(waitFor(() -> AppTestRunner.BACKEND.lastRequest("/api/live/snatchRedBag.do") != first));
        assertTrue(waitFor(() -> "已经领取过该红包".equals(toast())));
        // the reward list: its arrow opens the whole list
        room.mRlvRewardList.findViewById(R.id.iv_reward_arrow).performClick();
        Intent intent = nextStarted(room);
        BonusListActivity list = start(BonusListActivity.class, intent);
        assertTrue(waitFor(() -> texts(list.getWindow().getDecorView()).contains("观众甲")));
        // and from there the anchors' ranking
        ShadowLooper.idleMainLooper();
        list.findViewById(R.id.tv_anchor_list).performClick();
        BonusListActivity anchors = start(BonusListActivity.class, nextStarted(list));
        assertTrue(waitFor(() -> texts(anchors.getWindow().getDecorView()).contains("主播甲")));
    }

    /** A gift dialog of three pages sends the gift picked on the page shown, and opens again on the first gift. */
    @Test
    public void aGiftDialogOfSeveralPagesSendsTheGiftPickedOnThePageShown() {
        Activity host = start(FragmentActivity.class, new Intent());
        List<Gift> gifts = new ArrayList<>();
        for (int i = 1; i <= 17; i++) {
            gifts.add(new Gson().fromJson("{id:'" + i + "',name:'礼物" + i + "',score:'1'}", Gift.class));
        }
        String[] sent = new String[1];
        PresentDialog dialog = new PresentDialog(host);
        dialog.setGifts(gifts);
        dialog.setGiveGiftCountLevel(new int[]{1, 10});
        dialog.setListener((giftId, num) -> sent[0] = giftId);
        dialog.show();
        ShadowLooper.idleMainLooper();
        // the second page is bound beside the first, and the first page's first gift is still the one proposed
        dialog.findViewById(R.id.tv_give_away).performClick();
        assertEquals("1", sent[0]);
        // the third page: the pager lets the first go, and the gift tapped there is sent
        dialog.show();
        ViewPager pager = dialog.findViewById(R.id.vp_contain_dot);
        pager.setCurrentItem(2, false);
        ShadowLooper.idleMainLooper();
        row(pager, "礼物17").performClick();
        ShadowLooper.idleMainLooper();
        dialog.findViewById(R.id.tv_give_away).performClick();
        assertEquals("17", sent[0]);
        // opened again, it proposes the first gift, and its second page lists its own gifts
        dialog.show();
        ShadowLooper.idleMainLooper();
        dialog.findViewById(R.id.tv_give_away).performClick();
        assertEquals("1", sent[0]);
        dialog.show();
        pager.setCurrentItem(1, false);
        ShadowLooper.idleMainLooper();
        assertNotNull(row(pager, "礼物9"));
    }
}
