/*
 * Downloads a URL to a file on a background thread using plain HttpURLConnection. downloadFile
 * creates a DownloadTask only when taskPool has no task for that URL, and records the new task by
 * URL. Tasks run on a single-thread executor, so downloads proceed one at a time in order. Each
 * task streams the body into a temp file and moves it to the final name. It reports to the
 * optional listener from onPostExecute, which also removes the URL from the pool so the URL can be
 * downloaded again.
 */
package cn.com.ralvazo.easymakeapp.utils;

import android.annotation.TargetApi;
import android.os.AsyncTask;
import android.os.Build;

import cn.com.ralvazo.widget.tools.FileUtils;
import cn.com.ralvazo.widget.tools.LogUtils;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 文件下载
 */

public class DownloadUtils {
    static final String LOG_TAG = "DownloadUtils";
    /**
     * In milliseconds, applied separately to connecting and to each read.
     */
    static final int TIME_OUT = 15000;
    /**
     * Number of bytes per read from the response stream.
     */
    static final int BUFFER_SIZE = 10240;

    public interface OnDownloadListener {
        /**
         * 进度更新
         *
         * @param current 进度
         */
        void onProgress(int current);

        /**
         * 下载完成
         *
         * @param destFile 文件
         */
        void onDownloadDone(File destFile);

        /**
         * 下载失败
         */
        void onDownloadError();
    }

    /**
     * Keyed by URL. A second call with the same URL while the first is running is ignored, and its
     * listener is never called.
     */
    static Map<String, DownloadTask> taskPool = new HashMap<String, DownloadTask>();
    /**
     * One worker thread, so tasks queue behind each other instead of running in parallel.
     */
    static Executor taskExecutor = Executors.newSingleThreadExecutor();

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static void downloadFile(String url, String saveDir, String saveFileName) {
        // Same as the four-argument form with no listener, so the outcome is only logged.
        downloadFile(url, saveDir, saveFileName, null);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static void downloadFile(String url, String saveDir, String saveFileName,
                                    OnDownloadListener downloadListener) {
        if (!taskPool.containsKey(url)) {
            DownloadTask downloadTask = new DownloadTask(url, downloadListener);
            // Parameters are passed in the order doInBackground reads them: params[0] is the
            // directory and params[1] is the file name.
            downloadTask.executeOnExecutor(taskExecutor, saveDir, saveFileName);
            taskPool.put(url, downloadTask);
        }
    }

    static class DownloadTask extends AsyncTask<String, Integer, File> {

        private String mUrl;
        private OnDownloadListener mDownloadListener;

        public DownloadTask(String url, OnDownloadListener downloadListener) {
            mUrl = url;
            mDownloadListener = downloadListener;
        }

        @Override
        protected File doInBackground(String... params) {

            DataInputStream inputStream = null;
            FileOutputStream outputStream = null;
            try {
                LogUtils.d(LOG_TAG, "startdownload==>" + mUrl);
                HttpURLConnection conn = (HttpURLConnection) (new URL(mUrl)).openConnection();
                conn.setReadTimeout(TIME_OUT);
                conn.setConnectTimeout(TIME_OUT);
                conn.setUseCaches(false);
                conn.connect();
                // 输入流
                int responseCode = conn.getResponseCode();
                LogUtils.d(LOG_TAG, "getResponseCode=>" + responseCode);
                // Only 2xx responses go on. Redirects and errors return null, which onPostExecute
                // turns into onDownloadError.
                if (responseCode < HttpURLConnection.HTTP_OK
                        || responseCode >= HttpURLConnection.HTTP_MULT_CHOICE) {
                    LogUtils.e(LOG_TAG, "down error==>" + mUrl);
                    return null;
                }
                inputStream = new DataInputStream(conn.getInputStream());
                String saveDir = params[0];
                String saveFileName = params[1];
                // The body goes to "temp" plus the file name in the same directory. The final name
                // is written only after the whole body has been read.
                File tempFile = new File(params[0], "temp" + saveFileName);
                if (tempFile.exists())
                    tempFile.delete();
                tempFile.createNewFile();
                outputStream = new FileOutputStream(tempFile);
                byte[] buffer = new byte[BUFFER_SIZE];
                int length = -1;
                while ((length = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, length);
                }
                LogUtils.d(LOG_TAG, " temp " + tempFile.length());
                // The return value of FileUtils.moveFile becomes the result, and a null from it is
                // also reported as an error.
                File destFile = FileUtils.moveFile(tempFile, saveDir, saveFileName);
                return destFile;
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.e(LOG_TAG, "down error==>" + mUrl);

            } finally {
                // Both streams are closed here on every path, including the early return for a bad
                // status code.
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(File file) {
            super.onPostExecute(file);
            // Runs on the main thread. A null file means any kind of failure.
            if (file == null) {
                LogUtils.d(LOG_TAG, "startdownload error");
                if (mDownloadListener != null)
                    mDownloadListener.onDownloadError();

            } else {
                LogUtils.d(LOG_TAG, "startdownload done==>" + file.getAbsolutePath());
                if (mDownloadListener != null)
                    mDownloadListener.onDownloadDone(file);

            }
            // Removing the URL lets a later downloadFile call for it start a new task.
            taskPool.remove(mUrl);
        }
    }
}
