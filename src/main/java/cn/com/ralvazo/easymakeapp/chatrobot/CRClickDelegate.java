package cn.com.ralvazo.easymakeapp.chatrobot;

import cn.com.ralvazo.easymakelibrary.bean.ai.AINews;
import cn.com.ralvazo.easymakelibrary.bean.ai.Answer;

/**
 * Taps inside chat rows, handled by the chat screen (JYChatRobotActivity).
 */
public interface CRClickDelegate {

    void clickHybridNews(Answer answer);

    void loadNews(Answer answer);

    void openDictionary(Answer answer);

    void openNews(AINews news);

    void retryAsk(String question);
}
