package cn.com.ralvazo.easymakelibrary.protocol;

import android.support.annotation.Keep;

/**
 * Response with no payload beyond the envelope; also used to read the code of a body that did not
 * parse as its own response type.
 */
@Keep
public class EmptyResponse extends BaseResponse<BaseResult> {
	BaseResult result;

	@Override
	public BaseResult getResult() {
		return result;
	}
}
