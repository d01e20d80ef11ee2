package cn.com.ralvazo.easymakelibrary.bean.politics;

/**
 * One question asked to a department. ifReply and timeout are 1 when set.
 */
public class Question
{
	String questionId;
	String title;
	String name; // 提问人
	String sectionName;
	long deadLine; // 毫秒
	int ifReply;
	int timeout;
	String[] images;
	String external; // 详情页地址

	public String getQuestionId()
	{
		return questionId;
	}

	public String getTitle()
	{
		return title;
	}

	public String getName()
	{
		return name;
	}

	public String getSectionName()
	{
		return sectionName;
	}

	public long getDeadLine()
	{
		return deadLine;
	}

	public int getIfReply()
	{
		return ifReply;
	}

	public int getTimeout()
	{
		return timeout;
	}

	public String[] getImages()
	{
		return images;
	}

	public String getExternal()
	{
		return external;
	}
}
