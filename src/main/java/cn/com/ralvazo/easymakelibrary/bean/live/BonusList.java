/*
 * Holds a live room's reward ranking: a list of users, each with a name, an icon and a score kept
 * as text.
 */
package cn.com.ralvazo.easymakelibrary.bean.live;

import java.util.List;

/**
 * The reward ranking of a live room.
 */
public class BonusList
{
	List<BonusUser> users;

	public List<BonusUser> getUsers()
	{
		return users;
	}

	public static class BonusUser
	{
		String name;
		String icon;
		String score;

		public String getName()
		{
			return name;
		}

		public String getIcon()
		{
			return icon;
		}

		public String getScore()
		{
			return score;
		}
	}
}
