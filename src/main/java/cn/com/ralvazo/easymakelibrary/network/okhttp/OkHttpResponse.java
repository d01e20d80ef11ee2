/*
 * Adapts an OkHttp Response to the library's ENResponse, exposing its code, headers and body
 * through thin wrappers that are created once in the constructor.
 */
package cn.com.ralvazo.easymakelibrary.network.okhttp;

import cn.com.ralvazo.easymakelibrary.network.ENHeaders;
import cn.com.ralvazo.easymakelibrary.network.ENResponse;
import cn.com.ralvazo.easymakelibrary.network.ENResponseBody;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import okhttp3.Headers;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class OkHttpResponse implements ENResponse {
    Response response;
    OkHttpHeaders headers;
    Body body;

    public OkHttpResponse(Response httpResponse) {
        response = httpResponse;
        // Headers and body are wrapped eagerly, but the body itself is not read until string() or
        // byteStream() is called.
        headers = new OkHttpHeaders(response.headers());
        body = new Body(response.body());
    }

    @Override
    public ENResponseBody body() {
        return body;
    }

    @Override
    public int code() {
        return response.code();
    }

    @Override
    public ENHeaders headers() {
        return headers;
    }

    public static class Body implements ENResponseBody {
        ResponseBody body;
        String string;

        public Body(ResponseBody body) {
            this.body = body;
        }

        @Override
        public InputStream byteStream() {
            return body.byteStream();
        }

        @Override
        public String string() throws IOException {
            // OkHttp's ResponseBody.string() consumes the body, so the text is cached and later
            // calls return the same string instead of failing.
            if (string == null) {
                string = body.string();
            }
            return string;
        }
    }

    public static class OkHttpHeaders implements ENHeaders {
        /**
         * A null Headers is tolerated: single lookups return null, and the collection methods
         * return an empty set or list.
         */
        Headers headers;

        public OkHttpHeaders(Headers header) {
            headers = header;
        }

        @Override
        public String get(String key) {
            return headers == null ? null : headers.get(key);
        }

        @Override
        public String name(int i) {
            return headers == null ? null : headers.name(i);
        }

        @Override
        public Set<String> names() {
            return headers == null ? Collections.emptySet() : headers.names();
        }

        @Override
        public String value(int i) {
            return headers == null ? null : headers.value(i);
        }

        @Override
        public List<String> values(String s) {
            return headers == null ? Collections.emptyList() : headers.values(s);
        }
    }
}
