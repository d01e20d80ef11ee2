package cn.com.ralvazo.easymakelibrary.bean.politics;

import java.util.List;

/**
 * A ranking of departments over a date range.
 */
public class QuestionRanking
{
	String beginDate;
	String endDate;
	List<QuestionRankingResult> list;

	public String getBeginDate()
	{
		return beginDate;
	}

	public String getEndDate()
	{
		return endDate;
	}

	public List<QuestionRankingResult> getList()
	{
		return list;
	}

	/**
	 * One department's place: its question count and its rate as a percent in decimal text.
	 */
	public static class QuestionRankingResult
	{
		String sectionName;
		int count;
		String number;

		public String getSectionName()
		{
			return sectionName;
		}

		public int getCount()
		{
			return count;
		}

		public String getNumber()
		{
			return number;
		}
	}
}
