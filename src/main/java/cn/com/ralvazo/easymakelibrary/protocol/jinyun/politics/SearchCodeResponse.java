/*
 * Wraps the query-code lookup reply. The nested SearchCodeResult holds one external address
 * string, read through getResult().getExternal().
 */
package cn.com.ralvazo.easymakelibrary.protocol.jinyun.politics;

import cn.com.ralvazo.easymakelibrary.protocol.jinyun.JYBaseResponse;

/**
 * 查询码的查询结果
 */
public class SearchCodeResponse extends JYBaseResponse {
    SearchCodeResult result;

    public SearchCodeResult getResult() {
        return result;
    }

    public static class SearchCodeResult {
        String external; // 回复详情页地址

        public String getExternal() {
            return external;
        }

        /**
         * The only nested result class in these files with a setter, so external can be replaced
         * after the object is built.
         */
        public void setExternal(String external) {
            this.external = external;
        }
    }
}
