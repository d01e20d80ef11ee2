/*
 * Drives the app in one long JUnit method under the shared runner. It starts the launcher, then
 * walks a list of taps: each tap is resolved to a view on the current screen, clicked, and given
 * time for network answers, and the test follows any activity the tap started. After every step,
 * show() prints the visible texts and draws the decor view into a numbered PNG, so the screenshots
 * sort in the order the screens were reached. The screen counter is the only state kept between
 * steps, and closeAll at the end destroys everything start() opened.
 */
package cn.com.ralvazo.easymakeapp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import cn.com.ralvazo.easymakeapp.ui.launcher.LauncherActivity;

/**
 * The start command (README): the stand-in backend, then MyApp, LauncherActivity and MainActivity as Android
 * starts them; prints the texts of each screen reached and saves a PNG of it in target/screens/. The system
 * property "taps" lists views to tap in order, each by id name or by its text, e.g. -Dtaps=btn_tab_2.
 * Not a test: surefire runs it only when asked by name.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {
    /**
     * Counts the saved screens. show() increments it before use, so the first file is named 01-…
     * and the numbering follows the order of the steps.
     */
    private int screens;

    @Test
    public void run() throws Exception {
        Activity current = AppTests.start(LauncherActivity.class, null);
        show(current);
        List<String> taps = new ArrayList<>();
        // the first launch ends on the guide: its last page opens MainActivity, as the user's tap would
        taps.add("guide");
        // Splitting an empty or missing property gives one empty string, which the trim check
        // drops. For example, " btn_tab_2 , ,OK" adds btn_tab_2 and OK after guide.
        for (String tap : System.getProperty("taps", "").split(",")) {
            if (!tap.trim().isEmpty()) {
                taps.add(tap.trim());
            }
        }
        for (String tap : taps) {
            // The pseudo-tap guide resolves to the pager's last child. Every other name goes
            // through find(), a depth-first search of the whole window.
            View view = "guide".equals(tap) ? guidePage(current) : find(current.getWindow().getDecorView(), tap);
            if (view == null) {
                System.out.println("== no view '" + tap + "' on " + current.getClass().getSimpleName());
                continue;
            }
            System.out.println("== tap " + tap);
            AppTests.tap(view);
            // The condition never holds, so waitFor runs its full 10 s of looper steps, and
            // answers to the tap land before the next started intent is read.
            AppTests.waitFor(() -> false);
            Intent next = AppTests.nextStarted(current);
            // Only an explicit intent names a class to start. An implicit one, or none, leaves the
            // current screen in place, and that screen is shown again.
            if (next != null && next.getComponent() != null) {
                // The named class is loaded and started with the intent, so its extras reach the
                // new screen; current then follows that screen for the next taps.
                current = AppTests.start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
                AppTests.waitFor(() -> false);
            }
            show(current);
        }
        AppTests.closeAll();
    }

    private static View guidePage(Activity activity) {
        View vp = activity.findViewById(R.id.vp);
        // Gives null when the pager is missing, is not a ViewGroup, or has no pages yet; the
        // caller then reports the tap as not found.
        return vp instanceof ViewGroup && ((ViewGroup) vp).getChildCount() > 0
                ? ((ViewGroup) vp).getChildAt(((ViewGroup) vp).getChildCount() - 1) : null;
    }

    private static View find(View view, String tap) {
        // A hidden or gone view hides its whole subtree, so the search stops here and skips its
        // children.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Only positive ids are looked up by entry name. A lookup that throws, such as for an id
        // missing from the resources, is swallowed, so the text match below still runs.
        if (view.getId() > 0) {
            try {
                if (tap.equals(view.getResources().getResourceEntryName(view.getId()))) {
                    return view;
                }
            } catch (RuntimeException ignored) {
            }
        }
        // The text is matched as a CharSequence, so styled text compares by its characters. The
        // first match in child order wins.
        if (view instanceof TextView && tap.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), tap);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== screen " + activity.getClass().getSimpleName());
        printTexts(root);
        // A view that was never laid out reports 0 for width or height, and a bitmap of size 0
        // cannot be created, so each side is at least 1 pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory; mkdirs creates target/screens on first
        // use and does nothing once it exists.
        File file = new File("target/screens", String.format("%02d-%s.png", ++screens, activity.getClass().getSimpleName()));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== saved " + file.getAbsolutePath());
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped, so the output lists only words a user could read on the screen.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
