package cn.com.ralvazo.easymakelibrary.bean.news;

/**
 * A search or favourites type: the type key sent back to the server and its display name.
 */
public class TypeItem
{
	String type;
	String name;

	public String getType()
	{
		return type;
	}

	public String getName()
	{
		return name;
	}
}
