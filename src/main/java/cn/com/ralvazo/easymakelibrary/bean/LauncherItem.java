/*
 * Describes one launcher entry: image and link URLs, a button, a close timer, an attached News,
 * and effective and expiry dates held as text but read as longs. setImgUrl is the only setter.
 */
package cn.com.ralvazo.easymakelibrary.bean;

import cn.com.ralvazo.easymakelibrary.bean.news.News;

public class LauncherItem
{
	String imgUrl;
	String linkUrl;
	String effDate;
	String expDate;
	String buttonText;
	String buttonLink;
	int closeTimer;
	News newsDetail;

	public String getButtonLink()
	{
		return buttonLink;
	}

	public String getButtonText()
	{
		return buttonText;
	}

	public int getCloseTimer()
	{
		return closeTimer;
	}

	public long getEffDate()
	{
		long result = 0;
		try
		{
			// Falls back to 0 when effDate is null or not a valid long. getExpDate does the same
			// for expDate.
			result = Long.valueOf(effDate);
		}
		catch (Exception ignored)
		{}
		return result;
	}

	public long getExpDate()
	{
		long result = 0;
		try
		{
			result = Long.valueOf(expDate);
		}
		catch (Exception ignored)
		{}
		return result;
	}

	public String getImgUrl()
	{
		return imgUrl;
	}

	public String getLinkUrl()
	{
		return linkUrl;
	}

	public News getNewsDetail()
	{
		return newsDetail;
	}

	public void setImgUrl(String imgUrl)
	{
		this.imgUrl = imgUrl;
	}
}
