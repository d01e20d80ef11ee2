package cn.com.ralvazo.easymakelibrary.bean.ai;

import java.util.ArrayList;
import java.util.List;

/**
 * One AI answer. type picks how it is shown: chat (text), news (news list), chat-news (text with a
 * link to its news), msdict (text with a dictionary link).
 */
public class Answer
{
	public String type;
	public String message;
	public String messageType; // html 或 text
	public String speech; // 朗读的文字
	public List<String> words; // 搜索新闻用的关键字
	public String moreLinkText;
	public String moreLinkUrl;
	List<AINews> newsList;
	/**
	 * Local only: set once the answer's link was tapped.
	 */
	public transient boolean isClicked;

	public Answer()
	{
	}

	/**
	 * Never null, so the list can be iterated at once.
	 */
	public List<AINews> getNewsList()
	{
		return newsList == null ? new ArrayList<AINews>() : newsList;
	}

	/**
	 * The news part of a chat-news answer as an answer of its own, shown as a news list.
	 */
	public static Answer createHybridNewsAnswer(Answer answer)
	{
		Answer news = new Answer();
		news.type = "news";
		if (answer != null)
		{
			news.newsList = answer.newsList;
			news.words = answer.words;
			news.moreLinkText = answer.moreLinkText;
			news.moreLinkUrl = answer.moreLinkUrl;
		}
		return news;
	}
}
