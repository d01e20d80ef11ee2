/*
 * Groups a list of News under a card. The numeric-string constants name card styles, to be
 * compared with getCardStyle(), which returns cardStyleId. getListOrder() returns cardId, so a
 * card's ordering key is its id.
 */
package cn.com.ralvazo.easymakelibrary.bean.news;

import java.util.List;

public class NewsCard
{
	public static final String TITLE = "430"; // 标题
	public static final String BIG_IMAGE = "460"; // 大图
	public static final String MORE_IMAGES = "440"; // 多图
	public static final String KUAIBAO_NEWS = "420"; // 快报
	public static final String BANNER = "480"; // 广告
	public static final String ACTIVITY = "500"; // 活动
	public static final String SERVICE = "490"; // 便民
	public static final String VIDEO = "450"; // 视频
	public static final String VR = "470"; // VR
	public static final String RIGHT_IMAGE = "435"; // 右侧小图
	public static final String AUDIO = "445"; // 音频
	public static final String FOLLOW_NEWS = "999"; // 关注的新闻

	String cardId;
	String cardName;
	String guideId;
	String cardStyleId;
	List<News> newsList;

	public String getCardName()
	{
		return cardName;
	}

	public String getCardStyle()
	{
		return cardStyleId;
	}

	public String getGuideId()
	{
		return guideId;
	}

	public String getListOrder()
	{
		// The card id doubles as the order value; there is no separate order field.
		return cardId;
	}

	public List<News> getNewsList()
	{
		return newsList;
	}
}
