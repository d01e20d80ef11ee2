/*
 * Base for JinYun requests. params() builds a fresh map of common values, lets the subclass add
 * its own through initParams, and finally signs the map with a check sum. Each subclass supplies
 * host and path, and names its signed keys with @CheckSumKeys. The second type argument is the
 * class the body is parsed into. parseBody records an error on the request when the body fails to
 * parse or its code is not success, yet still returns whatever object did parse.
 */
package cn.com.ralvazo.easymakelibrary.protocol.jinyun;

import android.text.TextUtils;

import cn.com.ralvazo.easymakelibrary.EMSdk;
import cn.com.ralvazo.easymakelibrary.network.BasicRequest;
import cn.com.ralvazo.easymakelibrary.network.ENResponse;
import cn.com.ralvazo.easymakelibrary.network.NetWorkError;
import cn.com.ralvazo.easymakelibrary.network.ServiceError;
import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.Consts;
import cn.com.ralvazo.easymakelibrary.protocol.ResultError;
import cn.com.ralvazo.easymakelibrary.tools.Config;
import cn.com.ralvazo.easymakelibrary.tools.ENCoder;
import cn.com.ralvazo.easymakelibrary.tools.ENLog;
import cn.com.ralvazo.easymakelibrary.tools.JsonKits;
import cn.com.ralvazo.easymakelibrary.user.UserCenter;
import cn.com.ralvazo.widget.tools.DeviceUtils;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 金云接口的请求：带公共参数和校验值，结果解析为第二个泛型参数的类型
 */
public abstract class JYNeedCheckSumRequest<Request extends JYNeedCheckSumRequest, Response extends JYBaseResponse>
        extends BasicRequest<Request, Response> {
    /**
     * Signed after the subclass's keys, in exactly this order. The device id is not listed, so it
     * is sent but not signed.
     */
    static final String[] COMMON_KEYS = new String[]{Consts.KEY_APP_ID,
            Consts.KEY_EC_APP_ID, Consts.KEY_VERSION, Consts.KEY_PLATFORM,
            Consts.KEY_TIMESTAMP, Consts.KEY_NONCE, Consts.KEY_API_TOKEN,};

    /**
     * Filled lazily by getResponseClass and kept for later parses.
     */
    protected Class<Response> responseClass;

    @Override
    public Map<String, String> params() {
        // A new map on every call, so the check sum is always computed from the very values sent
        // with it.
        Map<String, String> params = new HashMap<String, String>();
        params.put(Consts.KEY_PLATFORM, Consts.PLATFORM);
        params.put(Consts.KEY_APP_ID, Config.curConfig().getAppId());
        params.put(Consts.KEY_EC_APP_ID, Config.curConfig().getEcAppId());
        params.put(Consts.KEY_TIMESTAMP, String.valueOf(timestamp()));
        params.put(Consts.KEY_NONCE, requestId());
        params.put(Consts.KEY_VERSION, version());
        // Without an api token or device id, those keys are simply absent rather than null.
        putIfSet(params, Consts.KEY_API_TOKEN, UserCenter.checkApiToken());
        putIfSet(params, Consts.KEY_DEVICE_ID, DeviceUtils.getDeviceId(EMSdk.getAppContext()));
        // Runs after the common values, so a subclass key with the same name replaces a common
        // value. Runs before the check sum, so its values get signed.
        initParams(params);
        // Put last so the sum covers the final map; with no login seed the sum is null and the key
        // is not added.
        putIfSet(params, Consts.KEY_CHECK_SUM, createCheckSum(params));
        return params;
    }

    /**
     * Null values are left out, as params() also goes into page URLs (MallKits).
     */
    private static void putIfSet(Map<String, String> params, String key, String value) {
        if (value != null) {
            params.put(key, value);
        }
    }

    /**
     * 拼装请求参数
     */
    protected abstract void initParams(Map<String, String> params);

    protected String version() {
        return "1";
    }

    /**
     * md5 of the @CheckSumKeys values, then the common values, then the login seed; null without a
     * seed.
     */
    private String createCheckSum(Map<String, String> map) {
        // An empty or null seed means no check sum at all.
        String seed = UserCenter.getLoginSeed();
        if (TextUtils.isEmpty(seed)) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        // Read from the concrete class; without the annotation only the common values are signed.
        // Keys whose value is null, or that were never put, add nothing.
        CheckSumKeys checkSumKeys = getClass().getAnnotation(CheckSumKeys.class);
        if (checkSumKeys != null) {
            for (String key : checkSumKeys.value()) {
                if (map.get(key) != null) {
                    sb.append(map.get(key));
                }
            }
        }
        for (String key : COMMON_KEYS) {
            if (map.get(key) != null) {
                sb.append(map.get(key));
            }
        }
        // Values are joined with no separator, then the seed is appended. Example: roomId "7",
        // then the non-null common values in COMMON_KEYS order, then the seed, all hashed with md5
        // and lower-cased.
        return ENCoder.md5(sb.toString() + seed).toLowerCase();
    }

    @Override
    public int method() {
        return 1;
    }

    @Override
    public String charset() {
        return "utf-8";
    }

    @Override
    public Map<String, String> files() {
        return Collections.emptyMap();
    }

    @Override
    public Map<String, String> headers() {
        return Collections.emptyMap();
    }

    /**
     * Works when the concrete class extends JYNeedCheckSumRequest directly with concrete type
     * arguments, as every request here does. For CloudActivitiesRequest, argument 1 is
     * ActivitiesResponse. Otherwise the superclass may not be parameterized and null is returned.
     */
    protected Class<Response> getResponseClass() {
        if (responseClass == null) {
            Type genType = getClass().getGenericSuperclass();
            if (genType instanceof ParameterizedType) {
                responseClass = (Class<Response>) ((ParameterizedType) genType).getActualTypeArguments()[1];
            }
        }
        return responseClass;
    }

    /**
     * Parses the body as the response class; a code other than success becomes a ResultError.
     */
    @Override
    protected Response parseBody(ENResponse response) {
        // Stays null when the body does not map onto the response class; callers then rely on the
        // error set here.
        Response r = null;
        try {
            String json = response.body().string();
            ENLog.d(LOG_TAG, "response=>" + json);
            r = JsonKits.formJson(json, getResponseClass());
            // A body that did not fit the response class is read again as the bare envelope, so
            // its code and msg can still produce an error.
            JYBaseResponse checked = r != null ? r : JsonKits.formJson(json, JYBaseResponse.class);
            // Neither parse succeeded, so a ServiceError with 200 and no message is recorded.
            if (checked == null) {
                setError(new ServiceError(200, null));
            } else if (checked.getCode() != Consts.CODE_SUCCESS) {
                setError(new ResultError(checked.getCode(), checked.message()));
            }
        } catch (IOException e) {
            ENLog.e(this, "parseBody", e);
            setError(new NetWorkError(3, e));
        }
        return r;
    }
}
