package cn.com.ralvazo.easymakeapp;

import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Code, R and the aapt resource package meet: an app layout inflates by its R id. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ResourcesTest {
    @Test
    public void inflatesLauncherLayout() {
        View root = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.activity_launcher, null);
        assertNotNull(root.findViewById(R.id.image_view_splash));
        assertNotNull(root.findViewById(R.id.loading_timetask));
    }
}
