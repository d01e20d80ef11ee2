package cn.com.ralvazo.easymakelibrary.record;

/**
 * Log recording settings from the server: what to record, the slow-call thresholds (ms), and where
 * and with which STS credentials the log files go to OSS.
 */
public class RecordConfig {
    String bucketName;
    String recordLogPath;
    String endpoint;
    String accessKeyId;
    String accessKeySecret;
    String securityToken;
    String expiration;
    long timeThreshold = Long.MAX_VALUE;
    long webviewTimeThreshold = Long.MAX_VALUE;
    boolean recordLog;
    boolean recordParam;
    boolean recordWebviewLog;

    public boolean ifRecordLog() {
        return recordLog;
    }

    public boolean ifRecordParam() {
        return recordParam;
    }

    public boolean ifRecordWebviewLog() {
        return recordWebviewLog;
    }
}
