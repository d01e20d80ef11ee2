/*
 * Holds name, score and icon strings, each exposed only through a getter.
 */
package cn.com.ralvazo.easymakelibrary.bean.live;

public class NJ
{
	String name;
	String score;
	String icon;

	public String getIcon()
	{
		return icon;
	}

	public String getName()
	{
		return name;
	}

	public String getScore()
	{
		return score;
	}
}
