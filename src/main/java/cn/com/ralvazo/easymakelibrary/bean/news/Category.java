/*
 * Describes a category whose flags are "1"/"0" strings, read as booleans by exact match with "1".
 * Corner icons come either from the comma-separated cornerLinks codes or from the separate
 * hasActivity and hasEmail flags. setFollowed keeps hasFollowed and followedCount in step.
 * createWithTab builds a minimal instance for a tab. The class is Serializable, and children holds
 * further Category objects.
 */
package cn.com.ralvazo.easymakelibrary.bean.news;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class Category implements Serializable
{
	String categoryId;
	String categoryName;
	String icon;
	String categoryType;
	String categoryType2;
	String displayType; // 页面样式
	String politicsSectionId; // 政务板块ID
	String newsTitle; // 新闻标题
	String hasNew; // 是否有新的新闻
	String hasFollowed; // 是否已关注
	String followedCount; // 关注数
	String hasActivity; // 是否有活动icon
	String hasEmail; // 是否有领导邮箱icon
	String description;
	String firstLetter;
	/**
	 * A plain int, unlike the string-typed counts, so it is 0 when never set.
	 */
	int childNum;
	String linkUrl;
	String isRecommend; // 是否为推荐栏目，1-是
	String isFixed; // 是否为固定栏目，1-是
	List<Category> children;
	String cornerLinks; // 右上角的链接icon；多个用逗号隔开；100-活动，200-邮件，300-志愿者
	String isDefaultCategory; // 是否为默认栏目，1-是，0-否
	String isTopCategory; //是否为顶级栏目，1-是，0-否


	public int getChildNum() {
		return childNum;
	}

	public List<Category> getChildren()
	{
		return children;
	}

	public String getCornerLinks()
	{
		return cornerLinks;
	}

	public String getDescription()
	{
		return description;
	}

	public String getDisplayType()
	{
		return displayType;
	}

	public String getFirstLetter()
	{
		return firstLetter;
	}

	public int getFollowedCount()
	{
		int result = 0;
		try
		{
			// Null, empty, non-numeric or out-of-range followedCount yields 0.
			result = Integer.valueOf(followedCount);
		}
		catch (Exception ignored)
		{}
		return result;
	}

	public boolean getHasNew()
	{
		return TextUtils.equals("1", hasNew);
	}

	public String getIcon()
	{
		return icon;
	}

	public String getId()
	{
		return categoryId;
	}

	public String getLinkUrl()
	{
		return linkUrl;
	}

	public String getName()
	{
		return categoryName;
	}

	public String getNewsTitle()
	{
		return newsTitle;
	}

	public String getPoliticsSectionId()
	{
		return politicsSectionId;
	}

	public String getType()
	{
		return categoryType;
	}

	public String getType2()
	{
		return categoryType2;
	}

	public boolean hasActivity()
	{
		// A "100" code in cornerLinks wins over the flag: "100,300" gives true even if hasActivity
		// is "0". Codes must match exactly, so " 100" with a leading space does not count, and the
		// hasActivity flag decides instead.
		if (!TextUtils.isEmpty(cornerLinks))
		{
			String[] items = cornerLinks.split(",");
			for (String item : items)
			{
				if (TextUtils.equals("100", item))
					return true;
			}
		}
		return TextUtils.equals("1", hasActivity);
	}

	public boolean hasEmail()
	{
		// Same scan, this time for "200", falling back to the hasEmail flag when no code matches.
		if (!TextUtils.isEmpty(cornerLinks))
		{
			String[] items = cornerLinks.split(",");
			for (String item : items)
			{
				if (TextUtils.equals("200", item))
					return true;
			}
		}
		return TextUtils.equals("1", hasEmail);
	}

	public boolean hasFollowed()
	{
		return TextUtils.equals("1", hasFollowed);
	}

	public boolean hasVolunteer()
	{
		boolean hasV = false;
		// Only cornerLinks can make this true, since there is no separate flag. Null or empty
		// cornerLinks gives false.
		if (!TextUtils.isEmpty(cornerLinks))
		{
			String[] items = cornerLinks.split(",");
			for (String item : items)
			{
				if (TextUtils.equals("300", item))
					return true;
			}
		}
		return hasV;
	}

	public boolean isDefaultCategory()
	{
		return TextUtils.equals("1", isDefaultCategory);
	}

	public boolean isFixed()
	{
		return TextUtils.equals("1", isFixed);
	}

	public boolean isRecommend()
	{
		return TextUtils.equals("1", isRecommend);
	}

	public boolean isTopCategory()
	{
		return TextUtils.equals("1", isTopCategory);
	}

	public void setDefault(boolean isDefault)
	{
		isDefaultCategory = isDefault ? "1" : "0";
	}

	public void setFollowed(boolean isFollowed)
	{
		// Returns early when the state already matches, so repeated calls never move the count
		// twice.
		if (hasFollowed() == isFollowed)
			return;
		int numFollows = getFollowedCount();
		if (isFollowed)
		{
			hasFollowed = "1";
			numFollows += 1;
		}
		else
		{
			hasFollowed = "0";
			numFollows -= 1;
			// Clamps at zero, so unfollowing with followedCount "0" keeps "0".
			numFollows = Math.max(0, numFollows);
		}
		followedCount = String.valueOf(numFollows);
	}

	/**
	 * 创建Tab栏目
	 */
	public static Category createWithTab(String id, String name, String type)
	{
		// Only id, name and displayType are set. Every other field is null, so the flag getters
		// return false and getFollowedCount() returns 0.
		Category category = new Category();
		category.categoryId = id;
		category.categoryName = name;
		category.displayType = type;
		return category;
	}

	public void setTop(boolean isTop)
	{
		isTopCategory = isTop? "1" : "0";
	}

}
