/*
 * Builds the request that registers an anonymous user from a device uid and returns a
 * UserResponse. It overrides apiToken and seed so it can go out before any user exists.
 */
package cn.com.ralvazo.easymakelibrary.protocol.user;

import cn.com.ralvazo.easymakelibrary.BuildConfig;
import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.Consts;
import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;

import java.util.Map;

/**
 * 以设备uid注册匿名用户
 */
@CheckSumKeys({"uid"})
public class AutoRegisterRequest extends NeedCheckRequest<AutoRegisterRequest, UserResult.UserResponse> {
    // The device uid passed in by the caller; it is the only param sent.
    String uid;

    public AutoRegisterRequest(String uid) {
        this.uid = uid;
    }

    /**
     * Sent before a user exists, so it carries no api token and is signed with the app seed.
     */
    @Override
    protected String apiToken() {
        return null;
    }

    @Override
    protected String seed() {
        return BuildConfig.USER_APP_SEED;
    }

    @Override
    protected String api() {
        return "r/ec3_mi_api/MiApiAction!autoRegister.do";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put(Consts.KEY_UID, uid);
    }
}
