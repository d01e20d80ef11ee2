/*
 * Requests whose parameters carry an MD5 checksum. params builds a new map of common fields, lets
 * the subclass add its own through initParams, and then signs the final map. The checksum joins,
 * in order, the values of the keys named in a CheckSumKeys annotation on the concrete class, the
 * COMMON_KEYS values, and the login seed from UserCenter. A -2 result code also refreshes the
 * user.
 */
package cn.com.ralvazo.easymakelibrary.protocol;

import android.text.TextUtils;

import cn.com.ralvazo.easymakelibrary.EMSdk;
import cn.com.ralvazo.easymakelibrary.tools.Config;
import cn.com.ralvazo.easymakelibrary.tools.ENCoder;
import cn.com.ralvazo.easymakelibrary.user.UserCenter;
import cn.com.ralvazo.widget.tools.DeviceUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 需要加密校验的请求
 * 
 */
public abstract class NeedCheckRequest<Request extends NeedCheckRequest, Response extends BaseResponse>
		extends ECThreeRequest<Request, Response> {
	static final String[] COMMON_KEYS = new String[] { Consts.KEY_APP_ID,
			Consts.KEY_EC_APP_ID, Consts.KEY_VERSION, Consts.KEY_PLATFORM,
			Consts.KEY_TIMESTAMP, Consts.KEY_NONCE, Consts.KEY_API_TOKEN, };

	@Override
	public Map<String, String> params() {
		Map<String, String> params = new HashMap<String, String>();
		params.put(Consts.KEY_PLATFORM, Consts.PLATFORM);
		params.put(Consts.KEY_APP_ID, Config.curConfig().getAppId());
		params.put(Consts.KEY_TIMESTAMP, String.valueOf(timestamp()));
		params.put(Consts.KEY_NONCE, requestId());
		params.put(Consts.KEY_VERSION, apiVersion());
		params.put(Consts.KEY_API_TOKEN, apiToken());
		params.put(Consts.KEY_DEVICE_ID,
				DeviceUtils.getDeviceId(EMSdk.getAppContext()));
		params.put(Consts.KEY_EC_APP_ID, Config.curConfig().getEcAppId());
		// This runs after the common fields are set, so a subclass may overwrite them, and before
		// signing, so the subclass's values are counted.
		initParams(params);
		params.put(Consts.KEY_CHECK_SUM, createCheckSum(params));
		return params;
	}

	/**
	 * 拼装请求参数
	 * 
	 * @param params
	 *            添加参数的地方
	 */
	protected abstract void initParams(Map<String, String> params);

	/**
	 * Example: an annotation listing {newsId} with newsId=5, appId=a, ecAppId=e, version=v,
	 * timestamp=100, nonce=n and api_token=t gives md5("5aevAndroid100nt" + seed). Missing or null
	 * values are skipped, and no separators are added.
	 */
	private String createCheckSum(Map<String, String> map) {
		String seed = seed();
		if (TextUtils.isEmpty(seed)) {
			// Without a seed, the check_sum entry is put into the map with a null value.
			return null;
		}
		StringBuilder sb = new StringBuilder();
		CheckSumKeys checkSumKeys = getClass().getAnnotation(
				CheckSumKeys.class);
		if (checkSumKeys != null) {
			String keys[] = checkSumKeys.value();
			if (keys != null) {
				for (String key : keys) {
					if (map.get(key) != null) {
						sb.append(map.get(key));
					}
				}
			}
		}
		for (String key : commonCheckKeys()) {
			if (map.get(key) != null) {
				sb.append(map.get(key));
			}
		}
		return ENCoder.md5(sb.toString() + seed).toLowerCase();
	}

	protected String seed() {
		return UserCenter.getLoginSeed();
	}

	protected String[] commonCheckKeys() {
		return COMMON_KEYS;
	}

	@Override
	protected void codeFuer() {
		super.codeFuer();
		UserCenter.refreshUser(false);
	}
}
