/*
 * OkHttp-backed transport that turns an ENRequest into an OkHttp call and wraps each reply in
 * OkHttpResponse. createRequest picks GET, form POST or multipart by method code. The two-argument
 * asyncRequest and request() share one lazily built client, while the timeout variant builds a
 * fresh client for each call. Every client stores cookies in the shared cookiePool keyed by host,
 * so cookies set through one client are sent by the others. Async results reach the ENCallback
 * from OkHttp's dispatcher threads.
 */
package cn.com.ralvazo.easymakelibrary.network.okhttp;

import android.text.TextUtils;

import cn.com.ralvazo.easymakelibrary.network.ENCallback;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.easymakelibrary.network.ENHttp;
import cn.com.ralvazo.easymakelibrary.network.ENRequest;
import cn.com.ralvazo.easymakelibrary.network.ENResponse;
import cn.com.ralvazo.easymakelibrary.record.ApiRecord;
import cn.com.ralvazo.easymakelibrary.tools.ENLog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.BufferedSink;

public class OkHttpImpl extends ENHttp {
    OkHttpClient client;
    /**
     * Keyed by host name only, so all ports and paths of one host share a single cookie list.
     */
    Map<String, List<Cookie>> cookiePool = new Hashtable<>();


    private Request createRequest(ENRequest request) {
        // Method code 1 sends a POST with PostRequestBody and 2 a multipart POST; any other value,
        // such as 0 or 3, becomes a GET.
        switch (request.method()) {
            case 1:
                return postRequest(request);
            case 2:
                return multiRequest(request);
            default:
                return getRequest(request);
        }
    }

    @Override
    public ENCancelable asyncRequest(final ENRequest request, long timeout, final ENCallback callback) {
        final Request okRequest = createRequest(request);
        OkHttpClient.Builder builder = new OkHttpClient.Builder().cookieJar(new CookieJar() {
            @Override
            public void saveFromResponse(HttpUrl httpUrl, List<Cookie> list) {
                // Stores the response's cookie list for the host, replacing what was there rather
                // than merging with it.
                if (httpUrl != null)
                    cookiePool.put(httpUrl.host(), list);
            }

            @Override
            public List<Cookie> loadForRequest(HttpUrl httpUrl) {
                // Returns an empty list rather than null when there is no URL or no cookies for
                // the host.
                if (httpUrl == null) {
                    return Collections.emptyList();
                }
                List<Cookie> cookies = cookiePool.get(httpUrl.host());
                if (cookies == null) {
                    cookies = Collections.emptyList();
                }
                return cookies;
            }
        }).connectTimeout(4, TimeUnit.SECONDS).readTimeout(timeout, TimeUnit.SECONDS)
                .protocols(Arrays.asList(Protocol.HTTP_1_1))
                .writeTimeout(60, TimeUnit.SECONDS);
        try {
            // If the socket factory cannot be created the exception is only printed and the client
            // is built with OkHttp's default TLS setup.
            builder.sslSocketFactory(MNTSSLSocketFactory.getSSLSocketFactory(),new MyTrustManager());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }
        final Call call = builder.build().newCall(okRequest);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                if (callback != null)
                    callback.onFailure(request, e);
            }

            @Override
            public void onResponse(final Call call, final Response httpResponse) {
                if (callback != null)
                    callback.onResponse(request, new OkHttpResponse(httpResponse));
            }
        });
        return new ENCancelable() {
            @Override
            public void cancel() {
                // The isCanceled check makes repeated cancel calls harmless.
                if (!call.isCanceled())
                    call.cancel();
            }
        };
    }

    @Override
    protected ENCancelable asyncRequest(final ENRequest request, final ENCallback callback) {
        final Request okRequest = createRequest(request);
        // Uses the shared client, so the read timeout here is 30 seconds and ApiRecord.FACTORY
        // receives the call's events.
        final Call call = httpClient(okRequest.isHttps()).newCall(okRequest);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                if (callback != null)
                    callback.onFailure(request, e);
            }

            @Override
            public void onResponse(final Call call, final Response httpResponse) {
                if (callback != null)
                    callback.onResponse(request, new OkHttpResponse(httpResponse));
            }
        });
        return new ENCancelable() {
            @Override
            public void cancel() {
                if (!call.isCanceled())
                    call.cancel();
            }
        };
    }

    Request.Builder createBuilder(ENRequest request) {
        Request.Builder okBuilder = new Request.Builder();
        Map<String, String> headers = request.headers();
        if (headers != null) {
            Set<Map.Entry<String, String>> set = headers.entrySet();
            for (Map.Entry<String, String> entry : set) {
                String key = entry.getKey();
                String value = entry.getValue();
                // Headers with an empty key or a null value are skipped.
                if (!TextUtils.isEmpty(key) && value != null) {
                    okBuilder.addHeader(key, value);
                }
            }
        }
        return okBuilder;
    }

    Request getRequest(ENRequest request) {
        // The URL comes from createGetUrl, not from host plus path as in the POST builders.
        return createBuilder(request).url(createGetUrl(request)).get().build();
    }

    OkHttpClient httpClient() {
        return httpClient(false);
    }

    /**
     * Builds one client on first use and returns that same client for every later call, whatever
     * the https argument.
     */
    OkHttpClient httpClient(boolean https) {
        if (client == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .cookieJar(new CookieJar() {
                        @Override
                        public void saveFromResponse(HttpUrl httpUrl, List<Cookie> list) {
                            if (httpUrl != null)
                                cookiePool.put(httpUrl.host(), list);
                        }

                        @Override
                        public List<Cookie> loadForRequest(HttpUrl httpUrl) {
                            if (httpUrl == null) {
                                return Collections.emptyList();
                            }
                            List<Cookie> cookies = cookiePool.get(httpUrl.host());
                            if (cookies == null) {
                                cookies = Collections.emptyList();
                            }
                            return cookies;
                        }
                    })
                    .eventListenerFactory(ApiRecord.FACTORY)
                    .connectTimeout(4, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS);
            try {
                builder.sslSocketFactory(MNTSSLSocketFactory.getSSLSocketFactory(),new MyTrustManager());
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (KeyManagementException e) {
                e.printStackTrace();
            }
            client = builder.build();
        }
        return client;
    }

    Request multiRequest(ENRequest request) {
        // Each non-null param becomes a text/plain form part in the request charset; null values
        // are skipped.
        Map<String, String> params = request.params();
        String charset = request.charset();
        MultipartBody.Builder bodyBuiler = new MultipartBody.Builder().setType(MediaType.parse("multipart/form-data;charset=" + charset));
        if (params != null) {
            Set<Map.Entry<String, String>> set = params.entrySet();
            Iterator<Map.Entry<String, String>> it = set.iterator();
            while (it.hasNext()) {
                Map.Entry<String, String> entry = it.next();
                String key = entry.getKey();
                String value = entry.getValue();
                if (value != null) {
                    bodyBuiler.addPart(MultipartBody.Part.createFormData(key, null, RequestBody.create(MediaType.parse("text/plain; charset=" + charset), value)));
                }
            }
        }
        // files maps a field name to a local path; each non-null path becomes a file part named
        // after the path's last segment, so /sdcard/a.jpg is sent as a.jpg.
        Map<String, String> files = request.files();
        if (files != null) {
            Set<Map.Entry<String, String>> set = files.entrySet();
            Iterator<Map.Entry<String, String>> it = set.iterator();
            while (it.hasNext()) {
                Map.Entry<String, String> entry = it.next();
                String key = entry.getKey();
                String value = entry.getValue();
                if (value != null) {
                    bodyBuiler.addPart(MultipartBody.Part.createFormData(key, new File(value).getName(), new ImageRequestBody(value, key)));
                }
            }
        }
        ENLog.logUrl(request);
        // The URL is plain host plus path; all parameters travel in the body.
        String url = request.host() + request.path();
        return createBuilder(request).url(url).post(bodyBuiler.build()).build();
    }

    @Override
    protected InputStream openStream(String url) {
        Request.Builder okBuilder = new Request.Builder();
        Request request = okBuilder.url(url).get().build();
        Response httpResponse = null;
        try {
            httpResponse = httpClient(url.startsWith("https")).newCall(request).execute();
            if (httpResponse.code() == 200) {
                return httpResponse.body().byteStream();
            }
            httpResponse.close();
        } catch (IOException e) {
        }
        return null;
    }

    Request postRequest(ENRequest request) {
        String url = request.host() + request.path();
        return createBuilder(request).url(url).post(new PostRequestBody(request)).build();
    }

    @Override
    protected ENResponse request(ENRequest request) throws IOException {
        Request okRequest = createRequest(request);
        Call call = httpClient(okRequest.isHttps()).newCall(okRequest);
        Response httpResponse = call.execute();
        if (httpResponse == null) {
            throw new IOException();
        }
        OkHttpResponse response = new OkHttpResponse(httpResponse);

        ENLog.logResponse(request, response);
        return response;
    }

    class ImageRequestBody extends RequestBody {
        String path;
        String fileName;
        final MediaType TYPE_IMAGE = MediaType.parse("images/*");
        RequestBody realBody = null;

        public ImageRequestBody(String path, String fileName) {
            this.path = path;
            this.fileName = fileName;
        }

        @Override
        public long contentLength() throws IOException {
            return getRealBody().contentLength();
        }

        @Override
        public MediaType contentType() {
            return TYPE_IMAGE;
        }

        RequestBody getRealBody() {
            if (realBody == null) {
                File file = new File(path);
                realBody = RequestBody.create(TYPE_IMAGE, file);
                ENLog.d("OkHttpImpl", "createImageBody=>" + path);
            }
            return realBody;
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            getRealBody().writeTo(sink);
        }
    }
}
