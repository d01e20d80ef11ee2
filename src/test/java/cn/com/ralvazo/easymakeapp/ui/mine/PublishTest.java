/*
 * Drives the publish flow end to end under Robolectric. openPublish logs in, grants storage and
 * camera permissions, and walks from Mine's row through the kind dialog to the publish screen. The
 * tests then attach either a photo through the gallery or a video through the video picker, type
 * the text and tap publish. Each test waits for the backend's last submit request to carry the
 * typed content, and assertUploaded matches the media keys it names against the bytes the backend
 * stored. The Config annotation installs NumericAddresses for every test in the class, and
 * tearDown calls closeAll after each one.
 */
package cn.com.ralvazo.easymakeapp.ui.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.InetAddresses;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.Map;

import cn.com.ralvazo.easymakeapp.AppTestRunner;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.common.VideoActivity;
import cn.com.ralvazo.easymakeapp.ui.politics.GalleryActivity;

import static cn.com.ralvazo.easymakeapp.AppTests.closeAll;
import static cn.com.ralvazo.easymakeapp.AppTests.nextStarted;
import static cn.com.ralvazo.easymakeapp.AppTests.start;
import static cn.com.ralvazo.easymakeapp.AppTests.waitFor;
import static cn.com.ralvazo.easymakeapp.ui.mine.LoginTest.logIn;
import static cn.com.ralvazo.easymakeapp.ui.mine.LoginTest.toast;
import static cn.com.ralvazo.easymakeapp.ui.mine.LoginTest.type;
import static cn.com.ralvazo.easymakeapp.ui.mine.MineTest.findText;
import static cn.com.ralvazo.easymakeapp.ui.mine.MineTest.inDialog;
import static cn.com.ralvazo.easymakeapp.ui.mine.MineTest.openMine;
import static cn.com.ralvazo.easymakeapp.ui.mine.ProfileTest.startedForResult;
import static cn.com.ralvazo.easymakeapp.ui.politics.PoliticsTest.pickInGallery;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 21: publish a text with photos, or with a video, uploaded to OSS. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "h1600dp", shadows = PublishTest.NumericAddresses.class)
public class PublishTest {

    /** As Android tells a numeric address from a host name (Robolectric's takes "localhost" for one, and OSS then drops its Host header). */
    @Implements(InetAddresses.class)
    public static class NumericAddresses {
        @Implementation
        protected static boolean isNumericAddress(String address) {
            return address.matches("\\d{1,3}(\\.\\d{1,3}){3}") || address.contains(":");
        }
    }

    /**
     * The path under which the backend records each submitted post's form fields; both tests read
     * its last request.
     */
    private static final String SUBMIT = "/mi/r/ec3_mi_api/MiApiAction!dosubmitContent.do";

    @After
    public void tearDown() {
        closeAll();
    }

    /** Mine's "我要发布" row, then the kind of post in its dialog. */
    static <T extends Activity> T openPublish(String phone, String kind, Class<T> type) {
        assertTrue(logIn(phone));
        // Granted on the application before Mine opens, so every screen started afterwards sees
        // these permissions as already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        MineActivity mine = openMine();
        // findText gives the label itself, which may carry no listener; climbing through parents
        // until one has a click listener reaches the view that owns the tap for the whole row.
        View row = findText(mine.getWindow().getDecorView(), "我要发布");
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        // The entry tapped in the dialog ("发布图文" or "发布视频") decides which screen Mine starts.
        // nextStarted hands over that intent, and start launches the class the caller expects with
        // it.
        inDialog(kind).performClick();
        return start(type, nextStarted(mine));
    }

    static File file(String name, String content) throws Exception {
        // The file goes into the app's cache directory, and any file of the same name is
        // overwritten. Its UTF-8 content is what assertUploaded later compares with the stored
        // upload.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), content.getBytes("UTF-8"));
        return file;
    }

    /** The uploaded objects the post names are the files (in any order: the model keeps them in a map). */
    static void assertUploaded(Map<String, String> post, String types, File... files) throws Exception {
        // medias is a comma-separated list of object keys. Each key must lie under upload/, and
        // the backend's stored bytes for it are read back as text.
        String[] keys = post.get("medias").split(",");
        assertEquals(types, post.get("mediaTypes"));
        Set<String> uploaded = new HashSet<>();
        for (String key : keys) {
            assertTrue(post.toString(), key.startsWith("upload/"));
            uploaded.add(new String(AppTestRunner.BACKEND.uploaded(key), "UTF-8"));
        }
        Set<String> sent = new HashSet<>();
        for (File file : files) {
            sent.add(new String(Files.readAllBytes(file.toPath()), "UTF-8"));
        }
        // The set comparison below ignores order but also folds duplicates, so the key count is
        // checked against the file count on its own: one photo must give exactly one key.
        assertEquals(files.length, keys.length);
        assertEquals(sent, uploaded);
    }

    @Test
    public void textWithPhotosIsPublishedAfterTheUpload() throws Exception {
        PublishActivity publish = openPublish("13800000041", "发布图文", PublishActivity.class);
        // With no text typed, publish only shows the empty-content toast and the screen stays
        // open.
        findText(publish.getWindow().getDecorView(), "发布").performClick();
        assertEquals("您还没有输入内容", toast());
        assertFalse(publish.isFinishing());

        // Child 0 of the selection view is its add slot. Choosing the phone album starts
        // GalleryActivity for a result; pickInGallery drives that gallery and returns its result
        // intent, which is fed back as RESULT_OK.
        publish.selectView.getChildAt(0).findViewById(R.id.iv_img).performClick();
        inDialog("从手机相册选择").performClick();
        Intent gallery = startedForResult(publish, null, GalleryActivity.class);
        File photo = file("a.jpg", "photo a");
        shadowOf(publish).receiveResult(gallery, Activity.RESULT_OK, pickInGallery(gallery, photo));
        // The selection now holds exactly the picked file's path.
        assertEquals(Arrays.asList(photo.getPath()), publish.selectView.getImgs());

        type(publish, R.id.et_content, "今天的街景");
        findText(publish.getWindow().getDecorView(), "发布").performClick();
        assertEquals("发布成功", toast());
        assertTrue(publish.isFinishing());
        // The submit arrives after the upload, so it is polled for. Matching the typed content
        // ties the request to this post rather than to an earlier one.
        assertTrue(waitFor(() -> AppTestRunner.BACKEND.lastRequest(SUBMIT) != null
                && "今天的街景".equals(AppTestRunner.BACKEND.lastRequest(SUBMIT).get("content"))));
        // "images" is the media type the photo post must declare.
        assertUploaded(AppTestRunner.BACKEND.lastRequest(SUBMIT), "images", photo);
    }

    @Test
    public void textWithAVideoIsPublishedAfterTheUpload() throws Exception {
        PublishVideoActivity publish = openPublish("13800000042", "发布视频", PublishVideoActivity.class);
        publish.selectView.getChildAt(0).findViewById(R.id.iv_img).performClick();
        Intent videos = startedForResult(publish, null, VideoActivity.class);
        File video = file("v.mp4", "video bytes");
        // The video picker answers with a string list under checkedImgs, here holding the single
        // video path.
        shadowOf(publish).receiveResult(videos, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("checkedImgs", new ArrayList<>(Arrays.asList(video.getPath()))));
        type(publish, R.id.et_content, "一段视频");
        findText(publish.getWindow().getDecorView(), "发布").performClick();
        assertEquals("发布成功", toast());
        assertTrue(waitFor(() -> AppTestRunner.BACKEND.lastRequest(SUBMIT) != null
                && "一段视频".equals(AppTestRunner.BACKEND.lastRequest(SUBMIT).get("content"))));
        assertUploaded(AppTestRunner.BACKEND.lastRequest(SUBMIT), "video", video);
    }
}
