package cn.com.ralvazo.easymakeapp;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import butterknife.internal.DebouncingOnClickListener;
import cn.com.ralvazo.easymakeapp.iptv.radio.RadioService;
import cn.com.ralvazo.easymakeapp.media.PlayAudioService;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the job tests share: the bound services Android would start, and waiting for the app's network answers. */
public final class AppTests {
    private AppTests() {
    }

    /** Robolectric starts no service on bindService: hand each bound service's binder to it, as Android would. */
    public static void bindServices() {
        Application app = RuntimeEnvironment.getApplication();
        for (Class<? extends Service> c : new Class[]{PlayAudioService.class, RadioService.class}) {
            Intent intent = new Intent(app, c);
            IBinder binder = Robolectric.setupService(c).onBind(intent);
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, c), binder);
        }
    }

    private static final List<ActivityController<?>> STARTED = new ArrayList<>();

    /** Destroys what start() started: the app's static "alive" fields outlive a test otherwise. */
    public static void closeAll() {
        try {
            // answers still on their way land first, as they would while a user looks at the screen
            long settle = System.currentTimeMillis() + 500;
            waitFor(() -> System.currentTimeMillis() > settle);
            for (ActivityController<?> controller : STARTED) {
                if (!controller.get().isDestroyed()) {
                    controller.pause().stop().destroy();
                }
            }
            STARTED.clear();
            ShadowLooper.idleMainLooper();
        } finally {
            enableClicks();
        }
    }

    private static void enableClicks() {
        // ButterKnife's clicks share one static switch, turned back on by a post to the clicked view; a view that
        // never gets attached (a row of a closed list) leaves it off for every later test in the JVM
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the activity with the intent, services bound, and runs its main looper until idle. */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        bindServices();
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        STARTED.add(controller);
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    /**
     * Runs the main looper, its clock going on 20 ms a step, until the condition holds: network answers come
     * back on OkHttp's threads, so it waits 10 s of real time at most.
     */
    public static boolean waitFor(Callable<Boolean> condition) {
        long realEnd = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < realEnd) {
                ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
                if (Boolean.TRUE.equals(condition.call())) {
                    return true;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return false;
    }

    /**
     * Taps a view the user sees, as a finger does: it shows (with its text, if a text), and the click lands on the
     * nearest view around it that takes clicks (a clickable radio button or check box takes its own).
     */
    public static void tap(View view) {
        assertTrue(view.isShown() && (!(view instanceof TextView) || ((TextView) view).length() > 0));
        while (!view.hasOnClickListeners() && !(view instanceof android.widget.CompoundButton && view.isClickable()) && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** What the address serves, as a web view would load it. */
    public static byte[] fetch(String url) throws java.io.IOException {
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(url).build()).execute()) {
            return response.body().bytes();
        }
    }

    /** The next activity the given one started, or null. */
    public static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
