package cn.com.ralvazo.easymakelibrary.bean.news;

import java.util.List;

/**
 * The cards of one channel page as one object, so it can be handed on and cached whole.
 */
public class NewsCardList
{
	List<NewsCard> list;

	public NewsCardList(List<NewsCard> list)
	{
		this.list = list;
	}

	public List<NewsCard> getList()
	{
		return list;
	}
}
