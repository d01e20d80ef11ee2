/*
 * Tests PersonalSettingActivity, which is reached through MineTest.openRow after LoginTest.logIn.
 * Text fields are edited through EditInfoActivity via edit. The avatar tests answer the picker,
 * camera and crop intents themselves through receiveResult. They write JPEG files where the
 * intents ask, so the app reads real images, then wait for the EDIT request that carries an icon.
 * The binding test parses the user JSON stored in em_user_sp to check each account's field, both
 * right after binding and after a fresh login.
 */
package cn.com.ralvazo.easymakeapp.ui.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import cn.com.ralvazo.easymakeapp.AppTestRunner;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakelibrary.user.UserCenter;

import static cn.com.ralvazo.easymakeapp.AppTests.closeAll;
import static cn.com.ralvazo.easymakeapp.AppTests.fetch;
import static cn.com.ralvazo.easymakeapp.AppTests.waitFor;
import static cn.com.ralvazo.easymakeapp.ui.mine.LoginTest.logIn;
import static cn.com.ralvazo.easymakeapp.ui.mine.LoginTest.toast;
import static cn.com.ralvazo.easymakeapp.ui.mine.LoginTest.type;
import static cn.com.ralvazo.easymakeapp.ui.mine.MineTest.findText;
import static cn.com.ralvazo.easymakeapp.ui.mine.MineTest.inDialog;
import static cn.com.ralvazo.easymakeapp.ui.mine.MineTest.openMine;
import static cn.com.ralvazo.easymakeapp.ui.mine.MineTest.openRow;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 17: edit the profile: nickname, e-mail, avatar, binding WeChat/QQ/Weibo. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "h1600dp")
public class ProfileTest {

    /**
     * Path of the profile update; the avatar tests wait for a request here that has an icon
     * parameter.
     */
    private static final String EDIT = "/mi/r/ec3_mi_api/MiApiAction!editUserInfo.do";

    @After
    public void tearDown() {
        closeAll();
    }

    /**
     * Each test passes its own phone, so edits saved on the server do not leak between tests.
     */
    static PersonalSettingActivity openProfile(String phone) {
        assertTrue(logIn(phone));
        return openRow(openMine(), "完善个人资料", PersonalSettingActivity.class);
    }

    /** Opens the edit screen the row starts, types the text and saves. */
    static EditInfoActivity edit(PersonalSettingActivity profile, String label, String text) {
        EditInfoActivity edit = openRow(profile, label, EditInfoActivity.class);
        type(edit, R.id.et_info, text);
        // Returns the edit screen, so the caller can check either its error text or that it
        // finished.
        edit.findViewById(R.id.tv_save).performClick();
        return edit;
    }

    @Test
    public void nicknameAndEmailAreSavedAndShown() {
        PersonalSettingActivity profile = openProfile("13800000021");
        // The phone is masked with its first three and last two digits kept: 13800000021 shows as
        // 138******21.
        assertEquals("138******21", profile.mTvPhone.getText().toString());

        // A nickname with a space is refused, and the error text shows on the edit screen.
        EditInfoActivity bad = edit(profile, "昵称", "a b");
        assertEquals("昵称格式不正确", bad.mTvError.getText().toString());
        EditInfoActivity nick = edit(profile, "昵称", "新名字");
        assertTrue(waitFor(nick::isFinishing));
        assertEquals("昵称修改成功", toast());
        EditInfoActivity mail = edit(profile, "邮箱", "me@example.com");
        assertTrue(waitFor(mail::isFinishing));
        assertEquals("邮箱绑定成功", toast());

        // what the server keeps, as a fresh screen shows it
        PersonalSettingActivity again = openRow(openMine(), "完善个人资料", PersonalSettingActivity.class);
        // A new screen from a new Mine shows the values the server returned.
        assertTrue(waitFor(() -> "新名字".equals(again.mTvNickname.getText().toString())
                && "me@example.com".equals(again.mTvEmail.getText().toString())));
    }

    @Test
    public void avatarFromTheAlbumIsCroppedAndUploaded() throws Exception {
        PersonalSettingActivity profile = openProfile("13800000022");
        // The permissions are granted before the tap, so the app's permission checks pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        profile.mIvAvatar.performClick();
        inDialog("从手机相册选择").performClick();
        // The album pick is started for a result with ACTION_GET_CONTENT.
        Intent album = startedForResult(profile, Intent.ACTION_GET_CONTENT);

        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
        write(picked, Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888));
        // Answers the pick with a file Uri pointing at a 300 by 300 JPEG.
        shadowOf(profile).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = startedForResult(profile, "com.android.camera.action.CROP");
        // The crop asks for a 150 pixel wide output.
        assertEquals(150, crop.getIntExtra("outputX", 0));
        // the cropper writes the picture where it was asked to
        Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Writes a 150 by 150 JPEG at the path the crop intent gives as its output.
        write(new File(output.getPath()), Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888));
        shadowOf(profile).receiveResult(crop, Activity.RESULT_OK, new Intent());

        assertTrue(waitFor(() -> AppTestRunner.BACKEND.lastRequest(EDIT) != null
                && AppTestRunner.BACKEND.lastRequest(EDIT).containsKey("icon")));
        // the icon is an address the server serves the picture sent at (an image loader can load it)
        assertTrue(waitFor(() -> UserCenter.getUser().getIcon() != null && UserCenter.getUser().getIcon().startsWith("http://")));
        // The Base64-decoded icon parameter must equal the bytes fetched from that address, so the
        // server serves exactly the bytes that were uploaded.
        assertArrayEquals(java.util.Base64.getDecoder().decode(AppTestRunner.BACKEND.lastRequest(EDIT).get("icon")),
                fetch(UserCenter.getUser().getIcon()));
    }

    @Test
    public void avatarFromTheCameraGoesThroughTheFileProviderToTheCropper() throws Exception {
        PersonalSettingActivity profile = openProfile("13800000024");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        profile.mIvAvatar.performClick();
        inDialog("拍照").performClick();
        Intent camera = startedForResult(profile, MediaStore.ACTION_IMAGE_CAPTURE);
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera output is a content Uri under the app's FileProvider authority.
        assertEquals("cn.com.ralvazo.easymakeapp.FileProvider", output.getAuthority());
        // the camera writes its photo where the app's provider points
        File photo = new File(ContextCompat.getExternalFilesDirs(profile, "image_temp")[0], "avatarCamera.jpg");
        // Only the file name is compared, since the Uri path is the provider's mapping and not the
        // file path.
        assertTrue(output.getPath().endsWith(photo.getName()));
        write(photo, Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888));
        // The camera answers with no data Intent, so the app has to read the photo from the file.
        shadowOf(profile).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = startedForResult(profile, "com.android.camera.action.CROP");
        assertEquals(150, crop.getIntExtra("outputY", 0));
        // a cropper that writes the output file and answers with no intent: the file is uploaded
        write(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888));
        // The crop answers with a null Intent, and the test expects the written file to be
        // uploaded anyway.
        shadowOf(profile).receiveResult(crop, Activity.RESULT_OK, null);
        assertTrue(waitFor(() -> AppTestRunner.BACKEND.lastRequest(EDIT) != null
                && AppTestRunner.BACKEND.lastRequest(EDIT).containsKey("icon")));
    }

    @Test
    public void bindingQqOrWeiboSendsTheAccountWhereWeChatIsNotInstalled() {
        PersonalSettingActivity profile = openProfile("13800000023");
        // Path of the binding request; type and openId are read from it.
        String bind = "/mi/r/ec3_mi_api/MiApiAction!bindThirdPlatform.do";
        findText(profile.getWindow().getDecorView(), "QQ").performClick();
        assertTrue(waitFor(() -> AppTestRunner.BACKEND.lastRequest(bind) != null && "绑定成功".equals(toast())));
        Map<String, String> qq = AppTestRunner.BACKEND.lastRequest(bind);
        // A QQ binding is sent with type 3 and a non-empty openId.
        assertEquals("3", qq.get("type"));
        assertFalse(qq.get("openId").isEmpty());
        findText(profile.getWindow().getDecorView(), "微博").performClick();
        // A new request shows up as a different map instance from the QQ one.
        assertTrue(waitFor(() -> AppTestRunner.BACKEND.lastRequest(bind) != qq));
        assertEquals("2", AppTestRunner.BACKEND.lastRequest(bind).get("type"));
        findText(profile.getWindow().getDecorView(), "微信").performClick();
        // The third platform's tap sends nothing, so the last request is still the Weibo one with
        // type 2.
        assertEquals("2", AppTestRunner.BACKEND.lastRequest(bind).get("type"));
        // the user as the app keeps him holds each account in its own field, and so does the server's
        // record that the next login brings back
        String weibo = AppTestRunner.BACKEND.lastRequest(bind).get("openId");
        assertBound(qq.get("openId"), weibo);
        assertTrue(logIn("13800000023"));
        // The same fields must hold after the login brings the server's record back.
        assertBound(qq.get("openId"), weibo);
    }

    /** The user the app keeps holds these QQ and Weibo accounts. */
    static void assertBound(String qq, String weibo) {
        // Polls, because the user is saved to preferences after the reply; JsonPrimitive equality
        // compares the string values.
        assertTrue(waitFor(() -> {
            JsonObject user = new JsonParser().parse(RuntimeEnvironment.getApplication()
                    .getSharedPreferences("em_user_sp", 0).getString("user", null)).getAsJsonObject();
            return new JsonPrimitive(qq).equals(user.get("qq")) && new JsonPrimitive(weibo).equals(user.get("sinaWb"));
        }));
    }

    /** The next screen started for a result with that action (the queue holds the earlier ones too). */
    static Intent startedForResult(Activity activity, String action) {
        // Matches by action only; the class is not checked.
        return startedForResult(activity, action, null);
    }

    /** The next screen started for a result with that action or of that class. */
    static Intent startedForResult(Activity activity, String action, Class<?> type) {
        // Each intent that does not match is taken off the queue and dropped, so a later call will
        // not see it.
        for (ShadowActivity.IntentForResult next; (next = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
            // When an action is given it decides the match; otherwise the component's class name
            // must match the type.
            if (action != null ? action.equals(next.intent.getAction())
                    : next.intent.getComponent() != null && type.getName().equals(next.intent.getComponent().getClassName())) {
                return next.intent;
            }
        }
        // Fails once the queue is empty without a match.
        throw new AssertionError("nothing started for " + (action != null ? action : type));
    }

    private static void write(File file, Bitmap bitmap) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes the bitmap as a JPEG at quality 90; try-with-resources closes the stream even
            // when compress throws.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }
}
