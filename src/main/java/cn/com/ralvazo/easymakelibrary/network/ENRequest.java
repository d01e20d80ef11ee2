package cn.com.ralvazo.easymakelibrary.network;

import java.util.Map;

/**
 * What ENHttp needs to send a request. method(): 1 form POST, 2 multipart, other GET.
 */
public interface ENRequest extends ENCancelable {
    String host();

    String path();

    int method();

    Map<String, String> params();

    /**
     * Form key to local file path, sent by multipart requests.
     */
    Map<String, String> files();

    Map<String, String> headers();

    String charset();

    void release();
}
