/*
 * Persists a public key as Base64 under PUBLIC_KEY in private SharedPreferences named by
 * prefsName, and reads it back; savePublicKey ignores null data.
 */
package com.lorvatia.jinyunsdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

/**
 * 公钥存取
 */
public class PublicKeyStore {
    public static String prefsName = "com.lorvatia.iptv";

    public static void savePublicKey(Context context, byte[] data){
        if(data != null) {
            SharedPreferences pref = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            String base64String = Base64.encodeToString(data, Base64.DEFAULT);
            editor.putString("PUBLIC_KEY", base64String);
            // commit writes synchronously, so a load right after returns the new key.
            editor.commit();
        }
    }

    public static byte[] loadPublicKey(Context context){
        SharedPreferences pref = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // With nothing stored, the empty default decodes to an empty array, not null.
        String base64Data = pref.getString("PUBLIC_KEY", "");
        byte[] data = Base64.decode(base64Data, Base64.DEFAULT);
        return data;
    }
}
