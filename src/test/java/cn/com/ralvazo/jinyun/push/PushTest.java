package cn.com.ralvazo.jinyun.push;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.tjmntv.jincloud.ui.PushDialogActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;

import cn.com.ralvazo.easymakeapp.AppTestRunner;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.MainActivity;
import cn.com.ralvazo.easymakeapp.ui.mine.SettingActivity;
import cn.com.ralvazo.easymakeapp.zhibo.PortraitLiveActivity;

import static cn.com.ralvazo.easymakeapp.AppTests.closeAll;
import static cn.com.ralvazo.easymakeapp.AppTests.nextStarted;
import static cn.com.ralvazo.easymakeapp.AppTests.start;
import static cn.com.ralvazo.easymakeapp.AppTests.waitFor;
import static cn.com.ralvazo.easymakeapp.ui.mine.MineTest.findText;
import static cn.com.ralvazo.easymakeapp.ui.mine.MineTest.openMine;
import static cn.com.ralvazo.easymakeapp.ui.mine.MineTest.openRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 52: the push service's token reaching the server, a pushed news item popping up over the app and opening. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "h1600dp")
public class PushTest {

    /**
     * The backend's record of the last request to this path is the proof that the token reached
     * the server.
     */
    static final String PUSH_TOKEN = "/mi/r/ec3_mi_api/MiApiAction!pushToken.do";

    Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        closeAll();
    }

    @Test
    public void tokenFromThePushServiceIsSentAndKept() {
        start(MainActivity.class, null);
        Bundle extras = new Bundle();
        // The receiver is built and called on the test thread with an empty extras bundle, so no
        // push service is involved.
        new JYHWPushReceiver().onToken(app, "hw-token-52", extras);
        // The upload happens on its own request, so the test polls until the backend has recorded
        // one. containsValue then finds the token whatever parameter name carries it.
        assertTrue(waitFor(() -> AppTestRunner.BACKEND.lastRequest(PUSH_TOKEN) != null));
        assertTrue(AppTestRunner.BACKEND.lastRequest(PUSH_TOKEN).containsValue("hw-token-52"));
        assertEquals("hw-token-52", PushKits.getPushToken(app, "1000"));
    }

    @Test
    public void pushedNewsPopsUpAndOpens() {
        start(MainActivity.class, null);
        // The message's "_id" comes back as the newsId extra of the intent the popup starts.
        byte[] message = "{\"_id\":\"9001\",\"title\":\"区政府召开年度工作会议\",\"prop\":\"external\"}".getBytes(StandardCharsets.UTF_8);
        new JYHWPushReceiver().onPushMsg(app, message, new Bundle());
        // Robolectric only records started activities, so the popup's intent is taken off the
        // queue here and launched by hand with start.
        Intent popup = shadowOf(app).getNextStartedActivity();
        assertEquals(PushDialogActivity.class.getName(), popup.getComponent().getClassName());
        PushDialogActivity dialog = start(PushDialogActivity.class, popup);
        assertNotNull(findText(dialog.getWindow().getDecorView(), "区政府召开年度工作会议"));
        findText(dialog.getWindow().getDecorView(), "查看").performClick();
        Intent news = nextStarted(dialog);
        assertEquals("9001", news.getStringExtra("newsId"));

        // a message without its news id is dropped
        new JYHWPushReceiver().onPushMsg(app, "{\"title\":\"无编号\"}".getBytes(StandardCharsets.UTF_8), new Bundle());
        // Null means this message started nothing. The popup's intent was already taken off the
        // queue, so an earlier start cannot hide a new one.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void noNewsPopsUpOnceTheUserTurnsPushOff() {
        SettingActivity settings = openRow(openMine(), "设置", SettingActivity.class);
        // One click turns the setting off. The message that would pop up in
        // pushedNewsPopsUpAndOpens then starts nothing.
        settings.findViewById(R.id.cloud_default_switch).performClick();
        byte[] message = "{\"_id\":\"9001\",\"title\":\"区政府召开年度工作会议\",\"prop\":\"external\"}".getBytes(StandardCharsets.UTF_8);
        new JYHWPushReceiver().onPushMsg(app, message, new Bundle());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void pushedPortraitLiveOpensThePortraitRoom() {
        start(MainActivity.class, null);
        // A "host" message with this liveType opens PortraitLiveActivity, not a news page.
        byte[] message = "{\"_id\":\"L1\",\"title\":\"直播\",\"prop\":\"host\",\"liveType\":\"1200\"}".getBytes(StandardCharsets.UTF_8);
        new JYHWPushReceiver().onPushMsg(app, message, new Bundle());
        PushDialogActivity dialog = start(PushDialogActivity.class, shadowOf(app).getNextStartedActivity());
        findText(dialog.getWindow().getDecorView(), "查看").performClick();
        assertEquals(PortraitLiveActivity.class.getName(), nextStarted(dialog).getComponent().getClassName());
    }
}
