/*
 * Extends com.a.a.a.i as a string request whose success listener is re-posted to the main looper
 * of the given context, with exceptions from it logged instead of thrown. The override of i()
 * returns the map set by addDefaultParams when non-empty, and n() returns the map from
 * setPostParams when non-empty; otherwise both defer to the superclass. addDefaultParams must run
 * before i() is called for its map to be returned.
 */
package com.lorvatia.jinyunsdk.utils;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.a.a.o;
import com.lorvatia.jinyunsdk.log.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * 通用请求
 */
public class WtStringRequest extends com.a.a.a.i {

    public static int statusUnauthorized = 401;
    private Context context;
    private Map<String, String> params;
    private Map<String, String> postParams;

    public WtStringRequest(final Context context, int method, String url, final o.b<String> listener, o.a errorListener) {
        super(method, url, new o.b<String>() {
            // Bound to the context's main looper, so the listener runs on the main thread
            // whichever thread delivers the response.
            private Handler handler = new Handler(context.getMainLooper());

            @Override
            public void a(final String response) {
                if (listener != null) {
                    // 在主线程回调结果
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                listener.a(response);
                            } catch (Exception e) {
                                Logger.error("WTStringRequest", "error:" + response + "\n" + Log.getStackTraceString(e));
                            }
                        }
                    });
                }
            }
        }, errorListener);
        this.context = context;
    }


    public void setPostParams(Map<String,String> params){
        this.postParams = params;
    }

    @Override
    public Map<String, String> i() {
        if(params!=null && params.size()>0){
            return params;
        }
        return super.i();
    }

    @Override
    protected Map<String, String> n() {
        if(postParams!=null && postParams.size()>0){
            return postParams;
        }
        return super.n();
    }

    public void addDefaultParams() {
        HashMap<String, String> params = new HashMap<>();
        // Each call builds a fresh map that replaces any earlier one; the imei value comes from
        // DeviceIdUtil and may be any of its fallbacks.
        params.put("ak", AppCredentials.getInfo());
        params.put("sk", AppCredentials.getSecret());
        params.put("imei", DeviceIdUtil.getDeviceId(context));

        this.params = params;
    }
}
