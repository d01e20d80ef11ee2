package cn.com.ralvazo.easymakeapp.ui.launcher;

import android.os.Bundle;

/**
 * What LauncherActivity shows (guide pages or the launcher ad); it forwards its lifecycle here.
 */
public interface ActivityController {

    void onCreate(Bundle savedInstanceState);

    void onDestroy();

    void onPause();

    void onResume();
}
