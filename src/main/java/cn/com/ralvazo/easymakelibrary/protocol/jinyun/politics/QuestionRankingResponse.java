/*
 * Holds the QuestionRanking returned by the ranking call; getResult returns that object as held,
 * null until filled.
 */
package cn.com.ralvazo.easymakelibrary.protocol.jinyun.politics;

import cn.com.ralvazo.easymakelibrary.bean.politics.QuestionRanking;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.JYBaseResponse;

/**
 * 问政排名
 */
public class QuestionRankingResponse extends JYBaseResponse {
    QuestionRanking result;

    public QuestionRanking getResult() {
        return result;
    }
}
