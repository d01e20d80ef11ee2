package cn.com.ralvazo.easymakelibrary.bean.politics;

import java.util.List;

/**
 * A district and its streets, the two levels of an address pick.
 */
public class SectionStreet
{
	String sectionName;
	List<String> streetList;

	public String getSectionName()
	{
		return sectionName;
	}

	public List<String> getStreetList()
	{
		return streetList;
	}
}
