/*
 * Holds invitation data as strings and converts some of it on read. allowInvitation() is true only
 * for the exact string "1", and getInvitationNumber() parses its count. Share nests the title,
 * description and link used for sharing.
 */
package cn.com.ralvazo.easymakelibrary.bean;

import android.text.TextUtils;

public class Invicode
{
	String allowInvitation;
	String invitationCode;
	Share share;
	String invitationNumber;
	String invitationIntegral;

	public boolean allowInvitation()
	{
		return TextUtils.equals("1", allowInvitation);
	}

	public String getInvitationCode()
	{
		return invitationCode;
	}

	public String getInvitationIntegral()
	{
		return invitationIntegral;
	}

	public int getInvitationNumber()
	{
		int result = 0;
		try {
			// Null, blank or non-numeric text such as "12a", or a value past int range such as
			// "3000000000", throws here and leaves the result at 0.
			result = Integer.valueOf(invitationNumber);
		}catch (Exception e){}
		return result;
	}

	public Share getShare()
	{
		return share;
	}

	public static class Share
	{
		String description;
		String title;
		String url;

		public String getDescription()
		{
			return description;
		}

		public String getTitle()
		{
			return title;
		}

		public String getUrl()
		{
			return url;
		}
	}
}
