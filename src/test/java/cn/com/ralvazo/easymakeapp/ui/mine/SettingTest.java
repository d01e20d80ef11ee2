/*
 * Exercises the settings screen reached from Mine. It covers the push switch's stored state
 * through SettingKits, the font size as it shows up in news-detail URLs, clearing the cache
 * directory, the licence page served by the local backend, and logging out. openSettings reopens
 * Mine and its settings row each time it is called, so the new screen reads stored state rather
 * than the old screen's widgets. tearDown calls closeAll after each test.
 */
package cn.com.ralvazo.easymakeapp.ui.mine;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;
import android.webkit.WebView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

import cn.com.ralvazo.easymakeapp.AppTestRunner;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.SimpleWebViewActivity;
import cn.com.ralvazo.easymakeapp.utils.SettingKits;
import cn.com.ralvazo.easymakeapp.utils.UrlBuilder;
import cn.com.ralvazo.easymakelibrary.user.UserCenter;

import static cn.com.ralvazo.easymakeapp.AppTests.closeAll;
import static cn.com.ralvazo.easymakeapp.AppTests.nextStarted;
import static cn.com.ralvazo.easymakeapp.AppTests.start;
import static cn.com.ralvazo.easymakeapp.AppTests.waitFor;
import static cn.com.ralvazo.easymakeapp.ui.mine.LoginTest.logIn;
import static cn.com.ralvazo.easymakeapp.ui.mine.LoginTest.toast;
import static cn.com.ralvazo.easymakeapp.ui.mine.MineTest.findText;
import static cn.com.ralvazo.easymakeapp.ui.mine.MineTest.openMine;
import static cn.com.ralvazo.easymakeapp.ui.mine.MineTest.openRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 20: settings (push switch, cache, font size, licence, log out). */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "h1600dp")
public class SettingTest {

    @After
    public void tearDown() {
        closeAll();
    }

    static SettingActivity openSettings(MineActivity mine) {
        return openRow(mine, "设置", SettingActivity.class);
    }

    @Test
    public void pushSwitchIsKeptAndFontSizeChosen() {
        SettingActivity settings = openSettings(openMine());
        // The switch starts checked. One click turns push off in SettingKits, and a second,
        // freshly opened screen reads it back unchecked, which shows the value was stored and not
        // only drawn.
        assertTrue(settings.mScPush.isChecked());
        settings.mScPush.performClick();
        assertFalse(SettingKits.openPush(settings));
        assertFalse(openSettings(openMine()).mScPush.isChecked());
        // The click goes to the first screen again and turns push back on.
        settings.mScPush.performClick();
        assertTrue(SettingKits.openPush(settings));

        SettingFontActivity font = openRow(settings, "字体大小", SettingFontActivity.class);
        RadioButton largest = font.findViewById(R.id.rb_font_0);
        assertEquals("特大", largest.getText().toString());
        largest.performClick();
        assertTrue(UrlBuilder.newsDetailBuilder(font, "http://a/n").build().contains("fs=fs-xl"));
        // A font screen started directly, not through the settings row, must show the stored
        // choice checked.
        SettingFontActivity again = start(SettingFontActivity.class, new Intent(settings, SettingFontActivity.class));
        assertTrue(((RadioButton) again.findViewById(R.id.rb_font_0)).isChecked());
    }

    @Test
    public void clearingTheCacheEmptiesIt() throws Exception {
        SettingActivity first = openSettings(openMine());
        // A 200 KiB file (204800 zero bytes) is written before settings is opened again, so the
        // size the new screen shows includes it.
        File cached = new File(first.getCacheDir(), "cached.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[200 * 1024]);
        }
        SettingActivity settings = openSettings(openMine());
        String before = settings.mTvCache.getText().toString();
        assertNotNull(findText(settings.findViewById(R.id.rl_clear_cache), "清除缓存"));
        settings.findViewById(R.id.rl_clear_cache).performClick();
        // The success toast comes once clearing has finished, so it is waited for before the file
        // and label are checked.
        assertTrue(waitFor(() -> "成功清除缓存".equals(toast())));
        assertFalse(cached.exists());
        assertNotEquals(before, settings.mTvCache.getText().toString());
        // A freshly opened screen computes the same size label, so the label after clearing shows
        // the real, reduced size.
        assertEquals(settings.mTvCache.getText().toString(), openSettings(openMine()).mTvCache.getText().toString());
    }

    @Test
    public void licenceOpensTheServersPage() {
        SettingActivity settings = openSettings(openMine());
        SimpleWebViewActivity licence = openRow(settings, "用户服务协议", SimpleWebViewActivity.class);
        WebView web = licence.findViewById(R.id.webView);
        assertTrue(waitFor(() -> shadowOf(web).getLastLoadedUrl() != null));
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("http://127.0.0.1:"));
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("licence"));
    }

    @Test
    public void logOutReturnsToAnAnonymousUser() {
        assertTrue(logIn("13800000031"));
        MineActivity mine = openMine();
        SettingActivity settings = openSettings(mine);
        assertEquals(View.VISIBLE, settings.mLogoutView.getVisibility());
        // The logged-in token is kept to show that logging out replaces it.
        String token = UserCenter.getApiToken();
        assertEquals("退出登录", ((TextView) settings.mLogoutView).getText().toString());
        settings.mLogoutView.performClick();
        // Logging out finishes the screen. Afterwards the user is no longer a real one and holds a
        // different API token.
        assertTrue(waitFor(settings::isFinishing));
        assertFalse(UserCenter.isRealUser());
        assertNotEquals(token, UserCenter.getApiToken());
        // Mine asks to log in again
        mine.findViewById(R.id.mine_header_icon).performClick();
        // The header tap now starts LoginActivity, and a settings screen opened from the same Mine
        // hides the log-out row.
        assertEquals(LoginActivity.class.getName(), nextStarted(mine).getComponent().getClassName());
        assertEquals(View.GONE, openSettings(mine).mLogoutView.getVisibility());
    }
}
