package cn.com.ralvazo.easymakelibrary;

import cn.com.ralvazo.easymakelibrary.tools.ENLog;

/**
 * Usage events (news read, media played, TV played); kept in the debug log.
 */
public class EMStatistics {
    static final String TAG = "EMStatistics";

    public static void readNews(String newsId) {
        ENLog.d(TAG, "readNews==>" + newsId);
    }

    public static void playNewsMedia(String newsId) {
        ENLog.d(TAG, "playNewsMedia==>" + newsId);
    }

    public static void playTv(String channelId, String channelName, String programId, String programName) {
        ENLog.d(TAG, "playTv==>" + channelId + " " + channelName + " " + programId + " " + programName);
    }
}
