package cn.com.ralvazo.easymakelibrary.bean.ai;

/**
 * The reply to one question in an AI session.
 */
public class AIAnswer
{
	String sessionId;
	Answer answer;

	public String getSessionId()
	{
		return sessionId;
	}

	public Answer getAnswer()
	{
		return answer;
	}
}
