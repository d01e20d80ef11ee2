package cn.com.ralvazo.easymakelibrary.bean.ai;

/**
 * The session opened for the AI chat.
 */
public class OpenAI
{
	String sessionId;

	public String getSessionId()
	{
		return sessionId;
	}
}
