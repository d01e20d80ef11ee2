package cn.com.ralvazo.easymakelibrary.bean.news;

/**
 * One autocomplete or tag search entry.
 */
public class TagItem
{
	String itemId;
	String itemName;
	String state; // 1-感兴趣，2-不感兴趣

	public String getItemId()
	{
		return itemId;
	}

	public String getItemName()
	{
		return itemName;
	}

	/**
	 * Never null, so it can be switched on; a missing state reads as "0".
	 */
	public String getState()
	{
		return state == null ? "0" : state;
	}

	public void setState(String state)
	{
		this.state = state;
	}
}
