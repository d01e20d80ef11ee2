package cn.com.ralvazo.easymakelibrary.bean.live;

/**
 * Where and as whom to log in to the room's chat server.
 */
public class OpenFireConfig
{
	String host;
	String serverName;
	int port;
	String username;
	String password;

	public String getHost()
	{
		return host;
	}

	public String getServerName()
	{
		return serverName;
	}

	public int getPort()
	{
		return port;
	}

	public String getUsername()
	{
		return username;
	}

	public String getPassword()
	{
		return password;
	}
}
