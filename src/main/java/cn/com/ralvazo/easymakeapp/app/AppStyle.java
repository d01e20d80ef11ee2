package cn.com.ralvazo.easymakeapp.app;

import cn.com.ralvazo.easymakeapp.BuildConfig;
import cn.com.ralvazo.easymakeapp.ui.MainActivity;

/**
 * Which optional parts this build of the app has, read from the BuildConfig flags.
 */
public class AppStyle {

    static final int HOME_CENTER_NONE = 0;
    static final int HOME_CENTER_AI = 1;

    /**
     * True when the tab bar has a centre button.
     */
    public static boolean homeCenter() {
        return BuildConfig.HOME_CENTER != HOME_CENTER_NONE;
    }

    /**
     * The centre button of the tab bar, or null when this build has none.
     */
    public static IHomeCenter homeCenter(MainActivity activity) {
        if (BuildConfig.HOME_CENTER == HOME_CENTER_AI) {
            return new AIHomeCenter(activity);
        }
        return null;
    }

    public static boolean supportVolunteer() {
        return BuildConfig.SUPPORT_VOLUNTEER;
    }

    public static boolean supportQRCode() {
        return BuildConfig.SUPPORT_QR_CODE;
    }

    public static boolean supportMarket() {
        return BuildConfig.SUPPORT_MARKET;
    }
}
