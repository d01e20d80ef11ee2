package cn.com.ralvazo.easymakelibrary.network;

import cn.com.ralvazo.easymakelibrary.network.okhttp.OkHttpImpl;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * The HTTP engine requests are sent through; get() yields the OkHttp implementation.
 */
public abstract class ENHttp {
    private static ENHttp instance;

    public static synchronized ENHttp get() {
        if (instance == null) {
            instance = new OkHttpImpl();
        }
        return instance;
    }

    /**
     * Sends the request on the shared client; the callback runs on the client's thread.
     */
    protected abstract ENCancelable asyncRequest(ENRequest request, ENCallback callback);

    /**
     * As asyncRequest, on a client whose read timeout is the given number of seconds.
     */
    public abstract ENCancelable asyncRequest(ENRequest request, long timeout, ENCallback callback);

    /**
     * Sends the request on the calling thread.
     */
    protected abstract ENResponse request(ENRequest request) throws IOException;

    /**
     * Body of a GET to the url, or null when it is not answered with 200.
     */
    protected abstract InputStream openStream(String url);

    public static String createGetUrl(ENRequest request) {
        return createGetUrl(request.host() + request.path(), request.params());
    }

    /**
     * Appends the params to the url as an UTF-8 encoded query; null values are left out.
     */
    public static String createGetUrl(String url, Map<String, String> params) {
        if (params == null || params.isEmpty()) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url);
        char sep = url.contains("?") ? (url.endsWith("?") || url.endsWith("&") ? 0 : '&') : '?';
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getKey() == null || entry.getValue() == null) {
                continue;
            }
            if (sep != 0) {
                sb.append(sep);
            }
            sep = '&';
            sb.append(encode(entry.getKey())).append('=').append(encode(entry.getValue()));
        }
        return sb.toString();
    }

    static String encode(String s) {
        try {
            return URLEncoder.encode(s, "utf-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }
}
