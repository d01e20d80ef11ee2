package cn.com.ralvazo.easymakelibrary.protocol;

import cn.com.ralvazo.easymakelibrary.network.ServiceError;

/**
 * The server answered with a result code other than success (errorType 3).
 */
public class ResultError extends ServiceError {

	public ResultError(int code, String message) {
		super(code, message);
	}

	@Override
	public int errorType() {
		return 3;
	}
}
