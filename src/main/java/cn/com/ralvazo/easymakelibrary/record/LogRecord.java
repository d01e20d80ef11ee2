/*
 * Holds the logging switches and thresholds, the current network type and IP, and one
 * single-thread executor that runs every log write and file deletion in order. tryUpdateConfig
 * fetches settings from the server at most once an hour and stores them through SPUtils under
 * "app_setting". checkInit reads them back lazily for the getters. ApiRecord and WebRecord hand
 * finished measurements to recordApi and recordWeb, which keep only failed or slow ones. tryUpload
 * later sends hour files through LogUploader on an AsyncTask.
 */
package cn.com.ralvazo.easymakelibrary.record;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import cn.com.ralvazo.easymakelibrary.EMSdk;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.easymakelibrary.network.RequestDoneCallback;
import cn.com.ralvazo.widget.tools.DeviceUtils;
import cn.com.ralvazo.widget.tools.FileUtils;
import cn.com.ralvazo.widget.tools.LogUtils;
import cn.com.ralvazo.widget.tools.SPUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LogRecord {
    static final String MODE_WEB = "web";
    static final String MODE_API = "api";
    private static volatile boolean ifRecordLog;
    private static volatile boolean ifRecordParam;
    private static volatile boolean ifRecordWebviewLog;
    private static volatile long timeThreshold;
    private static volatile long webviewTimeThreshold;
    /**
     * With one thread, writes and removals run one at a time, so two records for the same hour
     * file cannot interleave their bytes.
     */
    private static ExecutorService static_executor = Executors.newSingleThreadExecutor();
    /**
     * Keys are held weakly, so a tracked load does not keep its Context alive. At most one
     * WebRecord is tracked per Context.
     */
    private static WeakHashMap<Context, WebRecord> webRecordPool = new WeakHashMap<>();
    private static volatile boolean needInit = true;

    /**
     * These defaults apply until updateNextWork runs.
     */
    static String curNetwork = "unknown";
    static String curIP = "0.0.0.0";
    /**
     * Guarded by LogRecord.class so at most one UploadTask runs at a time; onPostExecute clears it
     * when the task finishes.
     */
    static AsyncTask uploader;
    static Context static_context = EMSdk.getAppContext();
    static Handler handler = new Handler(Looper.getMainLooper());


    /**
     * Returns early if a fetch is still in flight or if the last successful update was under
     * 3600000 ms (one hour) ago; e.g. a last success at 1000 and now 3000000 gives 2999000, so it
     * skips. lastUpdateConfig is set only on success.
     */
    private static void tryUpdateConfig() {
        synchronized (LogRecord.class) {
            if (updateRequest != null) {
                return;
            }

            long cur = SystemClock.elapsedRealtime();
            if (cur - lastUpdateConfig < 3600000) {
                return;
            }

            updateRequest = new RecordLogAccessKeyRequest().queue(new RequestDoneCallback<RecordLogAccessKeyRequest, RecordLogAccessKeyResponse>() {
                @Override
                public void onRequestDone(RecordLogAccessKeyRequest request, RecordLogAccessKeyResponse response, IError e) {
                    synchronized (LogRecord.class) {
                        // Cleared before the outcome is checked, so an error or empty response
                        // still lets the next call fetch again.
                        updateRequest = null;
                    }
                    if (e != null) {
                        return;
                    }
                    if (response == null) {
                        return;
                    }
                    RecordConfig config = response.getConfig();
                    if (config == null) {
                        // A response without config data is applied as a default RecordConfig.
                        config = new RecordConfig();
                    }
                    synchronized (LogRecord.class) {
                        lastUpdateConfig = SystemClock.elapsedRealtime();
                        // needInit false stops checkInit from replacing these fresh values with
                        // the stored copy.
                        needInit = false;
                        ifRecordLog = config.ifRecordLog();
                        ifRecordParam = config.ifRecordParam();
                        ifRecordWebviewLog = config.ifRecordWebviewLog();
                        timeThreshold = config.timeThreshold;
                        webviewTimeThreshold = config.webviewTimeThreshold;
                        // Turning a mode off queues deletion of that mode's file for the current
                        // hour only.
                        if (!ifRecordLog) {
                            removeFile(MODE_API, System.currentTimeMillis());
                        }
                        if (!ifRecordWebviewLog) {
                            removeFile(MODE_WEB, System.currentTimeMillis());
                        }
                        // Stored so that checkInit can restore the settings in a later process
                        // before the server answers.
                        SPUtils.putBoolean(static_context, "app_setting", "ifRecordLog", ifRecordLog);
                        SPUtils.putBoolean(static_context, "app_setting", "ifRecordParam", ifRecordParam);
                        SPUtils.putBoolean(static_context, "app_setting", "ifRecordWebviewLog", ifRecordWebviewLog);
                        SPUtils.putLong(static_context, "app_setting", "timeThreshold", timeThreshold);
                        SPUtils.putLong(static_context, "app_setting", "webviewTimeThreshold", webviewTimeThreshold);
                        SPUtils.putBoolean(static_context, "app_setting", "needInitLogRecord", needInit);

                    }
                }
            });
        }

    }

    static void updateNextWork(Context context) {
        curNetwork = DeviceUtils.getNetworkType(context);
        curIP = DeviceUtils.getIP(context);
        // An empty IP from DeviceUtils is replaced with the same placeholder as the default.
        if (TextUtils.isEmpty(curIP)) {
            curIP = "0.0.0.0";
        }
    }

    /**
     * Exceptions are logged rather than thrown, so the task finishes normally and onPostExecute
     * frees the uploader slot.
     */
    static class UploadTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            try {
                upload();
            } catch (Exception e) {
                LogUtils.e("UploadTask", "upload", e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            uploader = null;
        }

    }

    private static final Object uploadLock = new Object();

    static void upload() {
        // A dedicated lock is held for the whole upload, so uploads never overlap while
        // checkInit and tryUpdateConfig do not wait for them.
        synchronized (uploadLock) {
            new LogUploader(System.currentTimeMillis()).syncTryUpload();
        }
    }

    static void tryUpload() {
        // 延后一分钟上传
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // When the delayed run fires while a task is still running, no second task starts.
                synchronized (LogRecord.class) {
                    if (uploader == null) {
                        uploader = new UploadTask().execute();
                    }

                }
            }
        }, 60000);
    }

    /**
     * Registers a connectivity receiver for the process lifetime, takes an immediate network
     * snapshot and starts the first config fetch.
     */
    public static void init() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        static_context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                updateNextWork(static_context);
            }
        }, filter);

        updateNextWork(static_context);

        tryUpdateConfig();
    }

    public static void back2App() {
        tryUpdateConfig();
        tryUpload();
    }

    /**
     * Before any stored config exists, the defaults turn recording off and set the thresholds to
     * Long.MAX_VALUE, so no duration counts as slow. The method locks LogRecord.class, the same
     * lock the config callback holds while it applies values.
     */
    private static synchronized void checkInit() {
        if (needInit) {
            ifRecordLog = SPUtils.getBoolean(static_context, "app_setting", "ifRecordLog", false);
            ifRecordParam = SPUtils.getBoolean(static_context, "app_setting", "ifRecordParam", false);
            ifRecordWebviewLog = SPUtils.getBoolean(static_context, "app_setting", "ifRecordWebviewLog", false);
            timeThreshold = SPUtils.getLong(static_context, "app_setting", "timeThreshold", Long.MAX_VALUE);
            webviewTimeThreshold = SPUtils.getLong(static_context, "app_setting", "webviewTimeThreshold", Long.MAX_VALUE);
            needInit = true;
        }
    }

    static boolean ifRecordLog() {
        checkInit();
        return ifRecordLog;
    }

    static boolean ifRecordParam() {
        checkInit();
        return ifRecordParam;
    }

    static boolean ifRecordWebviewLog() {
        checkInit();
        return ifRecordWebviewLog;
    }


    static long timeThreshold() {
        checkInit();
        return timeThreshold;
    }

    static long webviewTimeThreshold() {
        checkInit();
        return webviewTimeThreshold;
    }

    /**
     * On the executor, an API call is written only when recording is on and the call either did
     * not return 200 or took at least timeThreshold ms. With a threshold of 2000, a 200 taking
     * 1500 ms is dropped, while a 200 taking 2500 ms or a 404 taking 100 ms is written.
     */
    static void recordApi(final ApiRecord record) {
        static_executor.execute(new Runnable() {
            @Override
            public void run() {
                if (!ifRecordLog()) {
                    return;
                }
                if (record.responseCode() != 200 || record.duration() >= timeThreshold()) {
                    RecordFile recordFile = null;
                    // The file is opened for each record and closed in finally, so the handle is
                    // released even when the write throws.
                    try {
                        recordFile = RecordFile.getRecordFile(record.startDate(), MODE_API, record.userId);
                        if (recordFile != null) {
                            recordFile.writeRecord(record);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        if (recordFile != null) {
                            try {
                                recordFile.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        });

    }

    static void recordWeb(final WebRecord record) {
        static_executor.execute(new Runnable() {
            @Override
            public void run() {
                if (!ifRecordWebviewLog()) {
                    return;
                }
                // A web load is written when it failed (-1) or lasted at least
                // webviewTimeThreshold. A cancel carries -2, so it is written only when slow.
                if (record.responseCode() == -1 || record.duration() >= webviewTimeThreshold()) {
                    RecordFile recordFile = null;
                    try {
                        recordFile = RecordFile.getRecordFile(record.startDate(), MODE_WEB, record.userId);
                        if (recordFile != null) {
                            recordFile.writeRecord(record);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        if (recordFile != null) {
                            try {
                                recordFile.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        });

    }

    public static void startLoadWeb(Context context, String url) {
        // While a Context already has a record, a new start is ignored, so the first URL and start
        // time are kept until end, fail or cancel.
        WebRecord record = webRecordPool.get(context);
        if (record != null) {
            return;
        }
        record = new WebRecord(url);
        webRecordPool.put(context, record);
        record.startLoad();
    }

    public static void endLoadWeb(Context context) {
        WebRecord record = webRecordPool.get(context);
        if (record != null) {
            // Removed before finishing so that a later startLoadWeb on the same Context starts a
            // fresh measurement.
            webRecordPool.remove(context);
            record.loadEnd();
        }
    }

    public static void failLoadWeb(Context context) {
        WebRecord record = webRecordPool.get(context);
        if (record != null) {
            webRecordPool.remove(context);
            record.loadError(-1);
        }
    }

    public static void cancelLoadWeb(Context context) {
        WebRecord record = webRecordPool.get(context);
        if (record != null) {
            record.loadError(-2);
            webRecordPool.remove(context);
        }
    }

    static ENCancelable updateRequest;
    static long lastUpdateConfig;

    /**
     * Deletes the files in the mode's directory whose names start with the hour stamp of ts. It
     * runs on the executor, so it follows any writes queued earlier.
     */
    static void removeFile(final String mode, final long ts) {
        static_executor.execute(new Runnable() {
            @Override
            public void run() {
                File dir = FileUtils.getDir(static_context, mode + "_log");
                SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHH");
                // log files are named "<mode>-<yyyyMMddHH>..."
                String prefix = mode + "-" + formatter.format(ts);
                for (File file : dir.listFiles()) {
                    if (file == null) {
                        continue;
                    }
                    if (file.getName().startsWith(prefix)) {
                        file.delete();
                    }
                }
            }
        });

    }

}
