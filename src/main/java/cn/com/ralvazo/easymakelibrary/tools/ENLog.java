/*
 * Wraps Android logging behind a debug switch and adds helpers that format request URLs, query
 * maps and response bodies. The DEBUG flag starts from EMSdk.isDebug() when the class loads, and
 * setDebug can replace it. Every path that writes to the log checks the flag first. Text logged
 * through d goes out at warning level, and long messages are split into chunks.
 */
package cn.com.ralvazo.easymakelibrary.tools;

import android.text.TextUtils;
import android.util.Log;

import cn.com.ralvazo.easymakelibrary.EMSdk;
import cn.com.ralvazo.easymakelibrary.network.ENRequest;
import cn.com.ralvazo.easymakelibrary.network.ENResponse;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

public class ENLog {

    /**
     * Read once at class load. Later changes to the SDK debug state take effect here only through
     * setDebug.
     */
    static boolean DEBUG = EMSdk.isDebug();
    public static String commonTag = "--ENLog--";

    public static void d(Object object,String msg){
        if(DEBUG){
            // The tag is the caller's simple class name, or commonTag when the object is null.
            d(object==null?commonTag:object.getClass().getSimpleName(),msg);
        }
    }
    public static void d(String tag,String msg){
        if(DEBUG){
            // Splits the message into pieces of at most 2000 characters, each logged by its own
            // Log.w call. A 4500-character message is logged as 2000, 2000 and 500 characters.
            if(msg.length() > 2000){
                int start;
                int end;
                for(int i = 0;i < msg.length();i = end){
                    start = i;
                    end = Math.min(msg.length(),i+2000);
                    Log.w(tag,msg.substring(start,end));
                }
            }else{
                Log.w(tag,msg);
            }
        }
    }

    public static void d(String tag,String msg, Map<String,String> data){
        if(DEBUG) {
            if(data == null){
                d(tag,msg+" data null");
                return;
            }
            // Each pair is written as key=value followed by '&', so the logged text keeps a
            // trailing '&'. A null value prints as "null".
            StringBuffer sb = new StringBuffer();
            Iterator iterator = data.keySet().iterator();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                String value = (String) data.get(key);
                sb.append(key);
                sb.append("=");
                sb.append(value);
                sb.append("&");
            }
            d(tag,msg + "?" +sb.toString());
        }
    }

    public static void e(Object object,String msg){
        if(DEBUG){
            Log.e(object==null?commonTag:object.getClass().getSimpleName(),msg);
        }
    }

    public static void e(Object object,String msg,Throwable t){
        if(DEBUG){
            Log.e(object==null?commonTag:object.getClass().getSimpleName(),msg,t);
            // Also prints the stack trace to standard error, in addition to the Log.e entry.
            t.printStackTrace();
        }
    }

    public static void logResponse(ENRequest request, ENResponse response){
        try {
            // The body string is read before d checks DEBUG, so the body is read even when logging
            // is off. An IOException while reading is logged through e instead.
            d(request.getClass().getSimpleName(),response.code() +" resposne==>"+response.body().string());
        } catch (IOException e) {
            e(request.getClass().getSimpleName(),"error==>",e);
        }
    }

    public static void logUrl(ENRequest request){
        if(DEBUG){
            // A method() value of 1 is labelled post; any other value is labelled get.
            StringBuilder url = new StringBuilder(request.method() == 1?"post==>":"get==>");
            url.append(request.host()).append(request.path());
            Map<String,String> params = request.params();
            if(params != null){
                url.append("?");
                Iterator<Map.Entry<String,String>> iterator = params.entrySet().iterator();
                while (iterator.hasNext()){
                    Map.Entry<String,String> entry = iterator.next();
                    String k = entry.getKey();
                    String v = entry.getValue();
                    // Entries with an empty key or a null value are left out. For example, {a=1,
                    // b=null} logs get==> followed by host, path and ?a=1.
                    if(TextUtils.isEmpty(k)||v==null){
                        continue;
                    }else {
                        url.append(k).append("=").append(v).append("&");
                    }
                }
            }
            // Drops the last character only when params are present. That is the trailing '&', or
            // the '?' if every entry was skipped.
            d(request.getClass().getSimpleName(),params != null ? url.substring(0,url.length() - 1) : url.toString());
        }
    }

    public static void setDebug(boolean isDebug){
        DEBUG = isDebug;
    }
}
