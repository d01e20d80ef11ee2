/*
 * Times each OkHttp call and passes it to LogRecord, which may write it to a log file. FACTORY
 * makes a new ApiRecord for every call, so one instance tracks one call only. callStart captures
 * the call, user id, wall-clock and monotonic start, and LogRecord's current network, IP and
 * parameter flag. responseHeadersEnd stores the status code, and callEnd or callFailed stamps the
 * end time and submits the record. The IRecord getters read this state later on LogRecord's
 * executor.
 */
package cn.com.ralvazo.easymakelibrary.record;

import android.os.SystemClock;
import android.text.TextUtils;

import cn.com.ralvazo.easymakelibrary.user.User;
import cn.com.ralvazo.easymakelibrary.user.UserManager;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.Request;
import okhttp3.Response;

import okio.Buffer;

public class ApiRecord extends EventListener implements IRecord {
    public static final EventListener.Factory FACTORY = new EventListener.Factory() {
        @Override
        public EventListener create(Call call) {
            return new ApiRecord();
        }
    };
    String network;
    String ip;
    boolean ifRecordParam;
    String userId;
    Call call;
    long startDate;
    long startTime;
    long endTime;
    /**
     * Stays -1 unless response headers arrive, so a call that fails before then is recorded with
     * -1.
     */
    int responseCode = -1;

    @Override
    public String method() {
        return call.request().method();
    }

    @Override
    public String url() {
        return call.request().url().toString();
    }

    @Override
    public String body() {
        // The body is read only when parameter recording was on at call start and the method is
        // POST. Any other case, or a write failure, gives an empty string.
        if (ifRecordParam) {
            Request request = call.request();
            if (request != null) {
                if (TextUtils.equals("POST", request.method())) {
                    try {
                        Buffer buffer = new Buffer();
                        request.body().writeTo(buffer);
                        return buffer.readUtf8();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return "";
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
        // Both ends come from SystemClock.elapsedRealtime, so wall-clock changes do not affect the
        // duration; e.g. start 5000 and end 5350 gives 350 ms.
        return endTime - startTime;
    }

    @Override
    public long startDate() {
        return startDate;
    }

    @Override
    public void callStart(Call call) {
        super.callStart(call);
        this.call = call;
        User user = UserManager.instance().user();
        if (user != null) {
            userId = user.getUserId();
        }
        // The wall-clock start names the hourly log file and is printed as mm:ss; startTime is
        // used only for the duration.
        startDate = System.currentTimeMillis();
        startTime = SystemClock.elapsedRealtime();
        network = LogRecord.curNetwork;
        ip = LogRecord.curIP;
        ifRecordParam = LogRecord.ifRecordParam();
    }

    @Override
    public void callEnd(Call call) {
        super.callEnd(call);
        endTime = SystemClock.elapsedRealtime();
        LogRecord.recordApi(this);
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        super.callFailed(call, ioe);
        endTime = SystemClock.elapsedRealtime();
        responseCode = -1;
        if (call != null) {
            LogRecord.recordApi(this);
        }
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        super.responseHeadersEnd(call, response);
        responseCode = response == null ? -1 : response.code();
    }
}
