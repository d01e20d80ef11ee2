/*
 * Uploads a local file to an Alibaba Cloud OSS bucket synchronously, under a random object name.
 * The constructor builds the client once, with fixed timeouts and retries, and stores the bucket
 * and key prefix. syncPutObject then joins the prefix with the name from createObject and blocks
 * on the put. It returns that object name on success, or null when the file is missing or the
 * upload throws.
 */
package cn.com.ralvazo.easymakelibrary;

import android.content.Context;

import cn.com.ralvazo.easymakelibrary.tools.ENLog;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;
import java.util.UUID;

import static android.content.ContentValues.TAG;

/**
 * 阿里云对象存储上传.
 */
public class OSSUploader {
    String bucketName;
    String key;
    OSS oss;

    public OSSUploader(Context context, String bucketName, String key, String endpoint, OSSAuthCredentialsProvider credentialsProvider) {
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时，15秒
        conf.setSocketTimeout(15 * 1000); // socket超时，15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数，5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数，2次

        this.bucketName = bucketName;
        // A null prefix becomes empty so the concatenation in syncPutObject never yields a literal
        // "null" at the front of the object name.
        if (key == null) {
            this.key = "";
        } else {
            this.key = key;
        }
        oss = new OSSClient(context, endpoint, credentialsProvider, conf);

    }

    /**
     * Keeps only the text after the last dot as the extension: "clip.tar.gz" gives a UUID plus
     * ".gz", and "README" gives a bare UUID.
     */
    protected String createObject(String name) {
        String result = UUID.randomUUID().toString();
        if (name.contains(".")) {
            String[] strs = name.split("\\.");
            result += "." + strs[strs.length - 1];
        }
        return result;
    }

    /**
     * 同步上传object.
     */
    public String syncPutObject(String filePath) {
        // Stays null unless putObject returns normally, so callers can test for null to detect any
        // failure.
        String result = null;
        File file = new File(filePath);
        if (file.exists()) {
            ENLog.d(TAG, "filePath: " + filePath);
            // The prefix is joined without a separator, so a folder-like prefix must end with its
            // own "/".
            String object = this.key + createObject(file.getName());
            ENLog.d(TAG, "object: " + object);
            PutObjectRequest put = new PutObjectRequest(this.bucketName, object, filePath);
            // The progress callback only logs byte counts and does not affect the result.
            put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                    ENLog.d(TAG, "onProgress: " + currentSize + "/" + totalSize);
                }
            });
            // 同步调用 上传
            try {
                // Blocks until the upload succeeds or the exceptions below are thrown, so call
                // this off the UI thread.
                PutObjectResult putResult = oss.putObject(put);
                ENLog.d("PutObject", "UploadSuccess");
                ENLog.d("ETag", putResult.getETag());
                ENLog.d("RequestId", putResult.getRequestId());
                result = object;
            } catch (ClientException e) {
                // 本地异常如网络异常等
                e.printStackTrace();
            } catch (ServiceException e) {
                // 服务异常
                ENLog.e("RequestId", e.getRequestId());
                ENLog.e("ErrorCode", e.getErrorCode());
                ENLog.e("HostId", e.getHostId());
                ENLog.e("RawMessage", e.getRawMessage());
            }
        }
        return result;
    }
}
