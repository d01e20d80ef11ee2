/*
 * Holds the message and server time string that results share; getServerDate parses sysTime as a
 * long and gives 0 when it is missing or not numeric.
 */
package cn.com.ralvazo.easymakelibrary.protocol;

import android.support.annotation.Keep;

@Keep
public class BaseResult {
	String msg;
	String sysTime;

	public String getMsg() {
		return msg;
	}

	public long getServerDate() {
		long result = 0;
		try {
			result = Long.valueOf(sysTime);
		} catch (Exception ignore) {
		}
		return result;
	}

	public String getSysTime() {
		return sysTime;
	}
}
