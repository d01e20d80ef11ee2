package cn.com.ralvazo.easymakelibrary.protocol;

import android.support.annotation.Keep;

/**
 * A result whose payload is its data field.
 */
@Keep
public class BasicResult<T> extends BaseResult {
	T data;

	public T getData() {
		return data;
	}
}
