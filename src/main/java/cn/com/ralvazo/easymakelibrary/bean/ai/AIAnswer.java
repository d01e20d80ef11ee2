package cn.com.ralvazo.easymakelibrary.bean.ai;

/**
 * The reply to one question in an AI session.
 */
public class AIAnswer
{
	Answer answer;

	public Answer getAnswer()
	{
		return answer;
	}
}
