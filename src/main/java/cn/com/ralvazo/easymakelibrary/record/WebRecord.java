/*
 * Times one web page load for LogRecord. startLoad captures the user, times and network, and the
 * first of loadEnd or loadError stamps the end, sets the code and submits the record. The method
 * is reported as GET and the body as null.
 */
package cn.com.ralvazo.easymakelibrary.record;

import android.os.SystemClock;

import cn.com.ralvazo.easymakelibrary.user.User;
import cn.com.ralvazo.easymakelibrary.user.UserManager;

public class WebRecord implements IRecord {

    String url;
    String network;
    String ip;
    String userId;
    long startDate;
    long startTime;
    long endTime;
    /**
     * Stays -1 until finished. loadEnd sets 200, and loadError sets the given code (LogRecord
     * passes -1 for a failure and -2 for a cancel).
     */
    int responseCode = -1;

    public WebRecord(String url) {
        this.url = url;
    }

    @Override
    public String method() {
        return "GET";
    }

    @Override
    public String url() {
        return url;
    }

    @Override
    public String body() {
        return null;
    }

    @Override
    public int responseCode() {
        return responseCode;
    }

    @Override
    public String ip() {
        return ip;
    }

    @Override
    public String netWork() {
        return network;
    }

    @Override
    public long duration() {
        return endTime - startTime;
    }

    @Override
    public long startDate() {
        return startDate;
    }

    public void startLoad() {
        User user = UserManager.instance().user();
        if (user != null) {
            userId = user.getUserId();
        }
        startDate = System.currentTimeMillis();
        startTime = SystemClock.elapsedRealtime();
        network = LogRecord.curNetwork;
        ip = LogRecord.curIP;
    }

    public void loadEnd() {
        // endTime stays 0 until the first finish, so only one of loadEnd or loadError submits the
        // record and later calls do nothing.
        if (endTime <= 0) {
            responseCode = 200;
            endTime = SystemClock.elapsedRealtime();
            LogRecord.recordWeb(this);
        }

    }

    public void loadError(int code) {
        if (endTime <= 0) {
            this.responseCode = code;
            endTime = SystemClock.elapsedRealtime();
            LogRecord.recordWeb(this);
        }
    }
}
