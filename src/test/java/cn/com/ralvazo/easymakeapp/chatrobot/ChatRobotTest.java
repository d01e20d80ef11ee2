package cn.com.ralvazo.easymakeapp.chatrobot;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.iflytek.cloud.ui.RecognizerDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import cn.com.ralvazo.appmodel.news.NewsModel;
import cn.com.ralvazo.easymakeapp.AppTestRunner;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.MainActivity;
import cn.com.ralvazo.easymakeapp.utils.SettingKits;

import static cn.com.ralvazo.easymakeapp.AppTests.closeAll;
import static cn.com.ralvazo.easymakeapp.AppTests.nextStarted;
import static cn.com.ralvazo.easymakeapp.AppTests.start;
import static cn.com.ralvazo.easymakeapp.AppTests.waitFor;
import static cn.com.ralvazo.easymakeapp.ui.home.NewsListTest.texts;
import static cn.com.ralvazo.easymakeapp.ui.mine.MineTest.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 50: the AI robot from the home screen's AI button, typed and spoken questions answered from the news and read aloud; the home AI popup. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "h1600dp")
public class ChatRobotTest {

    /**
     * Path under which the backend records the robot's questions; BACKEND.lastRequest(ASK) gives
     * the parameters of the latest such call, or null before any.
     */
    static final String ASK = "/mi/r/ec3_mi_api/MiApiAction!askAI.do";

    @After
    public void tearDown() {
        closeAll();
    }

    /**
     * Fails unless the AI button starts the robot screen. Robolectric only records the started
     * intent, so the robot is launched by hand from it.
     */
    static JYChatRobotActivity openRobot() {
        MainActivity main = start(MainActivity.class, null);
        main.findViewById(R.id.iv_ai).performClick();
        Intent next = nextStarted(main);
        assertEquals(JYChatRobotActivity.class.getName(), next.getComponent().getClassName());
        JYChatRobotActivity robot = start(JYChatRobotActivity.class, next);
        RecyclerView chat = robot.findViewById(R.id.rv_chat);
        // opened: the robot shows what it can be asked
        assertTrue(waitFor(() -> texts(chat).contains("今天天气怎么样")));
        return robot;
    }

    @Test
    public void typedQuestionIsAnsweredWithNewsReadAloud() {
        JYChatRobotActivity robot = openRobot();
        // the speech stand-in has no engine: the answer handed to the synthesis is what would be spoken
        List<String> spoken = new ArrayList<>();
        // The field is replaced before any question is sent, so the synthesis the activity calls
        // with the answer is this recorder. The field name must match the activity's, or setField
        // fails.
        ReflectionHelpers.setField(robot, "mSpeechSynthesis", new ENSpeechSynthesis(robot) {
            @Override
            public void startSpeaking(String s) {
                spoken.add(s);
            }
        });
        RecyclerView chat = robot.findViewById(R.id.rv_chat);
        ((EditText) robot.findViewById(R.id.et_ask)).setText("  最新新闻 ");
        // The input has spaces around it; the checks below expect the request to carry it trimmed
        // and the field to be empty after sending.
        robot.findViewById(R.id.btn_send).performClick();
        assertTrue(waitFor(() -> texts(chat).contains("金云动态：和平区新闻")));
        // The spoken text begins with the answer's title and a full-width comma, so the title is
        // read out first and more text follows.
        assertTrue(spoken.get(0).startsWith("金云动态：和平区新闻，"));
        assertEquals("最新新闻", AppTestRunner.BACKEND.lastRequest(ASK).get("question"));
        assertEquals("", ((EditText) robot.findViewById(R.id.et_ask)).getText().toString());
    }

    @Test
    public void spokenQuestionGoesThroughTheRecognizer() {
        // Granted before the robot opens, so the recording permission is already held when the
        // talk button is pressed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        JYChatRobotActivity robot = openRobot();
        // the voice panel takes the text field's place; its button is what the user taps
        robot.findViewById(R.id.iv_swap_input).performClick();
        assertTrue(robot.findViewById(R.id.ib_talk).isShown());
        robot.findViewById(R.id.ib_talk).performClick();
        // The latest dialog shown is the recognizer. Typing into its edit field and pressing its
        // finish button replaces real speech.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof RecognizerDialog);
        findEdit(dialog.getWindow().getDecorView()).setText("看看新闻");
        findText(dialog.getWindow().getDecorView(), "说完了").performClick();
        // The request is sent from another thread, so the test waits for the backend to record it
        // before reading its question.
        assertTrue(waitFor(() -> AppTestRunner.BACKEND.lastRequest(ASK) != null));
        assertEquals("看看新闻", AppTestRunner.BACKEND.lastRequest(ASK).get("question"));
        RecyclerView chat = robot.findViewById(R.id.rv_chat);
        assertTrue(waitFor(() -> texts(chat).contains("音频：早间新闻")));
    }

    /**
     * Depth-first search for the first EditText under the view; returns null when the subtree has
     * none.
     */
    static EditText findEdit(android.view.View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                EditText found = findEdit(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void homePopupRecommendsANewsItemThatOpensOnTap() {
        // The QR guide is recorded as already shown before MainActivity starts.
        SettingKits.showedQRGuide(RuntimeEnvironment.getApplication());
        // The model loads the recommendation in the background; its title is read before
        // MainActivity starts so the popup can be compared against it.
        assertTrue(waitFor(() -> NewsModel.get().getAITuijian() != null));
        String title = NewsModel.get().getAITuijian().getTitle();
        MainActivity main = start(MainActivity.class, null);
        Dialog[] popup = new Dialog[1];
        // The array lets the lambda keep the dialog it found. The wait passes only once the latest
        // dialog has the prompt title view, so an earlier dialog without it is waited past.
        assertTrue(waitFor(() -> (popup[0] = ShadowDialog.getLatestDialog()) != null && popup[0].findViewById(R.id.prompt_title) != null));
        assertEquals(title, ((TextView) popup[0].findViewById(R.id.prompt_title)).getText().toString());
        popup[0].findViewById(R.id.root_layout).performClick();
        // Only "Detail" in the started class name is checked, so any detail screen opened for the
        // item passes.
        assertTrue(nextStarted(main).getComponent().getClassName().contains("Detail"));
    }
}
