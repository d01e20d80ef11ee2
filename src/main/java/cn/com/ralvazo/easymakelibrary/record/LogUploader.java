/*
 * Finds hour log files more than one hour old in the API and web log directories and uploads them
 * synchronously to OSS, deleting each file after its put. The bucket, path, endpoint and temporary
 * credentials come from a fresh access-key request, which is made only when there is something to
 * send. LogRecord.upload calls this under its upload lock on the UploadTask thread.
 */
package cn.com.ralvazo.easymakelibrary.record;

import cn.com.ralvazo.easymakelibrary.OSSUploader;
import cn.com.ralvazo.widget.tools.FileUtils;
import cn.com.ralvazo.widget.tools.LogUtils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class LogUploader {
    /**
     * Uses the same pattern as the file names, so a parsed stamp gives the start of that hour.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHH");
    long curTs;

    public LogUploader(long curTs) {
        this.curTs = curTs;
    }

    public List<File> getUploads(File dir) {
        List<File> uploads = new ArrayList<>();
        for (File file : dir.listFiles()) {
            try {
                // file names are "<mode>-<yyyyMMddHH>[-<userId>].txt"
                String s = file.getName().split("-")[1];
                // DateFormat.parse reads the leading stamp and ignores trailing text such as
                // ".txt"; names that fail to split or parse are logged and skipped. At 10:30, the
                // file stamped hour 09 gives 5400000 > 3600000 and is uploaded, while the hour-10
                // file gives 1800000 and stays because it may still be written.
                long fileTs = format.parse(s).getTime();
                if (curTs - fileTs > 3600000) {
                    uploads.add(file);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        LogUtils.d("LogUploader", dir.getName() + " getUploads=>" + uploads.size());
        return uploads;
    }


    public void syncTryUpload() {
        List<File> files = new ArrayList<>();
        File dir = FileUtils.getDir(LogRecord.static_context, "api_log");
        files.addAll(getUploads(dir));

        dir = FileUtils.getDir(LogRecord.static_context, "web_log");
        files.addAll(getUploads(dir));
        if (files.isEmpty()) {
            return;
        }

        RecordLogAccessKeyRequest request = new RecordLogAccessKeyRequest();
        // This blocks the calling thread; a null response or missing config leaves every file for
        // a later attempt.
        RecordLogAccessKeyResponse response = request.request();
        if (response == null) {
            return;
        }
        RecordConfig config = response.getConfig();
        if (config == null) {
            return;
        }
        try {
            OSSUploader uploader = new OSSUploader(LogRecord.static_context, config.bucketName, config.recordLogPath, config.endpoint, new MyOSSAuthCredentialsProvider(config)) {
                @Override
                protected String createObject(String filePath) {
                    return filePath;
                }
            };
            for (File file : files) {
                uploader.syncPutObject(file.getAbsolutePath());
                // Each file is deleted after its put. If a put throws, the catch ends the loop,
                // and that file and the rest stay for a later upload.
                file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the federation token from the credential fields in the config instead of fetching
     * one. Any error building it is wrapped as a ClientException.
     */
    static class MyOSSAuthCredentialsProvider extends OSSAuthCredentialsProvider {

        RecordConfig config;

        public MyOSSAuthCredentialsProvider(RecordConfig config) {
            super(null);
            this.config = config;
        }

        @Override
        public OSSFederationToken getFederationToken() throws ClientException {
            try {
                return new OSSFederationToken(config.accessKeyId, config.accessKeySecret, config.securityToken, config.expiration);
            } catch (Exception e) {
                throw new ClientException(e);
            }
        }
    }
}
