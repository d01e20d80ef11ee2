package cn.com.ralvazo.easymakelibrary.bean.politics;

import java.util.ArrayList;
import java.util.List;

/**
 * A department that questions can be asked to, with its sub-departments.
 */
public class Section
{
	String sectionId;
	String sectionName;
	String type; // 部门类型，决定显示的图标
	List<Section> children;

	public String getSectionId()
	{
		return sectionId;
	}

	public String getSectionName()
	{
		return sectionName;
	}

	public String getType()
	{
		return type;
	}

	/**
	 * Never null: a section without sub-departments gives an empty list.
	 */
	public List<Section> getChildren()
	{
		return children == null ? new ArrayList<Section>() : children;
	}
}
