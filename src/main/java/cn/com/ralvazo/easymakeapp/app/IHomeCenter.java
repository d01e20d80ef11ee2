package cn.com.ralvazo.easymakeapp.app;

import android.view.View;

/**
 * The centre button of MainActivity's tab bar (the AI logo) and the popup it may show at start.
 */
public interface IHomeCenter {

    int getLogoRes();

    void click(View view);

    void destroy();

    void loadPopup();

    /**
     * Keeps the start popup from showing (the app was opened on a news item).
     */
    void noShowPopup();
}
