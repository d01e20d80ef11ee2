package cn.com.ralvazo.easymakelibrary.protocol.jinyun;

import android.support.annotation.Keep;

/**
 * Envelope of a JinYun server answer: {code, msg, result}; subclasses declare their own result.
 */
@Keep
public class JYBaseResponse {
    int code;
    String msg;

    public int getCode() {
        return code;
    }

    public String message() {
        return msg;
    }
}
