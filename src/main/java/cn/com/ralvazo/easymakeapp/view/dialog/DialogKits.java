package cn.com.ralvazo.easymakeapp.view.dialog;

import android.app.Activity;
import android.content.Context;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Keeps one IDialogShower per activity (created in onCreate, dropped in destroy) and hands it out by context.
 */
public class DialogKits {

    private static final Map<Context, IDialogShower> showers = new WeakHashMap<>();

    public static void onCreate(Activity activity) {
        get(activity);
    }

    public static void resume(Activity activity) {
        get(activity).resume();
    }

    public static void pause(Activity activity) {
        get(activity).pause();
    }

    public static void destroy(Activity activity) {
        IDialogShower shower = showers.remove(activity);
        if (shower != null) {
            shower.destroy();
        }
    }

    /**
     * The shower of this context; one is made on first use, so a context that never called
     * onCreate (a service, the application) still gets toasts.
     */
    public static IDialogShower get(Context context) {
        IDialogShower shower = showers.get(context);
        if (shower == null) {
            shower = new DialogShowerImpl(context);
            showers.put(context, shower);
        }
        return shower;
    }
}
