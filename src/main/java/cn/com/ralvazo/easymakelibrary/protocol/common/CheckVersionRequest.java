/*
 * Asks whether a newer app version exists, sending the running app's version name, read from EMSdk
 * each time params are built.
 */
package cn.com.ralvazo.easymakelibrary.protocol.common;

import cn.com.ralvazo.easymakelibrary.EMSdk;
import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.Consts;
import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;

import java.util.Map;

/**
 * 检查app新版本
 */
@CheckSumKeys({"appVersion"})
public class CheckVersionRequest extends NeedCheckRequest<CheckVersionRequest, CheckVersionResult.CheckVersionResponse> {
    @Override
    protected String api() {
        return "r/ec3_mi_api/MiApiAction!checkVersion.do";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        // @CheckSumKeys names "appVersion", so this value is covered only if
        // Consts.KEY_APP_VERSION is that same string.
        params.put(Consts.KEY_APP_VERSION, EMSdk.getVersionName());
    }
}
