package cn.com.ralvazo.easymakelibrary.protocol.user;

import cn.com.ralvazo.easymakelibrary.BuildConfig;
import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.Consts;
import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;

import java.util.Map;

/**
 * 用已有的 api token 换取最新的用户信息
 */
@CheckSumKeys({"token"})
public class RefreshTokenRequest extends NeedCheckRequest<RefreshTokenRequest, UserResult.UserResponse> {
    String token;

    public RefreshTokenRequest(String token) {
        this.token = token;
    }

    /**
     * Sent while the user is being loaded, so it carries the given token and is signed with the app seed.
     */
    @Override
    protected String apiToken() {
        return token;
    }

    @Override
    protected String seed() {
        return BuildConfig.USER_APP_SEED;
    }

    @Override
    protected String api() {
        return "r/ec3_mi_api/MiApiAction!refreshToken.do";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put(Consts.KEY_TOKEN, token);
    }
}
