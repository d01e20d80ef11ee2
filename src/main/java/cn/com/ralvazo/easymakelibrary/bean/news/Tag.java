package cn.com.ralvazo.easymakelibrary.bean.news;

/**
 * A news tag. Sent back as JSON with the same field names, e.g. {"tagId":"7","tagName":"a"}.
 */
public class Tag
{
	String tagId;
	String tagName;
	String state; // 1-感兴趣，2-不感兴趣

	public Tag(String tagId, String tagName)
	{
		this.tagId = tagId;
		this.tagName = tagName;
	}

	public String getTagId()
	{
		return tagId;
	}

	public String getTagName()
	{
		return tagName;
	}

	/**
	 * Never null, so it can be switched on; a missing state reads as "0".
	 */
	public String getState()
	{
		return state == null ? "0" : state;
	}
}
