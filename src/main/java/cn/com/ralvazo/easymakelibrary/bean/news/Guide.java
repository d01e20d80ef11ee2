/*
 * Pairs a guide's id, name and data source with its news list and a maximum count parsed from
 * text. getMaxNewsCount() gives 0 when that text is absent, invalid or out of int range.
 */
package cn.com.ralvazo.easymakelibrary.bean.news;

import java.util.List;

public class Guide
{
	String guideId;
	String guideName;
	String dataSourceId;
	String maxNewsCount;
	List<News> guideNews;

	public String getDataSourceId()
	{
		return dataSourceId;
	}

	public String getGuideId()
	{
		return guideId;
	}

	public String getGuideName()
	{
		return guideName;
	}

	public List<News> getGuideNews()
	{
		return guideNews;
	}

	public int getMaxNewsCount()
	{
		int result = 0;
		try
		{
			result = Integer.valueOf(maxNewsCount);
		}
		catch (Exception ignored)
		{}
		return result;
	}
}
