/*
 * Base class for requests to the EC3 service. The host and the path prefix come from the current
 * Config, and each subclass supplies only the api() suffix. Every response body is parsed into the
 * Response type argument, which is found by reflection. parseBody records a failed parse or a
 * non-success code through setError, calls the codeFuer hook on code -2, and passes a positive
 * server time to TimeKits.
 */
package cn.com.ralvazo.easymakelibrary.protocol;

import cn.com.ralvazo.easymakelibrary.network.BasicRequest;
import cn.com.ralvazo.easymakelibrary.network.ENResponse;
import cn.com.ralvazo.easymakelibrary.network.NetWorkError;
import cn.com.ralvazo.easymakelibrary.network.ServiceError;
import cn.com.ralvazo.easymakelibrary.tools.Config;
import cn.com.ralvazo.easymakelibrary.tools.ENLog;
import cn.com.ralvazo.easymakelibrary.tools.JsonKits;
import cn.com.ralvazo.easymakelibrary.tools.TimeKits;
import cn.com.ralvazo.easymakelibrary.user.UserCenter;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.Map;

public abstract class ECThreeRequest<Request extends ECThreeRequest, Response extends BaseResponse>
		extends BasicRequest<Request, Response> {

	/**
	 * 域名地址
	 */
	@Override
	public String host() {
		return Config.curConfig().getEc3Host();
	}

	@Override
	public String charset() {
		return "utf-8";
	}

	protected abstract String api();

	protected String middlePath() {
		return Config.curConfig().getEc3Path();
	}

	@Override
	public int method() {
		return 1;
	}

	@Override
	public final String path() {
		// The Config path and api() are joined as they are, with no separator added between them.
		return middlePath() + api();
	}

	public String apiVersion() {
		// With the default protocolId of 0, the version is looked up under the key "0".
		return Config.getApiVersion(String.valueOf(protocolId()));
	}

	protected String apiToken() {
		return UserCenter.checkApiToken();
	}

	public int protocolId() {
		return 0;
	}

	protected Class<Response> getResponseClass() {
		// Reads the second type argument of the direct generic superclass once and caches it in
		// responseClass. If a class extends a request without giving type arguments, the value
		// stays null.
		if (responseClass == null) {
			Type genType = getClass().getGenericSuperclass();
			if (genType instanceof ParameterizedType) {
				ParameterizedType parameterizedType = (ParameterizedType) genType;
				responseClass = (Class<Response>) parameterizedType.getActualTypeArguments()[1];
			}
		}
		return responseClass;
	}

	@Override
	protected Response parseBody(ENResponse response) {
		BaseResponse r = null;
		try {
			String json = response.body().string();
			r = JsonKits.formJson(json, getResponseClass());
			ENLog.d(LOG_TAG, "response=>" + json);
			// 解析失败时用 EmptyResponse 取出错误码，但返回值仍为 null
			BaseResponse checked = r;
			if (r == null) {
				EmptyResponse er = JsonKits.formJson(json, EmptyResponse.class);
				checked = er;
				if (checked == null) {
					setError(new ServiceError(200, null));
				} else {
					setError(new ResultError(er.getCode(), er.message()));
				}
			} else if (r.getCode() != Consts.CODE_SUCCESS) {
				setError(new ResultError(r.getCode(), r.message()));
			}

			// Code -2 was already recorded as a ResultError above, and it also runs codeFuer here.
			if (checked != null && checked.getCode() == -2) {
				codeFuer();
			}
			// The server time is taken from whichever object parsed, so it is updated even when
			// the result code is a failure.
			updateServerTime(checked);
		} catch (IOException e) {
			ENLog.e(this, "parseBody", e);
			// The body could not be read, so the error is recorded and null is returned.
			setError(new NetWorkError(3, e));
		}

		return (Response) r;
	}

	@Override
	public Map<String, String> files() {
		return Collections.emptyMap();
	}

	/**
	 * 服务端返回码为 -2 时调用，供子类处理
	 */
	protected void codeFuer() {

	}

	@Override
	public Map<String, String> headers() {
		return Collections.EMPTY_MAP;
	}

	protected Class<Response> responseClass;

	/**
	 * Only positive times are forwarded, so a missing or unparsable server time leaves TimeKits
	 * unchanged.
	 */
	void updateServerTime(BaseResponse br) {
		if (br != null) {
			long time = br.serverDate();
			if (time > 0) {
				TimeKits.updateServerTime(time);
			}
		}
	}
}
