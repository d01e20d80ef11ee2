package cn.com.ralvazo.easymakeapp.iptv;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A reply of the IPTV SDK: {"code":200,"message":"..."} plus what subclasses read in setJson.
 */
public class IPTVResult {
    int code;
    String message;

    public IPTVResult(String json) throws JSONException {
        setJson(new JSONObject(json));
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Called from the constructor, so subclass fields set here must have no initializer.
     */
    public void setJson(JSONObject json) {
        code = json.optInt("code");
        message = json.optString("message");
    }
}
