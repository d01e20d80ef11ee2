package cn.com.ralvazo.easymakelibrary.bean.news;

import android.text.TextUtils;

/**
 * A file attached to a news item.
 */
public class Attachment
{
	String attId;
	String name;
	String fileType; // img 为图片
	String url;
	String allowOpen; // 是否可在页面内打开, 0-否，1-是

	public String getId()
	{
		return attId;
	}

	public String getName()
	{
		return name;
	}

	public String getFileType()
	{
		return fileType;
	}

	public String getUrl()
	{
		return url;
	}

	public boolean allowOpen()
	{
		return TextUtils.equals("1", allowOpen);
	}
}
