/*
 * Fetches the launch screen image from the mi API. It adds no params of its own and names no check
 * sum keys.
 */
package cn.com.ralvazo.easymakelibrary.protocol.common;

import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;

import java.util.Map;

/**
 * 获取启动页图片
 */
public class LauncherImageRequest extends NeedCheckRequest<LauncherImageRequest, LauncherImageResult.LauncherImageResponse> {
    @Override
    protected String api() {
        return "r/ec3_mi_api/MiApiAction!launcherImage.do";
    }

    @Override
    protected void initParams(Map<String, String> params) {
    }
}
