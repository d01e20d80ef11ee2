package cn.com.ralvazo.easymakelibrary.bean.ai;

import cn.com.ralvazo.easymakelibrary.bean.news.News;

/**
 * A news item found by the AI, opened like any other news.
 */
public class AINews extends News
{
	public AINews(String id, String type, String title)
	{
		super(id, type, title);
	}
}
