/*
 * Uploads local files one at a time to an OSS bucket, each under a fixed prefix and a random name.
 * The constructor builds the client once with fixed timeouts and retry limits. syncPutObject then
 * makes a blocking put and returns the stored object name, or null if the file is absent or the
 * upload throws. createObject supplies the random name and keeps only the last extension of the
 * source file.
 */
package cn.com.ralvazo.appmodel.publish;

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

public class OSSUploader {

    /**
     * The client, bucket and prefix are set once in the constructor, and every later upload shares
     * them.
     */
    OSS oss;
    String bucketName;
    /**
     * This prefix goes directly in front of each object name with no separator added, so a
     * directory-like prefix must already end with its own separator.
     */
    String key;

    /**
     * 阿里云OSS上传封装
     * @param context 上下文
     * @param bucketName bucket名
     * @param key 目录名
     * @param endpoint 服务器地址
     * @param stsProvider STS验证
     */
    public OSSUploader(Context context, String bucketName, String key, String endpoint, OSSAuthCredentialsProvider stsProvider){
        //配置类
        ClientConfiguration conf = new ClientConfiguration();
        // Both timeouts are in milliseconds, so 15 * 1000 gives 15 seconds.
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次

        this.bucketName = bucketName;
        // A null prefix becomes empty so that concatenation yields the bare generated name instead
        // of a name starting with "null".
        if(key == null){
            this.key = "";
        }else{
            this.key = key;
        }
        oss = new OSSClient(context, endpoint, stsProvider, conf);
    }
    /**
     * 获取新的上传文件名
     * @param fileName 旧的文件名
     * @return 新的文件名(UUID.exten)
     */
    static String createObject(String fileName) {
        // A random UUID keeps two uploads of files with the same name from overwriting each other.
        String object = UUID.randomUUID().toString();
        if (fileName.contains(".")) {
            // split takes a regex, so the dot must be escaped, and only the last piece is kept.
            // For example, "clip.v2.mp4" splits into clip, v2 and mp4, which yields "<uuid>.mp4".
            String[] temps = fileName.split("\\.");
            object += "." + temps[temps.length - 1];
        }
        return object;
    }
    /**
     * 同步上传文件
     * @param filePath 文件路径
     * @return objectKey
     */
    public String  syncPutObject(String filePath){
        File file = new File(filePath);
        String name = null;
        // A missing file skips the upload and returns null, the same result as a failed upload.
        if (file.exists()) {
            ENLog.d("ContentValues", "filePath: "+filePath);
            String object = key+ createObject(file.getName());
            ENLog.d("ContentValues", "object: "+object);
            // 创建上传请求
            PutObjectRequest put = new PutObjectRequest(bucketName, object, filePath);
            // 设置上传进度回调
            put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                // Progress is only logged and does not affect the result.
                @Override
                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                    ENLog.d("ContentValues", "onProgress: "+currentSize+"/"+totalSize);
                }
            });
            try {
                // 同步上传
                PutObjectResult putResult = oss.putObject(put);
                // 上传成功
                ENLog.d("PutObject", "UploadSuccess");
                ENLog.d("ETag", putResult.getETag());
                ENLog.d("RequestId", putResult.getRequestId());
                // The name is set only after putObject returns without throwing, so a client or
                // service exception leaves the result null.
                name=object;
            } catch (ClientException clientExcepion) {
                // 本地异常如网络异常等
                clientExcepion.printStackTrace();
            } catch (ServiceException serviceException) {
                // 服务异常
                ENLog.e("RequestId", serviceException.getRequestId());
                ENLog.e("ErrorCode", serviceException.getErrorCode());
                ENLog.e("HostId", serviceException.getHostId());
                ENLog.e("RawMessage", serviceException.getRawMessage());
            }
        }
        // PublishModel treats null as "not uploaded" and drops that file from the post.
        return name;
    }

}
