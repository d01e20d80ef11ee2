/*
 * Appends plain-text lines to one file per mode, hour and user, opened through getRecordFile. A
 * newly created file gets a header line first. Each writeRecord seeks to the end and writes one
 * space-separated line, so reopening the same hour file keeps adding to it. Callers open the file,
 * write one record and close it.
 */
package cn.com.ralvazo.easymakelibrary.record;

import android.os.Build;
import android.text.TextUtils;

import cn.com.ralvazo.easymakelibrary.EMSdk;
import cn.com.ralvazo.widget.tools.FileUtils;
import cn.com.ralvazo.widget.tools.LogUtils;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;

public class RecordFile implements Closeable {
    RandomAccessFile raf;

    public RecordFile(File dir, String name) throws IOException {
        File logFile = new File(dir, name);
        LogUtils.d("ApiRecord", "RecordFile=>" + logFile.getAbsolutePath());
        // Only a newly created file gets the header, so reopening an existing hour file never
        // repeats it.
        if (logFile.exists()) {
            raf = new RandomAccessFile(logFile, "rw");
        } else {
            logFile.createNewFile();
            raf = new RandomAccessFile(logFile, "rw");
            writeFirst();
        }
    }

    /**
     * The name is "<suffix>-<yyyyMMddHH>[-<userId>].txt"; e.g. suffix "api" and user "42" give
     * "api-<stamp>-42.txt", and a record with no user id leaves out that part. Returns null if the
     * file cannot be created or opened.
     */
    static RecordFile getRecordFile(long startDate, String suffix, String userId) {
        File dir = FileUtils.getDir(LogRecord.static_context, suffix + "_log");
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHH");
        String filePrefix = suffix + "-" + format.format(startDate);
        if (!TextUtils.isEmpty(userId)) {
            filePrefix += "-" + userId;
        }
        RecordFile recordFile = null;
        try {
            recordFile = new RecordFile(dir, filePrefix + ".txt");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return recordFile;
    }

    @Override
    public void close() throws IOException {
        if (raf != null) {
            raf.close();
        }
    }

    void writeFirst() throws IOException {
        writeString("a");
        //android_version+app_version+producer+device
        writeString(String.valueOf(Build.VERSION.SDK_INT));
        writeString(" ");
        writeString(EMSdk.getVersionName());
        writeString(" ");
        writeString(Build.MANUFACTURER);
        writeString(" ");
        writeString(Build.MODEL);
        writeString("\n");
    }

    public void writeRecord(IRecord record) throws IOException {
        //time+net+ip+http_code+duration+method+url+param
        raf.seek(raf.length());
        // Only minutes and seconds are written because the hour is already in the file name.
        SimpleDateFormat format = new SimpleDateFormat("mm:ss");
        writeString(format.format(record.startDate()));
        writeString(" ");
        writeString(record.netWork());
        writeString(" ");
        writeString(record.ip());
        writeString(" ");
        writeString(String.valueOf(record.responseCode()));
        writeString(" ");
        writeString(String.valueOf(record.duration()));
        writeString(" ");
        writeString(record.method());
        writeString(" ");
        writeString(record.url());
        writeString(" ");
        writeString(record.body());
        writeString("\n");
    }

    void writeString(String data) throws IOException {
        // Null or empty values write nothing, so a null body leaves just the trailing space before
        // the newline.
        if (!TextUtils.isEmpty(data)) {
            raf.write(data.getBytes());
        }
    }

}
