/*
 * Logs a debug line with the activity's simple class name each time an activity is created or
 * destroyed; the other five lifecycle callbacks are left empty.
 */
package cn.com.ralvazo.easymakeapp;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import cn.com.ralvazo.easymakelibrary.tools.ENLog;

/**
 * Application-wide activity lifecycle hook registered by MyApp; it logs which screen is created and destroyed.
 */
public class MyActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    /**
     * Shared by both messages, so filtering the log on it shows creation and destruction together.
     */
    static final String LOG_TAG = "ActivityLifecycle";

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // getSimpleName drops the package, so an activity of class x.y.MainActivity logs
        // "created=>MainActivity".
        ENLog.d(LOG_TAG, "created=>" + activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        ENLog.d(LOG_TAG, "destroyed=>" + activity.getClass().getSimpleName());
    }
}
