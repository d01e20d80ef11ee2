/*
 * Wraps the reply to a politics question submission. The nested CommitQuestionResult exposes only
 * the code string, reached as getResult().getCode().
 */
package cn.com.ralvazo.easymakelibrary.protocol.jinyun.politics;

import cn.com.ralvazo.easymakelibrary.protocol.jinyun.JYBaseResponse;

/**
 * 提交问政的结果
 */
public class CommitQuestionResponse extends JYBaseResponse {
    CommitQuestionResult result;

    public CommitQuestionResult getResult() {
        return result;
    }

    /**
     * Holder for the single code field. It has a getter and no setter, so code is only read here.
     */
    public static class CommitQuestionResult {
        String code; // 查询码

        public String getCode() {
            return code;
        }
    }
}
