package cn.com.ralvazo.easymakelibrary.bean.news;

import java.util.List;

/**
 * The news pushed on one date.
 */
public class PushHistory
{
	String pushDate;
	List<News> newsList;

	public String getPushDate()
	{
		return pushDate;
	}

	public List<News> getNewsList()
	{
		return newsList;
	}
}
