package cn.com.ralvazo.easymakelibrary.protocol;

import cn.com.ralvazo.easymakelibrary.IError;

/**
 * The server answered with a result code other than success (errorType 3).
 */
public class ResultError implements IError {
	int code;
	String message;

	public ResultError(int code, String message) {
		this.code = code;
		this.message = message;
	}

	@Override
	public int errorType() {
		return 3;
	}

	@Override
	public int errorCode() {
		return code;
	}

	@Override
	public String errorMessage() {
		return message;
	}

	@Override
	public Throwable throwable() {
		return null;
	}

	@Override
	public String toString() {
		return "ResultError{" + code + ", " + message + "}";
	}
}
