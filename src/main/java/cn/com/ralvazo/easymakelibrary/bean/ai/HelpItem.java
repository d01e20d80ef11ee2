package cn.com.ralvazo.easymakelibrary.bean.ai;

import java.util.List;

/**
 * One sample question shown in the AI help tips; message is what gets asked when it is tapped.
 */
public class HelpItem
{
	String icon;
	String title;
	String message;

	public String getIcon()
	{
		return icon;
	}

	public String getTitle()
	{
		return title;
	}

	public String getMessage()
	{
		return message;
	}

	/**
	 * The robot's nickname and its help items.
	 */
	public static class HelpList
	{
		String nickname;
		List<HelpItem> list;

		public String getNickname()
		{
			return nickname;
		}

		public List<HelpItem> getList()
		{
			return list;
		}
	}
}
