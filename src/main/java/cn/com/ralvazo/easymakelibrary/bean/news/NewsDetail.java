package cn.com.ralvazo.easymakelibrary.bean.news;

/**
 * A news item as the detail call returns it: the list fields plus the body text.
 */
public class NewsDetail extends News
{
	String content; // 正文

	public NewsDetail(String id, String type, String title)
	{
		super(id, type, title);
	}

	@Override
	public String getContent()
	{
		return content == null ? "" : content;
	}
}
