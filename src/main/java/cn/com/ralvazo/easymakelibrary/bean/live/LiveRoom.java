package cn.com.ralvazo.easymakelibrary.bean.live;

/**
 * An opened live room: its stream, display data and chat server.
 */
public class LiveRoom
{
	String title;
	String stream; // 直播流地址
	String ad; // 广告图片
	String allowChat; // 是否允许聊天, 0-不允许，1-允许
	int userCount;
	int[] giveGiftCountLevel; // 可选的送礼数量，第一个为默认
	OpenFireConfig openFire;

	public String getTitle()
	{
		return title;
	}

	public String getStream()
	{
		return stream;
	}

	public String getAd()
	{
		return ad;
	}

	public String getAllowChat()
	{
		return allowChat;
	}

	public int getUserCount()
	{
		return userCount;
	}

	public int[] getGiveGiftCountLevel()
	{
		return giveGiftCountLevel;
	}

	public OpenFireConfig getOpenFire()
	{
		return openFire;
	}
}
