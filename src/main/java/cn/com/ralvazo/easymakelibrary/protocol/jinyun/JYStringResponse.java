package cn.com.ralvazo.easymakelibrary.protocol.jinyun;

import android.support.annotation.Keep;

/**
 * JinYun answer whose result is a plain string.
 */
@Keep
public class JYStringResponse extends JYBaseResponse {
    String result;

    public String getResult() {
        return result;
    }
}
