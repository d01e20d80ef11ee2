package cn.com.ralvazo.easymakelibrary.bean;

/**
 * The newest app version the server offers, with its download link.
 */
public class AppVersion
{
	String appName;
	String appVersion;
	String updateDescription;
	String downloadUrl;

	public String getAppName()
	{
		return appName;
	}

	public String getAppVersion()
	{
		return appVersion;
	}

	public String getUpdateDescription()
	{
		return updateDescription;
	}

	public String getDownloadUrl()
	{
		return downloadUrl;
	}
}
