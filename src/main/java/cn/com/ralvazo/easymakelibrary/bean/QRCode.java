package cn.com.ralvazo.easymakelibrary.bean;

/**
 * A scanned code as the server (or the local decoder) reads it: an action such as "mi.news" and
 * its data, e.g. an id.
 */
public class QRCode
{
	String action;
	Object data;

	public QRCode(String action, Object data)
	{
		this.action = action;
		this.data = data;
	}

	public String getAction()
	{
		return action;
	}

	public Object getData()
	{
		return data;
	}
}
