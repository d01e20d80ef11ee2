/*
 * Reads the day and tip from a nested Result, falling back to "0" and an empty string when no
 * Result is present.
 */
package cn.com.ralvazo.easymakelibrary.protocol.jinyun.jifen;

import cn.com.ralvazo.easymakelibrary.protocol.jinyun.JYBaseResponse;

public class SignResposne extends JYBaseResponse {
    Result result;

    public String getDay(){
        return result == null ? "0" : result.day;
    }

    public String getTip(){
        return result == null ? "" : result.tip;
    }

    static class Result{
        String day;
        String tip;
    }
}
