// Stand-in for the Tencent QQ SDK's Tencent (com.tencent.tauth).
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/**
 * Signs in with QQ as a phone with the QQ app and an account does when the user allows it: the
 * sign-in completes with the account's openid and a fresh access token, told on the main thread.
 */
public class Tencent {

    /** The QQ account signed in on this phone, made up once per run. */
    private static final String OPEN_ID = UUID.randomUUID().toString().replace("-", "").toUpperCase();

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    /** @return 0 when the sign-in was started */
    public int login(Activity activity, String scope, final IUiListener listener) {
        final JSONObject reply = new JSONObject();
        try {
            reply.put("openid", OPEN_ID);
            reply.put("access_token", UUID.randomUUID().toString().replace("-", "").toUpperCase());
            reply.put("expires_in", "7776000");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(reply);
            }
        });
        return 0;
    }

    /** A result of the sign-in screen: as no such screen is started here, it counts as cancelled. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (listener != null) {
            listener.onCancel();
        }
        return true;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
    }

    public void setOpenId(String openId) {
    }
}
