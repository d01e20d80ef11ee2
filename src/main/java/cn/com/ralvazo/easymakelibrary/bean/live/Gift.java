/*
 * Describes a gift whose count is held as text. GiftList pairs a list of gifts with a total. Both
 * counts parse to int and fall back to 0 on any parse failure.
 */
package cn.com.ralvazo.easymakelibrary.bean.live;

import java.util.List;

public class Gift
{
	String id;
	String name;
	String score;
	String icon;
	String count;

	public int getCount()
	{
		int result = 0;
		try
		{
			result = Integer.valueOf(count);
		}
		catch (Exception ignored)
		{}
		return result;
	}

	public String getIcon()
	{
		return icon;
	}

	public String getId()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}

	public String getScore()
	{
		return score;
	}

	@Override
	public String toString()
	{
		// Each field is printed inside single quotes, and a null field shows as 'null'.
		return "Gift{" +
				"id='" + id + '\'' +
				", name='" + name + '\'' +
				", score='" + score + '\'' +
				", icon='" + icon + '\'' +
				", count='" + count + '\'' +
				'}';
	}

	public static class GiftList
	{
		String total;
		List<Gift> gifts;

		public List<Gift> getGifts()
		{
			return gifts;
		}

		public int getTotal()
		{
			int result = 0;
			try
			{
				result = Integer.valueOf(total);
			}
			catch (Exception ignored)
			{}
			return result;
		}
	}
}
