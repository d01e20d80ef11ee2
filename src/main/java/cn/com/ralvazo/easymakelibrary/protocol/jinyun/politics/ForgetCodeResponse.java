/*
 * Holds the text returned by the forgot-code call; getResult returns that string as held, null
 * until filled.
 */
package cn.com.ralvazo.easymakelibrary.protocol.jinyun.politics;

import cn.com.ralvazo.easymakelibrary.protocol.jinyun.JYBaseResponse;

/**
 * 忘记查询码的结果提示
 */
public class ForgetCodeResponse extends JYBaseResponse {
    String result;

    public String getResult() {
        return result;
    }
}
