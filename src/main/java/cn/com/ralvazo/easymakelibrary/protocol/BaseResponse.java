package cn.com.ralvazo.easymakelibrary.protocol;

import android.support.annotation.Keep;

/**
 * Envelope of a server answer: {code, msg, result}. code 1 is success; the payload is the
 * subclass's result field.
 */
@Keep
public abstract class BaseResponse<T> {
	int code;
	String msg;

	public abstract T getResult();

	public int getCode() {
		return code;
	}

	/**
	 * The envelope's msg, else the result's msg.
	 */
	public String message() {
		if (msg == null && getResult() instanceof BaseResult) {
			return ((BaseResult) getResult()).getMsg();
		}
		return msg;
	}

	/**
	 * Server time in ms from result.sysTime, or 0.
	 */
	public long serverDate() {
		T result = getResult();
		return result instanceof BaseResult ? ((BaseResult) result).getServerDate() : 0;
	}
}
