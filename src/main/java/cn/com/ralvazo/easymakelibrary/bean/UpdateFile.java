package cn.com.ralvazo.easymakelibrary.bean;

import cn.com.ralvazo.easymakelibrary.PublishMediaType;

/**
 * A file to publish: its path (local, or the OSS key once uploaded) and its media type.
 */
public class UpdateFile
{
	String filePath;
	PublishMediaType type;

	public UpdateFile(String filePath, PublishMediaType type)
	{
		this.filePath = filePath;
		this.type = type;
	}

	public String getFilePath()
	{
		return filePath;
	}

	public PublishMediaType getType()
	{
		return type;
	}
}
