package cn.com.ralvazo.easymakeapp.chatrobot;

import cn.com.ralvazo.easymakelibrary.bean.ai.Answer;

/**
 * The answer row when asking failed; it keeps the question so the user can ask again.
 */
public class ErrorAnswer extends Answer {

    public String ask;

    public ErrorAnswer(String ask) {
        this.ask = ask;
    }
}
