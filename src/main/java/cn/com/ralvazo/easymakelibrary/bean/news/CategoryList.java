package cn.com.ralvazo.easymakelibrary.bean.news;

import java.util.List;

/**
 * A list of categories as one object, so it can be handed on and cached whole.
 */
public class CategoryList
{
	List<Category> list;

	public CategoryList(List<Category> list)
	{
		this.list = list;
	}

	public List<Category> getList()
	{
		return list;
	}
}
