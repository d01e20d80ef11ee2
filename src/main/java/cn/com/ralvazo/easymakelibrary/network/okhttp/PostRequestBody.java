/*
 * Builds a form POST body from a request's params, fixing its content type, bytes and length once
 * in the constructor. The body can then be written any number of times without encoding again.
 * Params are joined in the map's iteration order, and an entry with a null key or value is
 * dropped.
 */
package cn.com.ralvazo.easymakelibrary.network.okhttp;

import cn.com.ralvazo.easymakelibrary.network.ENRequest;
import cn.com.ralvazo.easymakelibrary.tools.ENLog;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * Form POST body of a request's params, url-encoded in the request's charset; null values are
 * left out.
 */
public class PostRequestBody extends RequestBody {
    /**
     * Charset defaults to utf-8 when the request names none, e.g.
     * "application/x-www-form-urlencoded; charset=utf-8".
     */
    final MediaType contentType;
    /**
     * Encoded once here, so contentLength() and writeTo() always agree on the same bytes.
     */
    final byte[] content;

    public PostRequestBody(ENRequest request) {
        String charset = request.charset() == null ? "utf-8" : request.charset();
        contentType = MediaType.parse("application/x-www-form-urlencoded; charset=" + charset);
        StringBuilder sb = new StringBuilder();
        Map<String, String> params = request.params();
        // A null params map gives an empty body of length 0.
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // A null key or value would encode as nothing useful, so the whole pair is skipped
                // and no stray '&' is added.
                if (entry.getKey() == null || entry.getValue() == null) {
                    continue;
                }
                if (sb.length() > 0) {
                    sb.append('&');
                }
                // Example: {a:"1 2", b:"x&y"} becomes "a=1+2&b=x%26y", since URLEncoder turns
                // spaces into '+' and escapes '&'.
                sb.append(encode(entry.getKey(), charset)).append('=').append(encode(entry.getValue(), charset));
            }
        }
        ENLog.logUrl(request);
        byte[] bytes;
        // If the charset name is not supported, the platform default encoding is used for the
        // bytes, while the header still names the requested charset.
        try {
            bytes = sb.toString().getBytes(charset);
        } catch (UnsupportedEncodingException e) {
            bytes = sb.toString().getBytes();
        }
        content = bytes;
    }

    /**
     * Same fallback as the body bytes: an unsupported charset name falls back to the
     * single-argument URLEncoder.encode.
     */
    static String encode(String s, String charset) {
        try {
            return URLEncoder.encode(s, charset);
        } catch (UnsupportedEncodingException e) {
            return URLEncoder.encode(s);
        }
    }

    @Override
    public MediaType contentType() {
        return contentType;
    }

    @Override
    public long contentLength() {
        return content.length;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        sink.write(content);
    }
}
