/*
 * Maps the complaint reply: a string error number, a message and a list whose first entry carries
 * a query code.
 */
package cn.com.ralvazo.easymakelibrary.protocol.ffjz;

import java.util.List;

public class CommitFFJZResponse {
    String error_num;//0正常
    String error_msg;
    List<Data> data;

    public int getErrorCode() {
        try {
            // "0" gives 0; null or any text that is not an integer falls through to -1.
            return Integer.valueOf(error_num);
        } catch (Exception e) {
            // not a number: treated as an error
        }
        return -1;
    }

    public String getErrorMsg() {
        return error_msg;
    }

    public String getQueryCode() {
        // Only the first entry's code is used; a null or empty list gives null.
        return data != null && !data.isEmpty() ? data.get(0).code : null;
    }

    public static class Data {
        String code;
    }
}
