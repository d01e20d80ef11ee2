/*
 * Wraps a page of politics questions. The reply nests the list inside QuestionList, so callers
 * reach it through getResult().getQuestionList().
 */
package cn.com.ralvazo.easymakelibrary.protocol.jinyun.politics;

import cn.com.ralvazo.easymakelibrary.bean.politics.Question;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.JYBaseResponse;

import java.util.List;

/**
 * 问政列表
 */
public class QuestionListResponse extends JYBaseResponse {
    QuestionList result;

    public QuestionList getResult() {
        return result;
    }

    public static class QuestionList {
        List<Question> list;

        /**
         * The getter is named getQuestionList while the field it returns is named list.
         */
        public List<Question> getQuestionList() {
            return list;
        }
    }
}
