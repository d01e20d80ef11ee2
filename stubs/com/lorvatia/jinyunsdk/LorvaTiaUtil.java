// Stand-in for the IPTV SDK's main class LorvaTiaUtil (com.lorvatia.jinyunsdk).
package com.lorvatia.jinyunsdk;

import android.os.Handler;
import android.os.Looper;

import com.lorvatia.jinyunsdk.log.Logger;
import com.lorvatia.jinyunsdk.utils.ApiUrls;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fetches the TV and radio channel lists, their programmes and play addresses from the server in
 * ApiUrls, handing each JSON reply to the listener on the main thread. The system property
 * "easymake.host" (say http://127.0.0.1:8080), when set, takes the place of that server.
 */
public class LorvaTiaUtil {

    private static final String TAG = "LorvaTiaUtil";
    private static LorvaTiaUtil instance;

    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized LorvaTiaUtil getInstance() {
        if (instance == null) {
            instance = new LorvaTiaUtil();
        }
        return instance;
    }

    public void getChannelList(RequestResultListener listener) {
        get(ApiUrls.tvChannelListUrl() + System.currentTimeMillis(), listener);
    }

    public void getRadioList(RequestResultListener listener) {
        get(ApiUrls.radioChannelListUrl() + System.currentTimeMillis(), listener);
    }

    public void getProgramsByChannelId(String id, RequestResultListener listener) {
        get(ApiUrls.tvProgramsUrl() + id, listener);
    }

    public void getProgramsByRadioId(String id, RequestResultListener listener) {
        get(ApiUrls.radioProgramsUrl() + id, listener);
    }

    /** The live address of a channel; type is "online" (TV) or "radio". Reply: {data:{url}}. */
    public void getOnlinePlayUrl(String id, String type, RequestResultListener listener) {
        post(ApiUrls.wiseUrlLookupUrl(), new FormBody.Builder().add("id", id).add("type", type).build(), listener);
    }

    /**
     * The replay address of a channel between two times ("yyyyMMddHHmmss"); type is "onlineback"
     * (TV) or "radioback". Reply: {data:{url}}.
     */
    public void getOnlineBackPlayUrl(String id, String type, String startTime, String endTime,
                                     RequestResultListener listener) {
        post(ApiUrls.wiseUrlLookupUrl(), new FormBody.Builder().add("id", id).add("type", type)
                .add("startTime", startTime).add("endTime", endTime).build(), listener);
    }

    /** Play statistics ("radio" or "channel"); they are logged only, the SDK's server takes none here. */
    public void sendStatisticsEvent(String type, HashMap<String, String> params) {
        Logger.info(TAG, "statistics " + type + " " + params);
    }

    private void get(String url, RequestResultListener listener) {
        enqueue(new Request.Builder().url(local(url)).build(), listener);
    }

    private void post(String url, FormBody body, RequestResultListener listener) {
        enqueue(new Request.Builder().url(local(url)).post(body).build(), listener);
    }

    /** The address with its scheme, host and port replaced by "easymake.host" when that is set. */
    static String local(String url) {
        String host = System.getProperty("easymake.host");
        if (host == null || host.isEmpty()) {
            return url;
        }
        int path = url.indexOf('/', url.indexOf("://") + 3);
        return host + (path < 0 ? "" : url.substring(path));
    }

    private void enqueue(Request request, final RequestResultListener listener) {
        Logger.debug(TAG, "request " + request.url());
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                deliverFailure(listener, -1, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                final int code = response.code();
                try {
                    final String body = response.body() == null ? "" : response.body().string();
                    if (!response.isSuccessful()) {
                        deliverFailure(listener, code, new IOException("HTTP " + code + " " + body));
                        return;
                    }
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onResultSuccess(code, body);
                        }
                    });
                } catch (IOException e) {
                    deliverFailure(listener, code, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void deliverFailure(final RequestResultListener listener, final int code, final Exception e) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onResultFailed(code, e);
            }
        });
    }
}
